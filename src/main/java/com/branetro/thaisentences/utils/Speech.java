/*
 * Speaks text in one language through Android text-to-speech, bound to the com.google.android.tts
 * engine. The constructor resolves the locale and starts the engine only when the TTS preference
 * is on. The engine then calls onInit, which sets the ready flag and notifies the optional
 * InitListener. Until then, or without a locale, speak drops requests with a one-time toast. Each
 * spoken request reports completion through the DoneListener.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.branetro.thaisentences.R;

import org.apache.commons.lang3.StringUtils;
import com.branetro.thaisentences.Prefs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Speech implements TextToSpeech.OnInitListener
{
    public interface InitListener {
        void onReady();
    }
    public interface DoneListener
    {
        void onFinished();
    }

    private static final String TAG = Speech.class.getSimpleName();

    private final Context context;
    private final Locale locale;
    private TextToSpeech tts;
    /**
     * Resource ids of toasts this instance has already shown; it is never cleared.
     */
    private final Set<Integer> shownMessageIds = new HashSet<>();
    private final boolean hasLocale;
    /**
     * Read once at construction; when false, tts stays null and speak returns at once, so a
     * preference change needs a new instance.
     */
    private final boolean available;

    /**
     * Set only by onInit; false both before initialization and after a failed one.
     */
    private boolean ready = false;
    private InitListener initListener;
    DoneListener doneListener;

    private static float defaultPitch = 0.25f;
    private static float defaultRate  = 0.25f;

    //We need to wait for onInit() to be called before we're able to process speech requests
    public Speech(Context context, String language)
    {
        this.context = context;
        this.locale  = findLocale(language);

        hasLocale = locale != null;
        available = Prefs.isUseTts(context);

        if (!available) {
            return;
        }

        tts = new TextToSpeech(context, this, "com.google.android.tts");

        tts.setPitch(0.95f);
        tts.setSpeechRate(0.75f);
        tts.setLanguage(locale);
    }

    /**
     * Compares the code case-sensitively with getLanguage(): for "th", a country-less "th" locale
     * beats "th_TH", else the first locale with that language in getAvailableLocales order wins;
     * null means no match.
     */
    private static Locale findLocale(String language)
    {
        //Looking for level 1 match
        for (Locale loc : Locale.getAvailableLocales())
        {
            if(StringUtils.isEmpty(loc.getCountry())){
                if (StringUtils.equals(loc.getLanguage(), language))
                    return loc;
            }
        }

        //We fallback on level 0 match
        for (Locale loc : Locale.getAvailableLocales())
        {
            if (StringUtils.equals(loc.getLanguage(), language))
                return loc;
        }

        return null;
    }

    // Shows each message at most once
    private void showToast(int messageId)
    {
        if (shownMessageIds.contains(messageId))
            return;

        shownMessageIds.add(messageId);
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public void shutdown()
    {
        if(tts != null)
            tts.shutdown();
    }

    public void speak(String text, float rate)
    {
        if (!available) {
            return;
        }

        if (!hasLocale)
        {
            showToast(R.string.error_language_not_supported);
            return;
        }

        // Calls before onInit(), or after a failed one, are dropped with a one-time toast, not queued.
        if (!ready)
        {
            showToast(R.string.error_language_not_ready);
            return;
        }

        // The caller's rate replaces the 0.75 set in the constructor.
        tts.setLanguage(locale);
        tts.setSpeechRate(rate);
        // Replaced on every call, so completion goes to whatever doneListener holds when the
        // utterance ends.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
        {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId)
            {
                Log.d("AppSpeech"," onDone(String utteranceId)");
                if (doneListener != null)
                    doneListener.onFinished();
            }

            @Override
            public void onError(String utteranceId) {

            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The engine reports progress to the listener only for utterances with an id; every
        // request reuses this fixed one.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "messageID");
        // QUEUE_FLUSH drops any utterance still playing or queued, so only the latest text is
        // heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void onInit(int status)
    {
        ready = status == TextToSpeech.SUCCESS;

        // Also called on failure, so a listener cannot assume speak will work.
        if (initListener != null)
        {
            initListener.onReady();
        }
    }

    public void setDoneListener(DoneListener doneListener)
    {
        this.doneListener = doneListener;
    }

    public void setInitListener(InitListener initListener)
    {
        this.initListener = initListener;
    }

}
