/*
 * A GestureDetector decides which touch sequences count: taps are reported from
 * onInterceptTouchEvent when the detector's onTouchEvent returns true for the single-tap-up event,
 * and long presses are reported from the detector's onLongPress callback.
 */
package app.alarm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on RecyclerView children into click and long-click callbacks, passing the value of
 * getChildAdapterPosition(child) as the position.
 */
public class TapListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public TapListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {

        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps are reported as clicks in onInterceptTouchEvent()
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), so
                    // listeners must check the position before using it.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuit evaluation, the detector only receives events located over a
        // child while a listener is set, so touches outside the items never start a long press.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            // Returning true makes the RecyclerView intercept the gesture, so the child receives a
            // cancel rather than handling the touch itself.
            return true;
        }

        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

}
