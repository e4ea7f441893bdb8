package com.midevo.ccfmx.gaode.amap.utils;

import android.content.Context;

import java.util.LinkedList;

/**
 * Speaks the navigation guidance text: one controller for the app, texts queued and spoken one
 * after another through the TTS engine.
 */
public class AmapTTSController implements ICallBack {
    /**
     * One controller per application context.
     */
    private static AmapTTSController instance;

    private final Context context;
    private final TTS tts;
    private final LinkedList<String> wordList = new LinkedList<String>();

    private AmapTTSController(Context context) {
        this.context = context;
        tts = new SystemTTS(context);
    }

    public static synchronized AmapTTSController getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is kept, so the caller's activity is never held. A
        // different application context replaces the instance.
        if (instance == null || instance.context != app) {
            instance = new AmapTTSController(app);
        }
        return instance;
    }

    /**
     * The callback is set before the engine starts, so the first utterance's completion is heard.
     */
    public void init() {
        tts.setCallback(this);
        tts.init();
    }

    /** Queues the text, and speaks it now when nothing is playing. */
    public synchronized void onGetNavigationText(String text) {
        // First in, first out. isPlaying is also true while text waits for the engine, so new
        // texts queue behind it.
        wordList.addLast(text);
        if (!tts.isPlaying()) {
            tts.playText(wordList.removeFirst());
        }
    }

    public synchronized void stopSpeaking() {
        // The queue is emptied first, so nothing queued gets played after the stop.
        wordList.clear();
        tts.stopSpeak();
    }

    /** An utterance ended: the next queued text is played, unless one already plays. */
    @Override
    public synchronized void onCompleted(int aType) {
        // A new text may already be playing, started by onGetNavigationText before this completion
        // arrived.
        if (!wordList.isEmpty() && !tts.isPlaying()) {
            tts.playText(wordList.removeFirst());
        }
    }
}
