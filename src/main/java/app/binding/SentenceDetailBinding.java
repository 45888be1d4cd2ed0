/*
 * Binds a sentence detail screen to a SentenceViewModel and a SentenceCollection through the data
 * binding library. setViewModel registers the view model as observable slot 0, so its property
 * changes set dirty bit 1, just as the setter does. setCollection sets bit 2, and markDirty sets
 * bit 4, which forces every group to rebind. executeBindings snapshots and clears the bits. It
 * then copies the view model's heading and description array entries, the learning-status message
 * and several spannable texts, plus the collection's strings, into text views. Each group is
 * touched only when its bits changed.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branetro.thaisentences.data.models.LearningStatus;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;

import viewmodel.SentenceViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SentenceDetailBinding extends AbstractSentenceListBinding {
   // Maps layout view ids to their index in the bindings array.
   private static final SparseIntArray VIEW_IDS = new SparseIntArray();

   /**
    * Created in the constructor from bindings[16]; it is null when that slot holds no view.
    */
   @Nullable
   private final IncludedBinding includedBinding;
   /**
    * Bits: 1 view model, 2 collection, 4 full rebind. Starting at -1 keeps hasPendingBindings true
    * until the first bind.
    */
   private long dirtyFlags = -1L;

   static {
      // Looked-up views land at indices 17 to 64. The private constructor casts each index to a
      // fixed view type, so these entries must stay in step with those casts.
      VIEW_IDS.put(2131361881, 17);
      VIEW_IDS.put(2131362564, 18);
      VIEW_IDS.put(2131362112, 19);
      VIEW_IDS.put(2131362573, 20);
      VIEW_IDS.put(2131362186, 21);
      VIEW_IDS.put(2131362398, 22);
      VIEW_IDS.put(2131362397, 23);
      VIEW_IDS.put(2131362446, 24);
      VIEW_IDS.put(2131361911, 25);
      VIEW_IDS.put(2131361913, 26);
      VIEW_IDS.put(2131361910, 27);
      VIEW_IDS.put(2131362385, 28);
      VIEW_IDS.put(2131362399, 29);
      VIEW_IDS.put(2131362396, 30);
      VIEW_IDS.put(2131361897, 31);
      VIEW_IDS.put(2131361896, 32);
      VIEW_IDS.put(2131362460, 33);
      VIEW_IDS.put(2131362447, 34);
      VIEW_IDS.put(2131362386, 35);
      VIEW_IDS.put(2131362530, 36);
      VIEW_IDS.put(2131362529, 37);
      VIEW_IDS.put(2131362532, 38);
      VIEW_IDS.put(2131362533, 39);
      VIEW_IDS.put(2131362401, 40);
      VIEW_IDS.put(2131362400, 41);
      VIEW_IDS.put(2131362403, 42);
      VIEW_IDS.put(2131362402, 43);
      VIEW_IDS.put(com.branetro.thaisentences.R.id.bottom, 44);
      VIEW_IDS.put(2131362494, 45);
      VIEW_IDS.put(2131362493, 46);
      VIEW_IDS.put(2131362175, 47);
      VIEW_IDS.put(2131362381, 48);
      VIEW_IDS.put(2131362380, 49);
      VIEW_IDS.put(2131362379, 50);
      VIEW_IDS.put(2131361951, 51);
      VIEW_IDS.put(2131361952, 52);
      VIEW_IDS.put(2131361953, 53);
      VIEW_IDS.put(2131361954, 54);
      VIEW_IDS.put(2131362579, 55);
      VIEW_IDS.put(2131362111, 56);
      VIEW_IDS.put(2131362584, 57);
      VIEW_IDS.put(2131362367, 58);
      VIEW_IDS.put(2131362408, 59);
      VIEW_IDS.put(2131362407, 60);
      VIEW_IDS.put(2131362207, 61);
      VIEW_IDS.put(2131362206, 62);
      VIEW_IDS.put(2131362578, 63);
      VIEW_IDS.put(2131361909, 64);
   }

   public SentenceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // 65 slots cover indices 0 to 64, the highest index read by the private constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 65, null, VIEW_IDS));
   }

   /**
    * Only fieldId 0 sets bit 1. Any other property id of the view model returns false, so no
    * rebind is requested for it.
    */
   private boolean onViewModelChanged(SentenceViewModel viewModel, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * The collection is not registered as observable, so changes inside it only show after another
    * set or a markDirty.
    */
   @Override
   public void setCollection(@Nullable SentenceCollection collection) {
      this.collection = collection;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   /**
    * updateRegistration runs first so slot 0 moves its listener from the old view model to the new
    * one; property id 11 is announced afterwards.
    */
   @Override
   public void setViewModel(@Nullable SentenceViewModel viewModel) {
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(11);
      super.requestRebind();
   }

   /**
    * Assigns 4 instead of OR-ing it; bit 4 is in both masks (5 and 6), so every view group is
    * rebound.
    */
   public void markDirty() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Only slot 0, the view model, is observed; any other slot returns false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0:
            return this.onViewModelChanged((SentenceViewModel)object, fieldId);
         default:
            return false;
      }
   }

   /**
    * The bits are copied and cleared under the lock. Every local starts as null or 0, so a missing
    * view model, collection or array entry writes null into its view.
    */
   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SentenceViewModel viewModel = this.viewModel;
      SentenceCollection collection = this.collection;
      String[] descriptions = null;
      String detailsRate = null;
      String collectionTitle = null;
      String collectionAuthor = null;
      String collectionDescription = null;
      String rate = null;
      String detailsPeriod = null;
      String detailsDate = null;
      SpannableStringBuilder searchText = null;
      SpannableStringBuilder resultText = null;
      String tagText = null;
      String headingValue = null;
      String headingName = null;
      Sentence sentence = null;
      String resultTitle = null;
      String[] headings = null;
      String learnTitle = null;
      int statusResId = 0;

      // Mask 5 is bit 1 (view model) or bit 4 (full rebind).
      long viewModelFlags = 5L & flags;
      if (viewModelFlags != 0L) {
         if (viewModel != null) {
            descriptions = viewModel.descriptions;
            searchText = viewModel.getSearchHint();
            tagText = viewModel.getTagText();
            resultText = viewModel.getResultText();
            sentence = viewModel.getSentence();
            headings = viewModel.headings;
         }

         // getFromArray returns null for an index outside the array, so a short array leaves the
         // later entries null instead of throwing.
         if (descriptions != null) {
            detailsPeriod = getFromArray(descriptions, 2);
            resultTitle = getFromArray(descriptions, 3);
            detailsRate = getFromArray(descriptions, 0);
            rate = getFromArray(descriptions, 1);
         }

         // With no sentence or no status, statusResId stays 0 and the snack text is cleared.
         LearningStatus learningStatus = null;
         if (sentence != null) {
            learningStatus = sentence.getLearningStatus();
         }

         // Example: headings {"A","B","C"} gives countText "A", nameText "B", statusText "C" and a
         // null sourceText, because index 3 is out of range.
         if (headings != null) {
            headingValue = getFromArray(headings, 2);
            headingName = getFromArray(headings, 1);
            learnTitle = getFromArray(headings, 0);
            detailsDate = getFromArray(headings, 3);
         }

         if (learningStatus != null) {
            statusResId = learningStatus.getMessageResId();
         }
      }

      // Mask 6 is bit 2 (collection) or bit 4 (full rebind).
      long collectionFlags = flags & 6L;
      if (collectionFlags != 0L) {
         String title = null;
         if (collection != null) {
            title = collection.getTitle();
            collectionAuthor = collection.getAuthor();
            collectionDescription = collection.getDescription();
         }

         // Each collection string gets a trailing space appended before it is shown.
         collectionTitle = title + " ";
         collectionAuthor = collectionAuthor + " ";
         collectionDescription = collectionDescription + " ";
      }

      // The description entries alternate with the headings across these views: descriptionText,
      // dateText, authorText and categoryText take descriptions 0 to 3.
      if (viewModelFlags != 0L) {
         TextViewBindingAdapter.setText(this.countText, learnTitle);
         TextViewBindingAdapter.setText(this.descriptionText, detailsRate);
         TextViewBindingAdapter.setText(this.nameText, headingName);
         TextViewBindingAdapter.setText(this.dateText, rate);
         TextViewBindingAdapter.setText(this.statusText, headingValue);
         TextViewBindingAdapter.setText(this.authorText, detailsPeriod);
         TextViewBindingAdapter.setText(this.sourceText, detailsDate);
         TextViewBindingAdapter.setText(this.categoryText, resultTitle);
         TextViewBindingAdapter.setText(this.tagText, tagText);
         // A zero id means no message. Otherwise the text comes from the context's resources as a
         // CharSequence, which keeps any styling in the string resource.
         this.snackText.setText(statusResId != 0 ? getRoot().getContext().getText(statusResId) : null);
         TextViewBindingAdapter.setText(this.searchHintView, searchText);
         TextViewBindingAdapter.setText(this.resultText, resultText);
      }

      if (collectionFlags != 0L) {
         TextViewBindingAdapter.setText(this.hintText, collectionAuthor);
         TextViewBindingAdapter.setText(this.errorText, collectionDescription);
         TextViewBindingAdapter.setText(this.titleLabel, collectionTitle);
      }

   }

   /**
    * One local field backs observable slot 0, the view model. Each bindings index is cast to the
    * type the base constructor expects, so a layout whose view types differ fails here with
    * ClassCastException.
    */
   private SentenceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      super(bindingComponent, root, 1, (RelativeLayout)bindings[17], (CheckBox)bindings[32], (ConstraintLayout)bindings[31], (Button)bindings[64], (TextView)bindings[27], (LinearLayout)bindings[25], (TextView)bindings[26], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[14], (TextView)bindings[15], (LinearLayout)bindings[44], (LinearLayout)bindings[51], (LinearLayout)bindings[52], (LinearLayout)bindings[53], (LinearLayout)bindings[54], (LinearLayout)bindings[56], (TextView)bindings[19], (CardView)bindings[47], (TextView)bindings[5], (LinearLayout)bindings[21], (Button)bindings[62], (View)bindings[61], (Button)bindings[58], (TableLayout)bindings[50], (FlexboxLayout)bindings[49], (LinearLayout)bindings[48], (TextView)bindings[2], (TextView)bindings[3], (LinearLayout)bindings[28], (ConstraintLayout)bindings[35], (TextView)bindings[1], (ImageButton)bindings[30], (ImageButton)bindings[23], (LinearLayout)bindings[22], (LinearLayout)bindings[29], (ImageButton)bindings[41], (LinearLayout)bindings[40], (ImageButton)bindings[43], (ConstraintLayout)bindings[42], (Button)bindings[60], (View)bindings[59], (View)bindings[24], (View)bindings[34], (CoordinatorLayout)bindings[0], (TextView)bindings[4], (CheckBox)bindings[33], (FloatingActionButton)bindings[46], (RelativeLayout)bindings[45], (TextView)bindings[6], (TextInputEditText)bindings[37], (TextInputLayout)bindings[36], (TextView)bindings[7], (LinearLayout)bindings[38], (ImageButton)bindings[39], (RelativeLayout)bindings[18], (RelativeLayout)bindings[20], (Button)bindings[63], (Button)bindings[55], (View)bindings[57]);
      this.countText.setTag(null);
      this.descriptionText.setTag(null);
      this.nameText.setTag(null);
      this.dateText.setTag(null);
      this.statusText.setTag(null);
      this.authorText.setTag(null);
      this.sourceText.setTag(null);
      this.categoryText.setTag(null);
      this.tagText.setTag(null);
      Object includedView = bindings[16];
      // The included view at index 16 gets its own IncludedBinding.
      this.includedBinding = includedView != null ? IncludedBinding.bind((View)includedView) : null;
      this.hintText.setTag(null);
      this.errorText.setTag(null);
      this.titleLabel.setTag(null);
      this.coordinatorLayout.setTag(null);
      this.snackText.setTag(null);
      this.searchHintView.setTag(null);
      this.resultText.setTag(null);
      this.setRootTag(root);
      // Requests the initial full bind through bit 4.
      this.markDirty();
   }
}
