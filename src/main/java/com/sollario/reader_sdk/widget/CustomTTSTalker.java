/*
 * Reads popup text aloud one sentence at a time through Android's TextToSpeech engine. speakTTS
 * works as a toggle: while the engine is speaking it stops it; otherwise it speaks the sentence at
 * mPlayValue. On first play of a uid, the text is split on periods and the sentence list is cached
 * under that uid. When an utterance finishes, the progress listener calls onTTSDone, which
 * advances mPlayValue and speaks the next sentence until the list runs out. Each start or stop
 * sends a TTS_ICONCHANGE action, carrying the popup id and whether playback started, through the
 * ReaderManager's action manager.
 */
package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CustomTTSTalker implements TextToSpeech.OnInitListener {

    private static final String TAG = "PS_" + CustomTTSTalker.class.getSimpleName();

    private ReaderManager mReaderManager;
    /**
     * Set only by onInit; every entry point checks it, so nothing is spoken before the engine
     * reports success.
     */
    private boolean mTTSOk = false;
    private TextToSpeech mTextToSpeech;
    private boolean mIsPlaying = false;
    /**
     * Identifies the popup that owns playback; mediaControl ignores any other uid.
     */
    private String mCurrentId = "";
    /**
     * Index into the current uid's sentence list; reset to 0 when the uid changes, on stopTTS, and
     * when the last sentence finishes.
     */
    private int mPlayValue = 0;
    /**
     * Sentence lists keyed by uid, so replaying the same popup skips splitting; set to null when
     * stopTTS releases the engine.
     */
    private HashMap<String, ArrayList<String>> mTTSArchive;

    @SuppressWarnings("deprecation")
    public CustomTTSTalker(final Context context) {
        try {
            mReaderManager = ReaderManager.getInstance();
            // Passing this as the OnInitListener means initialization completes later in onInit,
            // so mTTSOk stays false until then.
            mTextToSpeech = new TextToSpeech(context, this);
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    if (PSUtils.isDebug())
                        Log.d(TAG, "TTS onStart: " + s);
                }

                @Override
                public void onDone(String s) {
                    // Every finished utterance id is routed here, and that drives the
                    // sentence-by-sentence loop.
                    onTTSDone(s);
                }

                @Override
                public void onError(String s) {
                    if (PSUtils.isDebug())
                        Log.e(TAG, "TTS onError: " + s);

                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    if (PSUtils.isDebug()) {
                        Log.e(TAG, "TTS onStop: " + utteranceId + " & interrupted: " + interrupted);
                    }
                }

            });
            mTTSArchive = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInit(final int status) { // Called after the engine is initialized. Speaking is not allowed before this method is called.
        try {
            if (status == TextToSpeech.SUCCESS)
                mTTSOk = true;
            else
                mTTSOk = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void speakTTS(String uid, String textToRead) {
        try {
            if (mTTSOk) {

                // The same uid keeps its position, so stopping during the third sentence and
                // calling again replays the third sentence (index 2).
                if (!uid.equals(mCurrentId))
                    mPlayValue = 0;
                mCurrentId = uid;
                if (mTextToSpeech.isSpeaking()) {
                    // Clearing mIsPlaying before stopping keeps onTTSDone from advancing past the
                    // interrupted sentence.
                    mIsPlaying = false;
                    mediaControl(uid, false);
                } else {
                    mIsPlaying = true;
                    ArrayList<String> listOfStrings = mTTSArchive.get(uid);
                    if (listOfStrings != null) {
                        mediaControl(uid, true);
                    } else {
                        listOfStrings = new ArrayList<>();
                        mPlayValue = 0;

                        // The text "I. Go now. ." splits into "I", " Go now" and " ", and only "Go
                        // now." is kept, since "I" is one character and the last piece trims to
                        // empty.
                        String[] listOfSentences = textToRead.split("\\.");
                        String trimmed;
                        for (String s : listOfSentences) {
                            trimmed = s.trim();
                            if (isValidString(trimmed))
                                listOfStrings.add(trimmed + ".");
                        }

                        mTTSArchive.put(uid, listOfStrings);
                        mediaControl(uid, true);
                    }
                }
            } else {
                // The engine is not ready, so the user gets a toast instead of speech.
                Context context = mReaderManager.getApplicationContext();
                PSUtils.displayToast(context, context.getResources().getString(R.string.popup_tts_notinitiated));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTTS(String uid, boolean release) {
        try {
            if (mTTSOk) {
                if (mTextToSpeech.isSpeaking()) {
                    mIsPlaying = false;
                    mediaControl(uid, false);
                }
                // Resetting the position here makes the next play start from the first sentence.
                mPlayValue = 0;
                // Release drops the cached sentences and shuts the engine down.
                if (release) {
                    mTTSArchive = null;
                    mTextToSpeech.shutdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mediaControl(String uid, boolean clicked) {
        try {
            // Requests for a uid other than the current one are ignored.
            if (mTTSOk && uid.equals(mCurrentId)) {
                if (clicked) {
                    String s = mTTSArchive.get(uid).get(mPlayValue);
                    mTextToSpeech.setLanguage(Locale.ENGLISH);
                    // From API 21 the Bundle overload takes the uid as utterance id; older
                    // versions pass it through the parameter map. Either way the uid comes back in
                    // onDone, which is how onTTSDone finds the sentence list. QUEUE_FLUSH drops
                    // anything still queued.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null /*bundle*/, uid);
                    } else {
                        HashMap<String, String> ttsParam = new HashMap<>();
                        ttsParam.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uid);
                        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, ttsParam);
                    }
                } else {
                    mTextToSpeech.stop();
                }

                // The boolean is true on start and false on stop, so listeners can switch the
                // popup's play icon.
                Action action = new Action();
                action.setName(Action.ActionName.TTS_ICONCHANGE);
                action.addParam(Action.ActionParam.TTS_BOOLEAN, clicked);
                action.addParam(Action.ActionParam.POPUP_ID, uid);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTTSDone(String s) {
        try {
            if (mTTSOk) {
                if (PSUtils.isDebug())
                    Log.d(TAG, "TTS onDone: " + s);

                boolean doNext = false;
                boolean doFinish = false;
                // Only advances while playing, so utterances that end after a stop are ignored.
                if (mIsPlaying) {
                    mPlayValue++;
                    if (mTTSArchive != null && mTTSArchive.size() > 0) {
                        ArrayList<String> listOfStrings = mTTSArchive.get(s);
                        if (listOfStrings != null && listOfStrings.size() > 0) {
                            // With three sentences, finishing the third raises mPlayValue to 3,
                            // which is not below 3, so playback finishes and the index resets to
                            // 0.
                            if (mPlayValue < listOfStrings.size()) {
                                doNext = true;
                            } else {
                                doFinish = true;
                            }
                        }
                    }
                }
                if (doNext) {
                    mediaControl(s, true);
                } else if (doFinish) {
                    mPlayValue = 0;
                    mIsPlaying = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects empty input and any string that has one character or none once all whitespace is
     * removed.
     */
    private boolean isValidString(String inputString) {
        boolean valid = true;
        try {
            if (TextUtils.isEmpty(inputString)) {
                valid = false;
            } else {
                inputString = inputString.replaceAll("\\s+", "");
                if (TextUtils.isEmpty(inputString) || inputString.length() == 1)
                    valid = false;
                else {
                    final char[] chars = inputString.toCharArray();
                    int size = inputString.length(), count = 0;
                    for (int i = 0; i < size; i++)
                        if (Character.isWhitespace(chars[i]))
                            count++;
                    if (count == size)
                        valid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }

    public String getCurrentId() {
        return mCurrentId;
    }

}
