/*
 * Holds typed references to every view of a sentence-list layout, together with two bindable
 * variables, a SentenceCollection and a SentenceViewModel, for a concrete ViewDataBinding subclass
 * to fill. The subclass finds the views and hands them to the single constructor in its fixed
 * parameter order. Each argument is stored unchanged in the same-named final field. The two
 * setters are left abstract for the subclass, and the getters read back the protected fields that
 * those setters write.
 */
package app.binding;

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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branetro.thaisentences.data.models.SentenceCollection;
import viewmodel.SentenceViewModel;

public abstract class AbstractSentenceListBinding extends ViewDataBinding {
	/**
	 * All view fields are final and assigned once in the constructor, so the binding cannot later
	 * be pointed at other views. Callers must pass non-null views, since the constructor stores
	 * its arguments without checking them.
	 */
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final CheckBox checkBox;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final Button actionButton;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView countText;
	@NonNull
	public final TextView descriptionText;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView authorText;
	@NonNull
	public final TextView sourceText;
	@NonNull
	public final TextView categoryText;
	@NonNull
	public final LinearLayout leftLayout;
	@NonNull
	public final LinearLayout rightLayout;
	@NonNull
	public final LinearLayout topLayout;
	@NonNull
	public final LinearLayout bottomLayout;
	@NonNull
	public final LinearLayout centerLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final TextView infoText;
	@NonNull
	public final CardView infoCard;
	@NonNull
	public final TextView tagText;
	@NonNull
	public final LinearLayout tagLayout;
	@NonNull
	public final Button saveButton;
	/**
	 * Typed as plain View, like separatorView, overlayView, shadowView and dividerLine, so code
	 * using these gets only View methods unless it casts.
	 */
	@NonNull
	public final View divider;
	@NonNull
	public final Button shareButton;
	@NonNull
	public final TableLayout table;
	/**
	 * The one view here from the separate flexbox library; all other views come from the platform,
	 * AndroidX or Material packages.
	 */
	@NonNull
	public final FlexboxLayout tagContainer;
	@NonNull
	public final LinearLayout chipLayout;
	@NonNull
	public final TextView hintText;
	@NonNull
	public final TextView errorText;
	@NonNull
	public final LinearLayout listLayout;
	@NonNull
	public final ConstraintLayout detailLayout;
	@NonNull
	public final TextView titleLabel;
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final ImageButton menuButton;
	@NonNull
	public final LinearLayout bodyLayout;
	@NonNull
	public final LinearLayout actionLayout;
	@NonNull
	public final ImageButton closeButton;
	@NonNull
	public final LinearLayout emptyLayout;
	@NonNull
	public final ImageButton playButton;
	@NonNull
	public final ConstraintLayout playerLayout;
	@NonNull
	public final Button retryButton;
	@NonNull
	public final View separatorView;
	@NonNull
	public final View overlayView;
	@NonNull
	public final View shadowView;
	@NonNull
	public final CoordinatorLayout coordinatorLayout;
	@NonNull
	public final TextView snackText;
	@NonNull
	public final CheckBox selectCheckBox;
	@NonNull
	public final FloatingActionButton fab;
	@NonNull
	public final RelativeLayout searchLayout;
	@NonNull
	public final TextView searchHint;
	@NonNull
	public final TextInputEditText searchInput;
	/**
	 * Held apart from searchInput: text is read from the TextInputEditText, while hint and error
	 * display belong to this TextInputLayout.
	 */
	@NonNull
	public final TextInputLayout searchInputLayout;
	@NonNull
	public final TextView resultText;
	@NonNull
	public final LinearLayout resultLayout;
	@NonNull
	public final ImageButton clearButton;
	@NonNull
	public final RelativeLayout toolbarLayout;
	@NonNull
	public final RelativeLayout bottomBarLayout;
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final View dividerLine;
	@Bindable
	protected SentenceCollection collection;
	/**
	 * Independent of collection, so either variable may be null while the other is set.
	 */
	@Bindable
	protected SentenceViewModel viewModel;
	/**
	 * Parameter order matches field declaration order. Many parameters share a type (TextView,
	 * LinearLayout, Button, ImageButton, View), so a swapped pair compiles and silently binds the
	 * wrong view. _localFieldCount tells ViewDataBinding how many observable fields the subclass
	 * may register.
	 */
	protected AbstractSentenceListBinding(@Nullable Object _bindingComponent,
			@NonNull View _root,
			int _localFieldCount,
			RelativeLayout rootLayout,
			CheckBox checkBox,
			ConstraintLayout contentLayout,
			Button actionButton,
			TextView titleText,
			LinearLayout headerLayout,
			TextView subtitleText,
			TextView countText,
			TextView descriptionText,
			TextView nameText,
			TextView dateText,
			TextView statusText,
			TextView authorText,
			TextView sourceText,
			TextView categoryText,
			LinearLayout leftLayout,
			LinearLayout rightLayout,
			LinearLayout topLayout,
			LinearLayout bottomLayout,
			LinearLayout centerLayout,
			LinearLayout footerLayout,
			TextView infoText,
			CardView infoCard,
			TextView tagText,
			LinearLayout tagLayout,
			Button saveButton,
			View divider,
			Button shareButton,
			TableLayout table,
			FlexboxLayout tagContainer,
			LinearLayout chipLayout,
			TextView hintText,
			TextView errorText,
			LinearLayout listLayout,
			ConstraintLayout detailLayout,
			TextView titleLabel,
			ImageButton backButton,
			ImageButton menuButton,
			LinearLayout bodyLayout,
			LinearLayout actionLayout,
			ImageButton closeButton,
			LinearLayout emptyLayout,
			ImageButton playButton,
			ConstraintLayout playerLayout,
			Button retryButton,
			View separatorView,
			View overlayView,
			View shadowView,
			CoordinatorLayout coordinatorLayout,
			TextView snackText,
			CheckBox selectCheckBox,
			FloatingActionButton fab,
			RelativeLayout searchLayout,
			TextView searchHint,
			TextInputEditText searchInput,
			TextInputLayout searchInputLayout,
			TextView resultText,
			LinearLayout resultLayout,
			ImageButton clearButton,
			RelativeLayout toolbarLayout,
			RelativeLayout bottomBarLayout,
			Button confirmButton,
			Button cancelButton,
			View dividerLine) {
		// Java requires the superclass call first; only after it may the final fields be assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.checkBox = checkBox;
		this.contentLayout = contentLayout;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.headerLayout = headerLayout;
		this.subtitleText = subtitleText;
		this.countText = countText;
		this.descriptionText = descriptionText;
		this.nameText = nameText;
		this.dateText = dateText;
		this.statusText = statusText;
		this.authorText = authorText;
		this.sourceText = sourceText;
		this.categoryText = categoryText;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.centerLayout = centerLayout;
		this.footerLayout = footerLayout;
		this.infoText = infoText;
		this.infoCard = infoCard;
		this.tagText = tagText;
		this.tagLayout = tagLayout;
		this.saveButton = saveButton;
		this.divider = divider;
		this.shareButton = shareButton;
		this.table = table;
		this.tagContainer = tagContainer;
		this.chipLayout = chipLayout;
		this.hintText = hintText;
		this.errorText = errorText;
		this.listLayout = listLayout;
		this.detailLayout = detailLayout;
		this.titleLabel = titleLabel;
		this.backButton = backButton;
		this.menuButton = menuButton;
		this.bodyLayout = bodyLayout;
		this.actionLayout = actionLayout;
		this.closeButton = closeButton;
		this.emptyLayout = emptyLayout;
		this.playButton = playButton;
		this.playerLayout = playerLayout;
		this.retryButton = retryButton;
		this.separatorView = separatorView;
		this.overlayView = overlayView;
		this.shadowView = shadowView;
		this.coordinatorLayout = coordinatorLayout;
		this.snackText = snackText;
		this.selectCheckBox = selectCheckBox;
		this.fab = fab;
		this.searchLayout = searchLayout;
		this.searchHint = searchHint;
		this.searchInput = searchInput;
		this.searchInputLayout = searchInputLayout;
		this.resultText = resultText;
		this.resultLayout = resultLayout;
		this.clearButton = clearButton;
		this.toolbarLayout = toolbarLayout;
		this.bottomBarLayout = bottomBarLayout;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.dividerLine = dividerLine;
	}
	/**
	 * Implemented by the subclass, which writes the protected collection field; the annotation
	 * permits null.
	 */
	public abstract void setCollection(@Nullable SentenceCollection collection);
	@Nullable
	public SentenceCollection getCollection() {
		return collection;
	}
	/**
	 * Implemented by the subclass, which writes the protected viewModel field; null is permitted.
	 */
	public abstract void setViewModel(@Nullable SentenceViewModel viewModel);
	@Nullable
	public SentenceViewModel getViewModel() {
		return viewModel;
	}
}
