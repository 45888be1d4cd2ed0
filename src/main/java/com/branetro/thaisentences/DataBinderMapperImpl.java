/*
 * Turns an inflated view into its generated binding object, using the layout resource id the view
 * was inflated from. The static table converts each R.layout id into a small local constant.
 * getDataBinder switches on that constant, checks the root view's tag against the exact string
 * expected for that layout, and constructs the matching binding class. A layout missing from the
 * table yields null, while a registered layout with a null or unexpected tag throws.
 * collectDependencies hands the runtime one more mapper, from the base adapters library, to
 * consult alongside this one.
 */
package com.branetro.thaisentences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityAboutBinding;
import app.binding.ActivityEditNoteBinding;
import app.binding.ActivitySentencesBinding;
import app.binding.ActivitySettingsBinding;
import app.binding.ActivityStatsBinding;
import app.binding.AnnotationItemBindingImpl;
import app.binding.DialogContactBinding;
import app.binding.DialogPremiumBinding;
import app.binding.ListItemBindingImpl;
import app.binding.PremiumBinding;
import app.binding.PremiumFragmentBinding;
import app.binding.SearchBindingImpl;
import app.binding.SentenceCardBinding;
import app.binding.SentenceItemBindingImpl;
import app.binding.SentenceListBindingImpl;
import app.binding.WebPageBindingImpl;
import app.binding.WordItemBindingImpl;
import app.binding.WordListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids used only as switch labels in getDataBinder; each must be unique and above zero,
     * because the lookup treats 0 and anything below it as an unregistered layout.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    private static final int LAYOUT_ACTIVITYEDITNOTE = 2;
    private static final int LAYOUT_ACTIVITYHOME = 5;
    private static final int LAYOUT_ACTIVITYHTML = 6;
    private static final int LAYOUT_ACTIVITYNOTE = 7;
    private static final int LAYOUT_ACTIVITYNOTES = 8;
    private static final int LAYOUT_ACTIVITYPREMIUM = 9;
    private static final int LAYOUT_ACTIVITYSENTENCES = 11;
    private static final int LAYOUT_ACTIVITYSETTINGS = 12;
    private static final int LAYOUT_ACTIVITYSTATS = 13;
    private static final int LAYOUT_DIALOGCONTACT = 14;
    private static final int LAYOUT_DIALOGPREMIUM = 15;
    private static final int LAYOUT_ITEMHOME = 18;
    private static final int LAYOUT_NOTE = 19;
    private static final int LAYOUT_NOTEWORD = 20;
    private static final int LAYOUT_SENTENCE = 21;
    private static final int LAYOUT_SENTENCEFLASHCARD = 22;
    private static final int LAYOUT_SKUDETAILSROW = 23;
    /**
     * SparseIntArray.get returns 0 for a missing key, so the constants start at 1 and 0 means "not
     * handled here". Capacity 18 matches the entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(18);

    static {
        // Each layout needs three things kept in step: a constant above, an entry here mapping its
        // R.layout id to that constant, and a case in getDataBinder's switch; a layout put here
        // without a case falls out of the switch and gets null.
        layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        layoutIds.put(R.layout.activity_edit_note, LAYOUT_ACTIVITYEDITNOTE);
        layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        layoutIds.put(R.layout.activity_html, LAYOUT_ACTIVITYHTML);
        layoutIds.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
        layoutIds.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
        layoutIds.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        layoutIds.put(R.layout.activity_sentences, LAYOUT_ACTIVITYSENTENCES);
        layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        layoutIds.put(R.layout.activity_stats, LAYOUT_ACTIVITYSTATS);
        layoutIds.put(R.layout.dialog_contact, LAYOUT_DIALOGCONTACT);
        layoutIds.put(R.layout.dialog_premium, LAYOUT_DIALOGPREMIUM);
        layoutIds.put(R.layout.item_home, LAYOUT_ITEMHOME);
        layoutIds.put(R.layout.note, LAYOUT_NOTE);
        layoutIds.put(R.layout.note_word, LAYOUT_NOTEWORD);
        layoutIds.put(R.layout.sentence, LAYOUT_SENTENCE);
        layoutIds.put(R.layout.sentence_flash_card, LAYOUT_SENTENCEFLASHCARD);
        layoutIds.put(R.layout.sku_details_row, LAYOUT_SKUDETAILSROW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper from the data binding library is returned so the runtime can
        // also look layouts up there; this class adds no others.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nothing in the app looks a layout up by its tag, so no tag is known here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Every tag gives 0, the same value the table uses for a layout it does not handle.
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an R.layout id that was never put in the table, so such
        // ids skip the whole block and reach the final return null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // Only the root view's tag is read, and it must be set, because every case below
            // compares it with a layout-specific string.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag made of "layout/", the layout name and "_0", compared
            // with equals. A tag of another type or with another suffix throws
            // IllegalArgumentException naming both the layout and the tag received. For example, a
            // view inflated from R.layout.activity_home maps to 5, carries the tag
            // "layout/activity_home_0" and gets a SentenceListBindingImpl. The binding class does
            // not always follow the layout name, so check this switch before renaming either.
            switch (id) {
                case LAYOUT_ACTIVITYABOUT:
                    if ("layout/activity_about_0".equals(tag)) {
                        return new ActivityAboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYEDITNOTE:
                    if ("layout/activity_edit_note_0".equals(tag)) {
                        return new ActivityEditNoteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_note is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYHOME:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new SentenceListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYHTML:
                    if ("layout/activity_html_0".equals(tag)) {
                        return new WebPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYNOTE:
                    if ("layout/activity_note_0".equals(tag)) {
                        return new SearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYNOTES:
                    if ("layout/activity_notes_0".equals(tag)) {
                        return new WordListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPREMIUM:
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new PremiumFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSENTENCES:
                    if ("layout/activity_sentences_0".equals(tag)) {
                        return new ActivitySentencesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sentences is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSETTINGS:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSTATS:
                    if ("layout/activity_stats_0".equals(tag)) {
                        return new ActivityStatsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stats is invalid. Received: " + tag);
                case LAYOUT_DIALOGCONTACT:
                    if ("layout/dialog_contact_0".equals(tag)) {
                        return new DialogContactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_contact is invalid. Received: " + tag);
                case LAYOUT_DIALOGPREMIUM:
                    if ("layout/dialog_premium_0".equals(tag)) {
                        return new DialogPremiumBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_premium is invalid. Received: " + tag);
                case LAYOUT_ITEMHOME:
                    if ("layout/item_home_0".equals(tag)) {
                        return new ListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
                case LAYOUT_NOTE:
                    if ("layout/note_0".equals(tag)) {
                        return new AnnotationItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for note is invalid. Received: " + tag);
                case LAYOUT_NOTEWORD:
                    if ("layout/note_word_0".equals(tag)) {
                        return new WordItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for note_word is invalid. Received: " + tag);
                case LAYOUT_SENTENCE:
                    if ("layout/sentence_0".equals(tag)) {
                        return new SentenceItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sentence is invalid. Received: " + tag);
                case LAYOUT_SENTENCEFLASHCARD:
                    if ("layout/sentence_flash_card_0".equals(tag)) {
                        return new SentenceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sentence_flash_card is invalid. Received: " + tag);
                case LAYOUT_SKUDETAILSROW:
                    if ("layout/sku_details_row_0".equals(tag)) {
                        return new PremiumBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sku_details_row is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts absent from the table, since every constant put there has a
        // case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input, or a layout absent from the table, gives null before any view is
        // touched, so views[0] below is always present.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the remaining views are not read.
        Object tag = views[0].getTag();
        // When that tag is set, this overload returns null instead of building a binding, so it
        // never constructs one; its only other outcome is the RuntimeException below for a missing
        // tag.
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
