package app.alarm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on RecyclerView children into click and long-click callbacks, passing the value of
 * e0(child) as the position.
 */
public class TapListener implements RecyclerView.t_2 {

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
                // Taps are reported as clicks in b()
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.R(e.getX(), e.getY());
                // The long press is reported only when a child lies under the touch and a listener
                // is set.
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.e0(child));
                }
            }
        });

    }

    @Override
    public void c(boolean disallowIntercept) {
    }

    @Override
    public boolean b(RecyclerView view, MotionEvent e) {

        View child = view.R(e.getX(), e.getY());
        // Because of short-circuiting, the detector receives only events that land on a child
        // while a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.e0(child));
            // Returns true only when a click was reported; all other events return false.
            return true;
        }

        return false;

    }

    @Override
    public void a(RecyclerView view, MotionEvent e) {
    }

}
