/*
 * Declares the view references and the bound variables shared by the premium option binding. Seven
 * final view fields are assigned once from constructor arguments, and the activity, price and
 * product variables are set by subclasses through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.ui.premium.PremiumViewModel;

public abstract class PremiumBindingBase extends ViewDataBinding {
   @NonNull
   public final CardView card;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final TextView footerView;
   @NonNull
   public final MaterialCardView optionCard;
   @NonNull
   public final TextView priceView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   /**
    * Null until setActivity is called; PremiumBinding checks for null before every call on it.
    */
   @Nullable
   protected PremiumActivity mActivity;
   @Nullable
   protected String mPrice;
   @Nullable
   protected PremiumViewModel.SkuDetails mProduct;

   /**
    * The parameter order (titleView, priceView, subtitleView before optionCard) differs from the
    * field order, so callers must follow the parameter list. localFieldCount tells ViewDataBinding
    * how many observable slots the subclass uses, which is 6 in PremiumBinding.
    */
   protected PremiumBindingBase(Object bindingComponent, View root, int localFieldCount, CardView card, FrameLayout container, TextView titleView, TextView priceView, TextView subtitleView, MaterialCardView optionCard, TextView footerView) {
      super(bindingComponent, root, localFieldCount);
      this.card = card;
      this.container = container;
      this.titleView = titleView;
      this.priceView = priceView;
      this.subtitleView = subtitleView;
      this.optionCard = optionCard;
      this.footerView = footerView;
   }

   public abstract void setActivity(@Nullable PremiumActivity activity);

   public abstract void setPrice(@Nullable String price);

   public abstract void setProduct(@Nullable PremiumViewModel.SkuDetails product);
}
