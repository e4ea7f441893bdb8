/*
 * Text-to-speech contract with lifecycle, playback and status methods; completion is reported
 * through ICallBack.
 */
package com.midevo.ccfmx.gaode.amap.utils;

public interface TTS {
    public void init () ;
    public void destroy () ;
    public void setCallback(ICallBack aCallback);
    public boolean isPlaying();
    public void playText(String aText);
    public void stopSpeak() ;
}
