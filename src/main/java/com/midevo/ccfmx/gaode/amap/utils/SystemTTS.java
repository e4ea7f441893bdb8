package com.midevo.ccfmx.gaode.amap.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * TTS over Android's TextToSpeech engine. Text given before the engine is ready waits and is
 * spoken once it is; the callback hears when each utterance ends (aType: TextToSpeech.SUCCESS
 * when spoken, TextToSpeech.ERROR when the engine failed on it).
 */
public class SystemTTS extends UtteranceProgressListener implements TTS, TextToSpeech.OnInitListener {
    private final Context context;
    private TextToSpeech textToSpeech;
    private ICallBack callback;
    private boolean ready;
    private String pending;   // text waiting for the engine to get ready
    private String current;   // utterance id being spoken
    /**
     * Source of utterance ids "1", "2", ... Each speak gets a new id, so a late report for an
     * earlier utterance never matches current.
     */
    private int count;

    public SystemTTS(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void init() {
        // Repeated calls keep the same engine until destroy.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this);
            // The listener is attached before any speak, so no completion is missed.
            textToSpeech.setOnUtteranceProgressListener(this);
        }
    }

    @Override
    public synchronized void onInit(int status) {
        // If init fails, ready stays false and any pending text keeps waiting, so isPlaying stays
        // true.
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pending != null) {
            speak(pending);
        }
    }

    @Override
    public void setCallback(ICallBack aCallback) {
        callback = aCallback;
    }

    @Override
    public synchronized boolean isPlaying() {
        // Text still waiting for the engine counts as playing, so callers queue behind it.
        return pending != null || current != null;
    }

    @Override
    public synchronized void playText(String aText) {
        if (ready) {
            speak(aText);
        } else {
            // Only one text can wait, so a later call replaces the earlier pending text.
            pending = aText;
        }
    }

    private void speak(String text) {
        pending = null;
        // QUEUE_FLUSH drops whatever the engine was still saying.
        current = String.valueOf(++count);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, current);
    }

    @Override
    public synchronized void stopSpeak() {
        pending = null;
        current = null;
        // Can run before init, when there is no engine yet.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public synchronized void destroy() {
        stopSpeak();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // A later init builds a new engine, and text played before its onInit waits as pending.
        ready = false;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finish(utteranceId, TextToSpeech.SUCCESS);
    }

    @Override
    public void onError(String utteranceId) {
        finish(utteranceId, TextToSpeech.ERROR);
    }

    // The engine reports from its own thread; the lock is let go before the callback, which may
    // play the next text. An utterance that was stopped meanwhile is not reported.
    private void finish(String utteranceId, int type) {
        // The id check and the clearing of current happen under one lock, so a concurrent
        // stopSpeak or speak is not overwritten.
        synchronized (this) {
            if (!utteranceId.equals(current)) {
                return;
            }
            current = null;
        }
        if (callback != null) {
            callback.onCompleted(type);
        }
    }
}
