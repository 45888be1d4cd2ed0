/*
 * Holds typed references to the views of a premium screen layout, plus a bindable PremiumViewModel
 * slot, for a concrete ViewDataBinding subclass to fill. The subclass finds the views and passes
 * them to the constructor in a fixed order. It also implements setViewModel to store the model.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branetro.thaisentences.ui.premium.PremiumViewModel;

public abstract class AbstractPremiumBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ViewPager viewPager;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final TextView emptyText;
	@NonNull
	public final CardView cardView;
	/**
	 * Protected so a subclass setter can write it directly; it stays null until such a setter
	 * stores a model.
	 */
	@Bindable
	protected PremiumViewModel viewModel;
	/**
	 * Arguments are positional and several share the TextView type, so swapping two compiles but
	 * wires the wrong view. _bindingComponent and _localFieldCount go straight to ViewDataBinding.
	 */
	protected AbstractPremiumBinding(@Nullable Object _bindingComponent,
			@NonNull View _root,
			int _localFieldCount,
			TextView titleText,
			TextView subtitleText,
			RecyclerView recyclerView,
			ViewPager viewPager,
			ProgressBar progressBar,
			TabLayout tabLayout,
			TextView emptyText,
			CardView cardView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.recyclerView = recyclerView;
		this.viewPager = viewPager;
		this.progressBar = progressBar;
		this.tabLayout = tabLayout;
		this.emptyText = emptyText;
		this.cardView = cardView;
	}
	public abstract void setViewModel(@Nullable PremiumViewModel viewModel);
}
