/*
 * Reads and writes user settings in the default SharedPreferences, plus the screen size from the
 * display metrics. Each getter reads one key with a fixed default; numeric settings are stored as
 * Strings and converted with IntParser.parseIntOrDefault, passing the same number as both the
 * missing-key default and the fallback, and a few results are clamped. Setters write a single
 * boolean under the same key string its getter reads, so a getter and setter pair stays linked
 * only by that literal.
 */
package com.branetro.thaisentences;

import android.content.Context;
import android.preference.PreferenceManager;

import com.branetro.thaisentences.utils.IntParser;

public final class Prefs {

    /**
     * Pixels from the current resources' display metrics, so the value follows the configuration
     * at call time, such as rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A missing key and unparseable text both end at 0, since the stored default is the text form
     * of the fallback.
     */
    public static int getFlashCardDisplay(Context context) {
        return IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("display_flash_card", String.valueOf(0)), 0);
    }

    public static int getPronounDisplay(Context context) {
        return IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("display_pronoun", String.valueOf(0)), 0);
    }

    public static boolean isPlayStart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("play_start", false);
    }

    public static boolean isPlayFlashCard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("play_flash_card", true);
    }

    public static boolean isUseTts(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_tts", true);
    }

    public static boolean isListeningComprehension(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("listening_comprehension", false);
    }

    public static boolean isDailyNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("daily_notification", false);
    }

    public static long getDailyNotificationTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("daily_notification_time", 1534497749029L);
    }

    /**
     * Kept in 0..100: stored "150" gives 100, "-5" gives 0, and a missing key gives 90.
     */
    public static int getMinCorrectWords(Context context) {
        int i = IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("min_correct_words", String.valueOf(90)), 90);
        if (i < 0) {
            return 0;
        }
        if (i > 100) {
            return 100;
        }
        return i;
    }

    public static boolean isNeverShowRatingAgain(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("never_show_rating_again", false);
    }

    public static boolean isTypeThai(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("type_thai", true);
    }

    public static boolean isReadEnglish(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("read_english", true);
    }

    public static boolean isSentenceBuilder(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentence_builder", false);
    }

    public static boolean isTypeShowSentence(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("type_show_sentence", true);
    }

    public static boolean isTypeShowSentenceDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("type_show_sentence_default", true);
    }

    public static boolean isTypeThaiAutocorrectFix(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("type_thai_autocorrect_fix", false);
    }

    /**
     * The stored number is returned without a range check.
     */
    public static int getThaiFont(Context context) {
        return IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("thai_font", String.valueOf(0)), 0);
    }

    /**
     * Values below 1 give 3, not the default 10: stored "0" gives 3, a missing key gives 10, and
     * there is no upper limit.
     */
    public static int getMaxRepeat(Context context) {
        int i = IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("max_repeat", String.valueOf(10)), 10);
        if (i < 1) {
            return 3;
        }
        return i;
    }

    public static boolean isDisplayRoman(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("display_roman", true);
    }

    public static boolean isDisplayRomanQuizButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("display_roman_quiz_button", true);
    }


    /**
     * Defaults to 0 like the other parsed settings; negative or large numbers pass through
     * unchanged.
     */
    public static int getFontSize(Context context) {
        return IntParser.parseIntOrDefault(PreferenceManager.getDefaultSharedPreferences(context).getString("font_size", String.valueOf(0)), 0);
    }

    public static boolean isSentenceQuiz(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentence_quiz", false);
    }

    public static boolean isTrialUsed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("trial_used", false);
    }

    public static boolean isQuizMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("quiz_mode", false);
    }


    /**
     * apply() updates the in-memory preferences at once, so the getters see the new value right
     * away, and writes to disk in the background without reporting failure.
     */
    public static void setSentenceQuiz(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sentence_quiz", value).apply();
    }

    public static void setNeverShowRatingAgain(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("never_show_rating_again", value).apply();
    }

    public static void setTypeShowSentence(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("type_show_sentence", value).apply();
    }

    public static void setTrialUsed(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("trial_used", value).apply();
    }

    public static void setDailyNotification(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("daily_notification", value).apply();
    }
}
