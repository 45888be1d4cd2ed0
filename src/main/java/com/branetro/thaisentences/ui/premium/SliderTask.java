/*
 * Timer task that posts the slide runnable to a Handler, so the pager changes on that handler's
 * thread instead of the Timer thread.
 */
package com.branetro.thaisentences.ui.premium;

import android.os.Handler;

import java.util.TimerTask;

class SliderTask extends TimerTask {

    final Handler handler;
    final Runnable runnable;
    final PremiumActivity activity;
    SliderTask(PremiumActivity activity, Handler handler, Runnable runnable){
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
