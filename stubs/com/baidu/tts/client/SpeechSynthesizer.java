/*
 * Stand-in for the speech SDK in package com.baidu.tts.client (not rebuilt): speak() hands the text to Android's TextToSpeech; when no engine is available the listener gets onError.
 * The app id and keys are not used.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    public static final int ERROR_NOT_INITIALISED = -1;
    public static final int ERROR_ENGINE = -2;
    private static SpeechSynthesizer sInstance;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<String[]> mPending = new ArrayList<>();
    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private TextToSpeech mTts;
    private boolean mReady;
    private int mNextId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) sInstance = new SpeechSynthesizer();
        return sInstance;
    }

    public synchronized void setContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mContext != null && mContext != app) release();
        mContext = app;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    /**
     * The app id is ignored and 0 is always returned, whereas the Baidu SDK uses it to authorise
     * the engine.
     */
    public int setAppId(String appId) {
        return 0;
    }

    /**
     * The keys are ignored and 0 is always returned, whereas the Baidu SDK authorises with them.
     */
    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    /**
     * The mode is ignored and everything goes to Android's TextToSpeech; the Baidu SDK chooses
     * online or offline synthesis by mode.
     */
    public synchronized int initTts(TtsMode mode) {
        if (mContext == null) return ERROR_NOT_INITIALISED;
        if (mTts != null) return 0;
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (SpeechSynthesizer.this) {
                    if (status == TextToSpeech.SUCCESS) {
                        mReady = true;
                        for (String[] p : mPending) say(p[0], p[1]);
                    } else {
                        for (String[] p : mPending) error(p[0], ERROR_ENGINE, "no text-to-speech engine");
                        mTts = null;
                    }
                    mPending.clear();
                }
            }
        });
        // Only onSpeechStart, onSpeechFinish and onError ever reach the listener here. The Baidu
        // SDK also reports synthesis start, synthesised data, synthesis finish and speech
        // progress.
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String id) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onSpeechStart(id);
                    }
                });
            }

            @Override
            public void onDone(final String id) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onSpeechFinish(id);
                    }
                });
            }

            @Override
            public void onError(String id) {
                error(id, ERROR_ENGINE, "speech failed");
            }
        });
        return 0;
    }

    /** @return 0 when the text was accepted, else an error code (also reported through onError) */
    public synchronized int speak(String text) {
        String id = String.valueOf(mNextId++);
        if (mTts == null) {
            error(id, ERROR_NOT_INITIALISED, "initTts has not succeeded");
            return ERROR_NOT_INITIALISED;
        }
        if (!mReady) {
            mPending.add(new String[]{id, text});
            return 0;
        }
        return say(id, text);
    }

    private int say(String id, String text) {
        int r = mTts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
        if (r != TextToSpeech.SUCCESS) error(id, ERROR_ENGINE, "speech was not accepted");
        return r == TextToSpeech.SUCCESS ? 0 : ERROR_ENGINE;
    }

    private void error(final String id, final int code, final String message) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onError(id, new SpeechError(code, message));
            }
        });
    }

    public synchronized int stop() {
        mPending.clear();
        if (mTts != null) mTts.stop();
        return 0;
    }

    public synchronized void release() {
        stop();
        if (mTts != null) mTts.shutdown();
        mTts = null;
        mReady = false;
    }
}
