/*
 * Walks the note screens end to end and reads the database directly with Select queries after each
 * step. AnnotationActivity creates a note from word and translation extras. NotesActivity lists
 * the notes and opens EditNoteActivity with the note's id. The editor adds words through an alert
 * dialog, saves and deletes. A third test covers an id that matches no note.
 */
package com.branetro.thaisentences.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.WordAnnotation;
import com.branetro.thaisentences.ui.annotation.AnnotationActivity;
import com.branetro.thaisentences.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Each test boots the App again, which starts Koin again.
     */
    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void aNoteIsWrittenForAWordListedGetsAnotherWordAndIsDeleted() {
        // Saving is expected to store one Annotation with the translation as its text and the word
        // as its words, then finish the activity.
        Intent newNote = new Intent(RuntimeEnvironment.getApplication(), AnnotationActivity.class)
                .putExtra("arg_word", "รัก").putExtra("arg_translation", "love").putExtra("arg_collection_id", "en-th");
        AnnotationActivity writer = Robolectric.buildActivity(AnnotationActivity.class, newNote).setup().get();
        shadowOf(writer).clickMenuItem(R.id.menu_note_save);

        Annotation note = new Select().from(Annotation.class).executeSingle();
        assertEquals("love", note.annotation);
        assertEquals("รัก", note.words);
        assertTrue(writer.isFinishing());

        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        assertEquals(1, notes.binding.listView.getAdapter().getCount());
        // getView with a null convertView creates the row afresh; clicking it is expected to start
        // the editor with the note's id.
        notes.binding.listView.getAdapter().getView(0, null, notes.binding.listView).performClick();
        Intent edit = shadowOf(notes).getNextStartedActivity();
        // -1 is returned when the extra is missing, so a match proves the editor was given the
        // stored id.
        assertEquals((long) note.getId(), edit.getLongExtra("arg_annotation_id", -1));
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, edit).setup().get();
        shadowOf(editor).clickMenuItem(R.id.menu_annotation_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" คุณ ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work that the positive button posted to the main looper before the list and the
        // database are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, editor.binding.wordList.getAdapter().getCount());
        assertEquals("รัก, คุณ", new Select().from(Annotation.class).<Annotation>executeSingle().words);

        // Deleting is expected to remove both the Annotation and all its WordAnnotation rows.
        shadowOf(editor).clickMenuItem(R.id.menu_annotation_delete);

        assertEquals(0, new Select().from(Annotation.class).count());
        assertEquals(0, new Select().from(WordAnnotation.class).count());
    }

    @Test
    public void aRefusedEmptySaveLeavesTheStoredTextWhenAWordIsAddedAfter() {
        Intent newNote = new Intent(RuntimeEnvironment.getApplication(), AnnotationActivity.class)
                .putExtra("arg_word", "รัก").putExtra("arg_translation", "love").putExtra("arg_collection_id", "en-th");
        shadowOf(Robolectric.buildActivity(AnnotationActivity.class, newNote).setup().get()).clickMenuItem(R.id.menu_note_save);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("arg_annotation_id", (long) new Select().from(Annotation.class).<Annotation>executeSingle().getId());
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, edit).setup().get();

        // Blank input is refused and the editor stays open. Adding a word afterwards must still
        // leave the stored text as "love", not the blank input.
        editor.binding.annotationInput.setText("  ");
        shadowOf(editor).clickMenuItem(R.id.menu_annotation_save);
        assertFalse(editor.isFinishing());
        shadowOf(editor).clickMenuItem(R.id.menu_annotation_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("คุณ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Annotation stored = new Select().from(Annotation.class).executeSingle();
        assertEquals("รัก, คุณ", stored.words);
        assertEquals("love", stored.annotation);
    }

    @Test
    public void aNoteThatIsGoneEndsTheEditorAtHome() {
        // 999 matches no note in the fresh database; the editor is expected to finish and start
        // HomeActivity.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class).putExtra("arg_annotation_id", 999L);
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, edit).setup().get();

        assertTrue(editor.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
