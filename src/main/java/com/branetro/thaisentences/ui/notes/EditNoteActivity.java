/*
 * Lets the user edit one stored annotation: change its text, add words to it, or delete it. The
 * annotation id arrives in the "arg_annotation_id" extra, which open sets. onCreate loads the
 * annotation and binds it to the layout, and every menu action and the word list then work on that
 * bound annotation. onResume rebuilds the word list from the database, and adding a word triggers
 * the same rebuild. Save and delete write through the lazily injected AnnotationController and
 * then leave the screen.
 */
package com.branetro.thaisentences.ui.notes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.adapter.WordAnnotationAdapter;
import app.base.BaseActivity;
import app.binding.ActivityEditNoteBinding;
import app.injection.LazyInjector;
import app.dialog.DialogHelper;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.WordAnnotation;
import com.branetro.thaisentences.ui.home.HomeActivity;
import com.branetro.thaisentences.utils.Speech;
import kotlin.Lazy;
import com.branetro.thaisentences.data.dao.SentenceDao;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class EditNoteActivity extends BaseActivity {

    /**
     * Both dependencies are resolved lazily, on their first getValue call.
     */
    Lazy<SentenceDao> sentenceDao = LazyInjector.lazy(SentenceDao.class);
	Lazy<AnnotationController> annotationController = LazyInjector.lazy(AnnotationController.class);
    ActivityEditNoteBinding binding;
    private Speech speech;

    /**
     * Id taken from the launching intent; it also selects which word annotations the list shows.
     */
    private long annotationId;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_note);

        // toolbar
        Toolbar toolbar =  findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.annotation_edit_edit_string);

        // extract message extra
        annotationId = getIntent().getLongExtra("arg_annotation_id", -1);

        // Without the extra the id is -1. When no annotation is loaded for the id, the user gets a
        // toast and is sent to the home screen. Because finish is called inside onCreate, onResume
        // does not run, so the word list is never built for a missing annotation.
        Annotation annotation = Annotation.load(Annotation.class, annotationId);
        if (annotation == null){
            Toast.makeText(this, R.string.no_annotation, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        sentenceDao.getValue().getCollection(annotation.collectionId);

        speech = new Speech(this, "th");

        binding.setAnnotation(annotation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_annotation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item, known or not, is reported as handled because true is returned after the
        // switch.
        switch(menuItem.getItemId())  {
            case R.id.menu_annotation_save:
                saveAnnotation();
                break;
            case R.id.menu_annotation_add:
                showAddWordDialog();
                break;
            case R.id.menu_annotation_delete:
                deleteNote();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    private void deleteNote(){
        annotationController.getValue().deleteAnnotation(binding.getAnnotation());
        Toast.makeText(this, R.string.annotation_toast_delete, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    private void saveAnnotation(){
        // The stored row is read again by the bound annotation's id and only its text is replaced,
        // so the update is written from a freshly loaded object rather than the bound instance.
        Annotation annotation = Annotation.load(Annotation.class, binding.getAnnotation().getId());
        String text = StringUtils.trim(binding.annotationInput.getText().toString());
        // Trimmed input that is empty is rejected; nothing is written and the screen stays open.
        if (StringUtils.isEmpty(text)){
            Toast.makeText(this, R.string.annotation_toast_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        annotation.annotation = text;
        annotationController.getValue().updateAnnotation(annotation);
        Toast.makeText(this, R.string.updated, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the list is reloaded from
        // storage whenever the screen becomes visible.
        loadWordAnnotations();
    }

    private void loadWordAnnotations(){
        // A new adapter is built on each load instead of updating the old one; it receives the
        // bound annotation, the queried words and the shared Speech instance.
        List<WordAnnotation> wordAnnotations = new Select().from(WordAnnotation.class).where("annotation_id=?", annotationId).execute();
        WordAnnotationAdapter adapter = new WordAnnotationAdapter(this, binding.getAnnotation(), wordAnnotations, speech);
        binding.wordList.setAdapter(adapter);
    }

    private void showAddWordDialog() {
        DialogHelper.showInputDialog(this, getString(R.string.annotation_add_word), "", new DialogHelper.TextInputCallback() {
            @Override
            public void onInput(DialogInterface dialog, int which, String text) {
                String word = StringUtils.trim(text);
                // A word is added only for the positive button and only when the trimmed text is
                // non-empty; e.g. "  cat " is stored as "cat", while a blank entry such as "   "
                // is dropped.
                if (which == DialogInterface.BUTTON_POSITIVE && !StringUtils.isEmpty(word)) {
                    annotationController.getValue().addWord(binding.getAnnotation(), word);
                    refreshWordList(EditNoteActivity.this);
                }
            }
        });
    }

    /**
     * Static entry point that reloads the given activity's word list; the add-word callback uses
     * it after a word is stored.
     */
    static void refreshWordList(EditNoteActivity activity){
        activity.loadWordAnnotations();
    }

    /*
    STATIC
     */
    public static <T extends BaseActivity> void open(T context, long annotationId){
        // Launches this screen with the annotation id under the same extra key that onCreate
        // reads.
        Intent intent = new Intent(context, EditNoteActivity.class);
        intent.putExtra("arg_annotation_id", annotationId);
        context.startActivity(intent);
    }
}
