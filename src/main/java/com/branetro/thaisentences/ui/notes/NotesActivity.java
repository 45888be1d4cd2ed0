/*
 * Notes list screen. onCreate builds one Annotation query, filtered by collection when the extra
 * is present, and gives it to AnnotationAdapter. onResume counts that same query to switch between
 * the list and the empty message. Each tap opens the tapped note's row id in EditNoteActivity.
 */
package com.branetro.thaisentences.ui.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Annotation;

import app.base.BaseActivity;
import app.binding.WordListBinding;

/**
 * Lists the notes of the collection in the "arg_collection_id" extra, or all notes without it; a
 * tap opens the note in the editor.
 */
public class NotesActivity extends BaseActivity implements AnnotationAdapter.AnnotationClickListener {

    WordListBinding binding;
    private From query;
    private AnnotationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.notes);
        // The no-notes text is set once here; onResume only toggles visibility.
        binding.titleText.setText(R.string.no_notes);

        String collectionId = getIntent().getStringExtra("arg_collection_id");
        query = new Select().from(Annotation.class);
        if (collectionId != null) {
            // Without the extra, no filter is added, so the query covers the notes of every
            // collection.
            query.where("collection_id=?", collectionId);
        }
        // The same query object is kept in a field and reused by onResume, so both see the same
        // filter.
        adapter = new AnnotationAdapter(this, query, this);
        binding.listView.setAdapter(adapter);
    }

    /**
     * Reloads the list, so notes changed in the editor show up, and tells when there is none.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean empty = adapter.countMatching(query) == 0;
        // Exactly one of contentLayout and listView is visible: zero notes shows contentLayout,
        // and any other count shows the list.
        binding.contentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnnotationClick(Annotation annotation) {
        EditNoteActivity.open(this, annotation.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Up navigation behaves like the back button.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity, String collectionId) {
        activity.startActivity(new Intent(activity, NotesActivity.class)
                .putExtra("arg_collection_id", collectionId));
    }
}
