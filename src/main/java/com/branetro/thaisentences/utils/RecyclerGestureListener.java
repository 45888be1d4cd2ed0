/*
 * Gesture callbacks for RecyclerItemTouchListener: taps are reported back through the detector's
 * return value, and long presses go straight to the outer listener.
 */
package com.branetro.thaisentences.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener outer;
    final RecyclerView recyclerView;

    RecyclerGestureListener(RecyclerItemTouchListener outer, RecyclerView recyclerView) {
        this.outer = outer;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true when a tap is released,
        // which onInterceptTouchEvent treats as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && outer.listener != null) {
            outer.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
