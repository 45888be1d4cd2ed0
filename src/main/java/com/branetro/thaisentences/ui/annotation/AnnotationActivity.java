/*
 * Screen for writing a new note. start packs the word, its translation and the collection id into
 * extras. onCreate shows the word and prefills the editable text with the translation. The save
 * menu item trims that text and hands it, with the word and the collection id, to
 * AnnotationController.addAnnotation before closing the screen.
 */
package com.branetro.thaisentences.ui.annotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.repository.AnnotationController;

import org.apache.commons.lang3.StringUtils;

import app.binding.SearchBinding;
import app.injection.LazyInjector;
import kotlin.Lazy;

/**
 * Writes a new note about a word or phrase of a sentence; the translation is offered as its text.
 */
public class AnnotationActivity extends app.base.BaseActivity {

    /**
     * Resolved on the first getValue(), so the controller is looked up only when a note is saved.
     */
    private final Lazy<AnnotationController> annotationController = LazyInjector.lazy(AnnotationController.class);

    private SearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout binds to a SearchBinding, whose query shows the word and whose searchEditText
        // holds the note text.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.annotation_new_title);

        // The word and the translation come from the extras that start sets; a missing extra gives
        // null.
        binding.setQuery(getIntent().getStringExtra("arg_word"));
        binding.searchEditText.setText(getIntent().getStringExtra("arg_translation"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_note_save) {
            saveAnnotation();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no item falls through to the base class.
        return true;
    }

    /**
     * Empty text is refused and the screen stays open.
     */
    private void saveAnnotation() {
        // StringUtils.trim accepts null and strips surrounding whitespace, so "  hi  " is saved as
        // "hi" and a blank entry counts as empty.
        String text = StringUtils.trim(binding.searchEditText.getText().toString());
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.annotation_toast_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        annotationController.getValue().addAnnotation(getIntent().getStringExtra("arg_collection_id"), text,
                getIntent().getStringExtra("arg_word"));
        Toast.makeText(this, R.string.updated, Toast.LENGTH_SHORT).show();
        // finish runs only after addAnnotation returns, so the note is stored before the screen
        // goes.
        finish();
    }

    public static void start(Activity context, String word, String translation, String collectionId) {
        context.startActivity(new Intent(context, AnnotationActivity.class)
                .putExtra("arg_word", word)
                .putExtra("arg_translation", translation)
                .putExtra("arg_collection_id", collectionId));
    }
}
