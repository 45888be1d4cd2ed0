/*
 * Holds eight final view references for a sentence list screen, assigned once by the constructor
 * for subclasses to read; no bound variables or binding logic live here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.branetro.thaisentences.ui.sentence.SingleScrollListView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class SentenceListBindingBase extends ViewDataBinding {
   @NonNull
   public final MaterialCardView cardView;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final CoordinatorLayout coordinatorLayout;
   @NonNull
   public final IconicsImageView iconView;
   @NonNull
   public final LinearLayout headerLayout;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final SingleScrollListView scrollList;

   /**
    * localFieldCount is forwarded to ViewDataBinding as the number of observable slots a subclass
    * uses. The parameter order starts with headerLayout and contentFrame and differs from the
    * field order, so callers must follow the parameter list.
    */
   protected SentenceListBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, FrameLayout contentFrame, MaterialCardView cardView, ConstraintLayout rootLayout, IconicsImageView iconView, TextView labelView, CoordinatorLayout coordinatorLayout, SingleScrollListView scrollList) {
      super(bindingComponent, root, localFieldCount);
      this.headerLayout = headerLayout;
      this.contentFrame = contentFrame;
      this.cardView = cardView;
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.labelView = labelView;
      this.coordinatorLayout = coordinatorLayout;
      this.scrollList = scrollList;
   }
}
