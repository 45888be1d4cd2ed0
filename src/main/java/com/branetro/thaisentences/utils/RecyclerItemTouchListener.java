/*
 * Turns touches on RecyclerView rows into item click and long-click callbacks. It feeds events to
 * a GestureDetector driven by RecyclerGestureListener, which reads the listener field directly.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView));//provide instance of customized simpleOnGestureListener
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Events reach the detector only while a row lies under the touch and a listener is set.
        // The position may be RecyclerView.NO_POSITION for a row that is not bound to the adapter.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            // Returning true claims the rest of the gesture, and its later events go to the empty
            // onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
