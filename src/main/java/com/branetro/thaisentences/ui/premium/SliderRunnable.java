/*
 * Advances the premium slide pager by one page with animation, wrapping back to the first page
 * once currentPage reaches slides.length.
 */
package com.branetro.thaisentences.ui.premium;

import androidx.viewpager.widget.ViewPager;

class SliderRunnable implements Runnable {

    final PremiumActivity activity;
    final String[] slides;
    final ViewPager pager;

    SliderRunnable(PremiumActivity activity, String[] slides, ViewPager pager){
        this.activity = activity;
        this.slides = slides;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (activity.currentPage == slides.length) {
            activity.currentPage = 0;
        }
        // Post-increment shows currentPage and then stores the next index, so currentPage 2 shows
        // page 2 and leaves 3.
        pager.setCurrentItem(activity.currentPage++, true);

    }
}
