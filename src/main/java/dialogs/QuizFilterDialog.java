/*
 * Builds, but does not show, an AlertDialog whose list labels line up by position with the modes
 * array. A tap maps the list index to its QuizMode and passes it to onSelected. Cancel dismisses
 * the dialog without calling back.
 */
package dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity.QuizMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks which sentences the quiz takes: all of them, or the favourites. The choice goes to
 * onSelected. The quiz has no mode for the repeat, ignored or skipped lists, so their counts
 * offer no choice here.
 */
public class QuizFilterDialog {

    public AlertDialog createDialog(Activity activity, boolean hasRepeat, boolean hasIgnored, boolean hasSkipped,
                                    Function1<QuizMode, Unit> onSelected) {
        // modes and labels must keep the same length and order, since the tapped index picks from
        // modes.
        final QuizMode[] modes = new QuizMode[]{QuizMode.KNOWN_AND_UNKNOWN, QuizMode.ONLY_FAVOURITE};
        String[] labels = new String[]{activity.getString(R.string.quiz_all_sentences),
                activity.getString(R.string.menu_sentences_favourites)};
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.quiz_filter_title)
                .setItems(labels, (dialog, which) -> onSelected.invoke(modes[which]))
                .setNegativeButton(R.string.menu_cancel, null)
                .create();
    }
}
