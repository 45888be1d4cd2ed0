package com.branetro.thaisentences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.binding.AnnotationBindingImpl;
import com.branetro.thaisentences.binding.AnnotationBinding2;
import com.branetro.thaisentences.binding.CardItemBindingImpl;
import com.branetro.thaisentences.binding.CoordinatorImageListBinding;
import com.branetro.thaisentences.binding.AdCardBindingImpl;
import com.branetro.thaisentences.binding.EditorBindingImpl;
import com.branetro.thaisentences.binding.FontPreviewBindingImpl;
import com.branetro.thaisentences.binding.FrameBindingImpl;
import com.branetro.thaisentences.binding.ListConstraintCoordinatorBinding;
import com.branetro.thaisentences.binding.MainScreenBinding;
import com.branetro.thaisentences.binding.QuizBindingImpl;
import com.branetro.thaisentences.binding.RowBindingImpl;
import com.branetro.thaisentences.binding.ScrollListBindingImpl;
import com.branetro.thaisentences.binding.ScrollWebViewAltBinding;
import com.branetro.thaisentences.binding.ScrollWebViewBinding;
import com.branetro.thaisentences.binding.SentenceCardBinding;
import com.branetro.thaisentences.binding.SentenceListBinding;
import com.branetro.thaisentences.binding.SentenceRowBinding;
import com.branetro.thaisentences.binding.StatisticsBindingImpl;
import com.branetro.thaisentences.binding.WebViewBinding;
import com.branetro.thaisentences.binding.WordAnnotationBindingImpl;
import com.branetro.thaisentences.binding.WordSearchLabelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes. Binding class names do not follow
 * layout names (activity_premium gives SentenceListBinding), so this file is the only place that
 * links them.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Capacity 22 matches the number of layouts registered below.
     */
    private static final SparseIntArray layoutIds 
            = new SparseIntArray(22);
    /**
     * Values are the case labels in getDataBinder and start at 1. 0 is kept free because
     * SparseIntArray.get returns 0 for an unknown id.
     */
    static
    {
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_annotation, 2);
        layoutIds.put(R.layout.activity_annotations, 3);
        layoutIds.put(R.layout.activity_collection, 4);
        layoutIds.put(R.layout.activity_edit_annotation, 5);
        layoutIds.put(R.layout.activity_faq, 6);
        layoutIds.put(R.layout.activity_help, 7);
        layoutIds.put(R.layout.activity_html, 8);
        layoutIds.put(R.layout.activity_premium, 9);
        layoutIds.put(R.layout.activity_sentence_quiz, 10);
        layoutIds.put(R.layout.activity_sentences, 11);
        layoutIds.put(R.layout.activity_settings, 12);
        layoutIds.put(R.layout.activity_stats, 13);
        layoutIds.put(R.layout.annotation, 14);
        layoutIds.put(R.layout.annotation_word, 15);
        layoutIds.put(R.layout.banner_ad_container, 16);
        layoutIds.put(R.layout.dialog_contact, 17);
        layoutIds.put(R.layout.dialog_premium, 18);
        layoutIds.put(R.layout.item_collection, 19);
        layoutIds.put(R.layout.item_font, 20);
        layoutIds.put(R.layout.sentence, 21);
        layoutIds.put(R.layout.sentence_flash_card, 22);
    }
    /**
     * Returns a binding for one root view, or null for ids not in the table. Throws on a missing
     * or wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id not in the table yields 0, skips the switch and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A bound root view must carry a tag. Without one, no layout variant can be chosen, so
            // this fails loudly instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its layout's _0 tag; a tag with any other name or suffix
            // throws rather than falling through to null.
            switch(localizedLayoutId) {
                case  1:
                {
                    // Example: a view from activity_about must carry "layout/activity_about_0";
                    // tagged otherwise, it throws IllegalArgumentException naming the tag
                    // received.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new CoordinatorImageListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  2:
                {
                    if ("layout/activity_annotation_0".equals(tag)) {
                        return new WordSearchLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_annotation is invalid. Received: " + tag);
                }
                case  3:
                {
                    if ("layout/activity_annotations_0".equals(tag)) {
                        return new ListConstraintCoordinatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_annotations is invalid. Received: " + tag);
                }
                case  4:
                {
                    if ("layout/activity_collection_0".equals(tag)) {
                        return new MainScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
                }
                case  5:
                {
                    if ("layout/activity_edit_annotation_0".equals(tag)) {
                        return new AnnotationBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_annotation is invalid. Received: " + tag);
                }
                case  6:
                {
                    if ("layout/activity_faq_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
                }
                case  7:
                {
                    if ("layout/activity_help_0".equals(tag)) {
                        return new ScrollWebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                }
                case  8:
                {
                    if ("layout/activity_html_0".equals(tag)) {
                        return new ScrollWebViewAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
                }
                case  9:
                {
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new SentenceListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
                }
                case  10:
                {
                    if ("layout/activity_sentence_quiz_0".equals(tag)) {
                        return new QuizBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sentence_quiz is invalid. Received: " + tag);
                }
                case  11:
                {
                    if ("layout/activity_sentences_0".equals(tag)) {
                        return new ScrollListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sentences is invalid. Received: " + tag);
                }
                case  12:
                {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new FrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  13:
                {
                    if ("layout/activity_stats_0".equals(tag)) {
                        return new StatisticsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stats is invalid. Received: " + tag);
                }
                case  14:
                {
                    if ("layout/annotation_0".equals(tag)) {
                        return new AnnotationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for annotation is invalid. Received: " + tag);
                }
                case  15:
                {
                    if ("layout/annotation_word_0".equals(tag)) {
                        return new WordAnnotationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for annotation_word is invalid. Received: " + tag);
                }
                case  16:
                {
                    if ("layout/banner_ad_container_0".equals(tag)) {
                        return new AdCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_ad_container is invalid. Received: " + tag);
                }
                case  17:
                {
                    if ("layout/dialog_contact_0".equals(tag)) {
                        return new EditorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_contact is invalid. Received: " + tag);
                }
                case  18:
                {
                    if ("layout/dialog_premium_0".equals(tag)) {
                        return new RowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_premium is invalid. Received: " + tag);
                }
                case  19:
                {
                    if ("layout/item_collection_0".equals(tag)) {
                        return new CardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
                }
                case  20:
                {
                    if ("layout/item_font_0".equals(tag)) {
                        return new FontPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
                }
                case  21:
                {
                    if ("layout/sentence_0".equals(tag)) {
                        return new SentenceRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sentence is invalid. Received: " + tag);
                }
                case  22:
                {
                    if ("layout/sentence_flash_card_0".equals(tag)) {
                        return new SentenceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sentence_flash_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the table.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so views[0] below is never read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case binds several root views, so a registered id with a tagged first view still
            // ends at null; an untagged first view throws.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
