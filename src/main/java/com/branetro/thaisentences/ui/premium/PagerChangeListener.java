/*
 * Keeps PremiumActivity.currentPage in step with the ViewPager, so the auto-slider continues from
 * the page the user swiped to; scroll-state changes are ignored.
 */
package com.branetro.thaisentences.ui.premium;

import androidx.viewpager.widget.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final PremiumActivity activity;

    PagerChangeListener(PremiumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost visible page, so currentPage can change before a
        // page is selected.
        activity.currentPage = position;

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;

    }
}
