/*
 * Binds a premium purchase option card to a PremiumActivity and a PremiumViewModel.SkuDetails
 * product through the data binding library. Setters and LiveData change callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-registers the product's and activity's LiveData sources in six local slots, and derives
 * texts, price visibility and card state. It then writes only the views whose input bits changed.
 * Taps on optionCard come back through ClickHandler to onClick, which starts a purchase of the
 * product's sku; all dirtyFlags access is synchronized on this instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.branetro.thaisentences.ui.premium.PremiumActivity;
import com.branetro.thaisentences.ui.premium.PremiumViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import listeners.ClickHandler;

public class PremiumBinding extends PremiumBindingBase implements ClickHandler.ClickCallback {
   // Maps layout view ids to their index in the bindings array.
   private static final SparseIntArray VIEW_IDS = new SparseIntArray();

   /**
    * Click listener for optionCard, created in the constructor with source id 1; executeBindings
    * attaches it with clickability taken from cardEnabled.
    */
   @Nullable
   private final View.OnClickListener mCallback1;
   /**
    * Pending-change bits: 1 currency code, 2 purchase state, 4 premium state, 8 description, 16
    * price micros, 32 subscription period, 64 activity, 128 product, 512 full invalidation. Larger
    * bits are only ever set on the local copy inside executeBindings. Starting at -1 makes
    * hasPendingBindings report true before the first bind.
    */
   private long dirtyFlags = -1L;

   static {
      // The single looked-up view id goes to index 6, which the private constructor casts to the
      // FrameLayout container.
      VIEW_IDS.put(2131362147, 6);
   }

   public PremiumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots are mapped, and the private constructor reads indices 0 to 6 and casts each to
      // the view type it expects.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
   }

   /**
    * Reached through onFieldChange for slot 1, which executeBindings fills with
    * activity.observePurchase(sku). Only fieldId 0 sets bit 2; returning false tells the caller
    * nothing was marked, so no rebind is requested.
    */
   private boolean onSubscribedChanged(LiveData<Boolean> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Slot 2 holds activity.observePremium(); bit 4 reruns the active-state branch and the footer
    * text.
    */
   private boolean onActiveChanged(LiveData<Boolean> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Slot 0 holds the product's currency code; bit 1 lies in mask 0x2f1, so a currency change
    * reruns the period and price branch.
    */
   private boolean onCurrencyCodeChanged(LiveData<String> data, int fieldId) {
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
    * Slot 3 holds the product description; bit 8 reaches only the title text, through mask 0x288.
    */
   private boolean onDescriptionChanged(LiveData<String> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Slot 4 holds the product's getPriceMicros() LiveData; bit 16 lies in mask 0x2f1 so the
    * formatted price is rebuilt.
    */
   private boolean onDurationChanged(LiveData<Long> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Slot 5 holds the subscription period; bit 32 feeds the period label, the price visibility and
    * the price text masks.
    */
   private boolean onPeriodChanged(LiveData<String> data, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * The field is stored before bit 64 is set, so the bind that requestRebind schedules reads the
    * new activity. Bit 64 is in every mask that calls the activity; property id 9 matches the id
    * setVariable routes here.
    */
   @Override
   public void setActivity(@Nullable PremiumActivity activity) {
      this.mActivity = activity;
      synchronized(this) {
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   /**
    * Bit 128 is in every mask, because each branch reads from the product; property id 15 matches
    * setVariable.
    */
   @Override
   public void setProduct(@Nullable PremiumViewModel.SkuDetails product) {
      this.mProduct = product;
      synchronized(this) {
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   /**
    * Assigns 512 instead of OR-ing it, which drops other pending bits. Since 512 is in every mask,
    * the next executeBindings recomputes every view anyway.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 512L;
      }

      this.requestRebind();
   }

   /**
    * Each field is read once into a local, so the null checks and the purchase call see the same
    * objects. Nothing happens unless both the activity and the product are set; sourceId and
    * clickedView are not consulted.
    */
   @Override
   public final void onClick(int sourceId, View clickedView) {
      PremiumViewModel.SkuDetails product = this.mProduct;
      PremiumActivity activity = this.mActivity;
      boolean hasActivity = activity != null;
      boolean hasProduct = product != null;
      if (hasActivity && hasProduct) {
         activity.purchase(product.getSku());
      }
   }

   /**
    * Checks under the same lock the setters use; this stays true from construction until
    * executeBindings clears the bits.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Routes by variable id; any other id returns false so the caller knows this binding has no
    * such variable. An object of the wrong type fails at the cast with ClassCastException.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      if (9 == variableId) {
         setActivity((PremiumActivity) variable);
      } else if (15 == variableId) {
         setProduct((PremiumViewModel.SkuDetails) variable);
      } else {
         return false;
      }
      return true;
   }

   /**
    * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
    * unknown slots return false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0:
            return this.onCurrencyCodeChanged((LiveData<String>)object, fieldId);
         case 1:
            return this.onSubscribedChanged((LiveData<Boolean>)object, fieldId);
         case 2:
            return this.onActiveChanged((LiveData<Boolean>)object, fieldId);
         case 3:
            return this.onDescriptionChanged((LiveData<String>)object, fieldId);
         case 4:
            return this.onDurationChanged((LiveData<Long>)object, fieldId);
         case 5:
            return this.onPeriodChanged((LiveData<String>)object, fieldId);
         default:
            return false;
      }
   }

   /**
    * The bits are copied and cleared under the lock, so a change that arrives mid-bind sets fresh
    * bits and causes another pass instead of being lost.
    */
   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PremiumActivity activity = this.mActivity;
      PremiumViewModel.SkuDetails product = this.mProduct;
      boolean active;
      long activeFlags;
      // Runs when any of bits 512, 128, 64, 4 or 2 is set. If only bit 32 is set, 0x2e6 matches
      // but 0x2c6 does not, so active falls to false; the footer, which is the view that reads it,
      // is then skipped because its mask is also 0x2c6.
      if ((0x2e6L & flags) != 0L && (activeFlags = flags & 0x2c6L) != 0L) {
         LiveData<Boolean> activeData;
         if (activity != null) {
            activeData = activity.observePremium();
         } else {
            activeData = null;
         }

         this.updateLiveDataRegistration(2, activeData);
         // safeUnbox turns a null value, or a missing LiveData, into false.
         active = safeUnbox(activeData != null ? activeData.getValue() : null);
         if (activeFlags != 0L) {
            if (active) {
               // Bit 0x80000 marks the premium state as active, so the later block computes the
               // button text from the purchase state.
               flags |= 0x80000L;
            } else {
               flags |= 0x40000L;
            }
         }
      } else {
         active = false;
      }

      String description;
      boolean descriptionMissing;
      String period;
      String periodLabel;
      boolean periodMissing;
      int cardColor;
      Boolean purchased;
      String sku;
      LiveData<Boolean> purchaseData;
      boolean cardEnabled;
      // 0x2fb covers every input bit except 4, because none of this block depends on the premium
      // state.
      if ((0x2fbL & flags) != 0L) {
         // The description is recomputed only for bits 512, 128 or 8.
         long descriptionDirty = flags & 0x288L;
         if (descriptionDirty != 0L) {
            LiveData<String> descriptionData;
            if (product != null) {
               descriptionData = product.getDescription();
            } else {
               descriptionData = null;
            }

            this.updateLiveDataRegistration(3, descriptionData);
            if (descriptionData != null) {
               description = descriptionData.getValue();
            } else {
               description = null;
            }

            descriptionMissing = description == null;
            if (descriptionDirty != 0L) {
               flags |= descriptionMissing ? 0x200000L : 0x100000L;
            }
         } else {
            description = null;
            descriptionMissing = false;
         }

         // The period is reread for the currency and price-micros bits as well, since the price
         // text below needs the period.
         if ((flags & 0x2f1L) != 0L) {
            LiveData<String> periodData;
            if (product != null) {
               periodData = product.getSubscriptionPeriod();
            } else {
               periodData = null;
            }

            this.updateLiveDataRegistration(5, periodData);
            if (periodData != null) {
               period = periodData.getValue();
            } else {
               period = null;
            }

            // The label needs the activity, so it stays null until setActivity has been called.
            periodLabel = (flags & 0x2e0L) != 0L && activity != null ? activity.getPeriodLabel(period) : null;
            periodMissing = period == null;
            if ((flags & 0x2a0L) != 0L) {
               // Bit 0x1000 (period present) lets the monthly check below run.
               if (periodMissing) {
                  flags |= 0x2000L;
               } else {
                  flags |= 0x1000L;
               }
            }

            if ((flags & 0x2f1L) != 0L) {
               // Bit 0x10000 (period present) enables the formatted price block below.
               if (periodMissing) {
                  flags |= 0x20000L;
               } else {
                  flags |= 0x10000L;
               }
            }
         } else {
            period = null;
            periodLabel = null;
            periodMissing = false;
         }

         // Runs for bits 512, 128, 64 or 2. The sku is resolved first and its purchase LiveData is
         // registered in slot 1, so a new product or activity switches observation to the matching
         // sku.
         long purchaseDirty = flags & 0x2c2L;
         if (purchaseDirty != 0L) {
            if (product != null) {
               sku = product.getSku();
            } else {
               sku = null;
            }

            if (activity != null) {
               purchaseData = activity.observePurchase(sku);
            } else {
               purchaseData = null;
            }

            this.updateLiveDataRegistration(1, purchaseData);
            if (purchaseData != null) {
               purchased = purchaseData.getValue();
            } else {
               purchased = null;
            }

            // True only when the observed value is Boolean.TRUE; a null value or a missing
            // LiveData gives false.
            cardEnabled = safeUnbox(purchased);
            if (purchaseDirty != 0L) {
               if (cardEnabled) {
                  flags |= 0x800L;
               } else {
                  flags |= 0x400L;
               }
            }

            if ((flags & 0x80000L) != 0L) {
               if (cardEnabled) {
                  flags |= 0x800000L;
               } else {
                  flags |= 0x400000L;
               }
            }

            // The card background comes from one of two color resources, chosen by cardEnabled.
            cardColor = getColorFromResource(this.optionCard, cardEnabled ? 2131099706 : 2131099784);
         } else {
            purchaseData = null;
            purchased = null;
            cardColor = 0;
            sku = null;
            cardEnabled = false;
         }
      } else {
         purchaseData = null;
         purchased = null;
         cardColor = 0;
         period = null;
         periodLabel = null;
         sku = null;
         description = null;
         descriptionMissing = false;
         periodMissing = false;
         cardEnabled = false;
      }

      String priceText;
      String buttonText;
      // Runs when the period is present (0x10000) or the premium state is active (0x80000).
      if ((0x90000L & flags) != 0L) {
         if ((flags & 0x10000L) != 0L) {
            // months is 0 without an activity. The currency and the price micros are registered in
            // slots 0 and 4, and a null micros value becomes 0 through safeUnbox before
            // formatMonthlyPrice is called.
            int months = activity != null ? activity.parseMonths(period) : 0;
            LiveData<String> currencyData;
            LiveData<Long> priceMicrosData;
            if (product != null) {
               currencyData = product.getCurrencyCode();
               priceMicrosData = product.getPriceMicros();
            } else {
               priceMicrosData = null;
               currencyData = null;
            }

            this.updateLiveDataRegistration(0, currencyData);
            this.updateLiveDataRegistration(4, priceMicrosData);
            String currencyCode = currencyData != null ? currencyData.getValue() : null;
            Long priceMicrosValue;
            if (priceMicrosData != null) {
               priceMicrosValue = priceMicrosData.getValue();
            } else {
               priceMicrosValue = null;
            }

            long priceMicros = safeUnbox(priceMicrosValue);
            if (activity != null) {
               priceText = activity.formatMonthlyPrice(months, priceMicros, currencyCode);
            } else {
               priceText = null;
            }
         } else {
            priceText = null;
         }

         if ((flags & 0x80000L) != 0L) {
            // Falls back to the sku from the purchase branch when there is no product. If the
            // activity is null, purchaseData keeps the value that branch left.
            String productSku = product != null ? product.getSku() : sku;
            if (activity != null) {
               purchaseData = activity.observePurchase(productSku);
            }

            this.updateLiveDataRegistration(1, purchaseData);
            // Without a LiveData the earlier purchased value is used, so the purchase state from
            // both paths agrees.
            cardEnabled = safeUnbox(purchaseData != null ? purchaseData.getValue() : purchased);
            if ((flags & 0x2c2L) != 0L) {
               if (cardEnabled) {
                  flags |= 0x800L;
               } else {
                  flags |= 0x400L;
               }
            }

            if ((0x80000L & flags) != 0L) {
               if (cardEnabled) {
                  flags |= 0x800000L;
               } else {
                  flags |= 0x400000L;
               }
            }

            // Only reached when active; the footer string is one of two resources, chosen by the
            // purchase state.
            buttonText = this.footerView.getResources().getString(cardEnabled ? 2131951676 : 2131951677);
         } else {
            buttonText = null;
         }
      } else {
         buttonText = null;
         priceText = null;
      }

      // 8 and 0 are View.GONE and View.VISIBLE; the price starts hidden.
      int priceVisibility = 8;
      long monthlyFlags = flags & 0x1000L;
      int monthlyVisibility;
      if (monthlyFlags != 0L) {
         boolean monthly;
         if (period != null) {
            // "P1M" is the ISO 8601 one-month period. A monthly product hides the price (8), and
            // any other non-null period shows it (0).
            monthly = period.equals("P1M");
         } else {
            monthly = false;
         }

         if (monthlyFlags != 0L) {
            flags |= monthly ? 0x8000L : 0x4000L;
         }

         if (monthly) {
            monthlyVisibility = 8;
         } else {
            monthlyVisibility = 0;
         }
      } else {
         monthlyVisibility = 0;
      }

      long descriptionFlags = flags & 0x288L;
      if (descriptionFlags != 0L) {
         if (descriptionMissing) {
            // A fallback resource string replaces a null description, but only when the
            // description bits changed.
            description = this.titleView.getResources().getString(2131951727);
         }
      } else {
         description = null;
      }

      // Example: a null period keeps the price GONE, "P3M" gives VISIBLE, and "P1M" gives GONE.
      long visibilityFlags = flags & 0x2a0L;
      if (visibilityFlags != 0L) {
         if (!periodMissing) {
            priceVisibility = monthlyVisibility;
         }
      } else {
         priceVisibility = 0;
      }

      long priceFlags = flags & 0x2f1L;
      if (priceFlags != 0L) {
         // A missing period replaces any formatted price with a fixed resource string.
         if (periodMissing) {
            priceText = this.priceView.getResources().getString(2131951728);
         }
      } else {
         priceText = null;
      }

      long buttonFlags = 0x2c6L & flags;
      if (buttonFlags != 0L) {
         // When not active, the footer shows a fixed string, which overrides the purchase-based
         // text.
         if (!active) {
            buttonText = this.footerView.getResources().getString(2131951675);
         }
      } else {
         buttonText = null;
      }

      // Each view is written only when its own mask bits are set, so unchanged inputs leave the
      // view untouched.
      if (descriptionFlags != 0L) {
         TextViewBindingAdapter.setText(this.titleView, description);
      }

      if (priceFlags != 0L) {
         TextViewBindingAdapter.setText(this.priceView, priceText);
      }

      if (visibilityFlags != 0L) {
         this.priceView.setVisibility(priceVisibility);
      }

      if ((flags & 0x2e0L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleView, periodLabel);
      }

      // Focusability, background color and click handling are applied together from the same
      // cardEnabled value.
      if ((flags & 0x2c2L) != 0L) {
         this.optionCard.setFocusable(cardEnabled);
         this.optionCard.setCardBackgroundColor(cardColor);
         ViewBindingAdapter.setOnClick(this.optionCard, this.mCallback1, cardEnabled);
      }

      if (buttonFlags != 0L) {
         TextViewBindingAdapter.setText(this.footerView, buttonText);
      }

   }

   /**
    * Six local fields back LiveData slots 0 to 5. Each bound view's tag is cleared once the view
    * has been located, and the root tag is set so the root view can be linked back to this
    * binding.
    */
   private PremiumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      super(bindingComponent, root, 6, (CardView)bindings[0], (FrameLayout)bindings[6], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[1], (MaterialCardView)bindings[2], (TextView)bindings[4]);
      this.card.setTag(null);
      this.titleView.setTag(null);
      this.priceView.setTag(null);
      this.subtitleView.setTag(null);
      this.optionCard.setTag(null);
      this.footerView.setTag(null);
      this.setRootTag(root);
      // The callback is created before invalidateAll, so the bind that attaches it to optionCard never
      // sees null.
      this.mCallback1 = new ClickHandler(this, 1);
      // Sets bit 512 and requests the first full bind.
      this.invalidateAll();
   }

   @Override
   public void setPrice(@Nullable String price) {
      this.mPrice = price;
   }
}
