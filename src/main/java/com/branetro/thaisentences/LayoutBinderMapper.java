/*
 * Turns a layout resource id and its inflated root view into the matching binding object. The
 * static table maps three layout ids to private codes 10, 15 and 17; getDataBinder looks up the
 * code, checks that the root view's tag equals the expected layout string, then constructs the
 * binding. Unregistered layouts return null, and collectDependencies adds the data binding
 * base-adapters mapper for layouts outside this table.
 */
package com.branetro.thaisentences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.binding.EditorBindingImpl;
import com.branetro.thaisentences.binding.QuizBindingImpl;
import com.branetro.thaisentences.binding.WordAnnotationBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes. Binding class names do not follow
 * layout names (activity_sentence_quiz gives QuizBindingImpl), so this file is the only place that
 * links them.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Capacity 3 matches the number of layouts registered below.
     */
    private static final SparseIntArray layoutIds 
            = new SparseIntArray(3);
    static
    {
        // Codes must stay above 0, because SparseIntArray.get returns 0 for a missing key and
        // getDataBinder treats 0 as not registered.
        layoutIds.put(R.layout.activity_sentence_quiz, 10);
        layoutIds.put(R.layout.annotation_word, 15);
        layoutIds.put(R.layout.view_dialog_editor, 17);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A registered layout whose view has no tag is an error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  10:
                {
                    if ("layout/activity_sentence_quiz_0".equals(tag)) {
                        return new QuizBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sentence_quiz is invalid. Received: " + tag);
                }
                case  15:
                {
                    // Example: R.layout.annotation_word maps to 15, needs the tag
                    // layout/annotation_word_0 and yields WordAnnotationBindingImpl; any other tag
                    // for a registered layout throws IllegalArgumentException.
                    if ("layout/annotation_word_0".equals(tag)) {
                        return new WordAnnotationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for annotation_word is invalid. Received: " + tag);
                }
                case  17:
                {
                    if ("layout/view_dialog_editor_0".equals(tag)) {
                        return new EditorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_dialog_editor is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so even a registered layout with a valid tag ends up returning
            // null here.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    /**
     * Nothing in the app looks a layout up by its tag, so no tag is known here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
    /**
     * The bindings name their variables by number only; there are no names to give.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 for the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
