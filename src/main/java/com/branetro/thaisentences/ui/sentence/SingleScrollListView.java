/*
 * Extends ListView so that, when single-scroll mode is on, a drag ends by snapping to one item
 * with that item centred. dispatchTouchEvent records the finger's starting y and feeds moves to a
 * VelocityTracker. On ACTION_UP it picks the first or last visible item from the drag direction,
 * speed and child positions, then scrolls there with an offset that centres an item taking 86% of
 * the height. With single-scroll off, no tracker is kept, and SentencesActivity turns the mode on
 * for flash cards.
 */
package com.branetro.thaisentences.ui.sentence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ListView;

public class SingleScrollListView extends ListView {
    private boolean singleScroll = false;

    /**
     * Speed in pixels per second above which a lift counts as a fling. touchSlop is the pixel
     * distance a drag must exceed to snap, and scrollDuration is the snap animation length in
     * milliseconds.
     */
    private final float flingVelocity = 2000;
    private final int touchSlop = 20;
    private  final int scrollDuration = 100;

    public SingleScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private VelocityTracker velocityTracker = null;
    private float downY = 0;
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down event itself is not added to the tracker, so velocity is measured from the
        // first move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (singleScroll) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
            }
            downY = event.getY();
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (velocityTracker != null) {

                // Snaps only after a drag longer than touchSlop; a 15 px move does not snap.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    // Units of 1000 give pixels per second, matching flingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity();
                    double scale = 0.86;
                    // A height of 1000 gives 500 - 430 = 70 px, the same offset SentencesActivity
                    // uses in card mode.
                    int offset = (getHeight() / 2) - (int) (getHeight() * scale)
                        / 2;
                    // The finger moved down, so earlier content is coming into view. A fast fling
                    // snaps to the first visible item; otherwise the first item wins if its bottom
                    // is still at or below the middle.
                    if (event.getY() > downY) {

                        if (yvel > flingVelocity) {
                            smoothScrollToPositionFromTop(getFirstVisiblePosition(), offset, scrollDuration);

                        } else {
                            View firstChild = getChildAt(0);
                            if (firstChild != null) {
                                int firstChildBottom = firstChild.getBottom();
                                if (firstChildBottom >= (getHeight() / 2)) {
                                    smoothScrollToPositionFromTop(getFirstVisiblePosition(), offset, scrollDuration);
                                } else {
                                    smoothScrollToPositionFromTop(getLastVisiblePosition(), offset, scrollDuration);

                                }
                            }
                        }

                    } else {

                        // The finger moved up, so a fast fling goes to the last visible item.
                        // Otherwise the second child wins once its top is at or above the middle:
                        // with height 1000, a top at 480 snaps forward and a top at 520 snaps
                        // back.
                        if (yvel < -flingVelocity) {
                            smoothScrollToPositionFromTop(getLastVisiblePosition(), offset, scrollDuration);
                        } else {
                            View lastChild = getChildAt(1);
                            if (lastChild != null) {
                                int lastChildTop = lastChild.getTop();
                                if (lastChildTop <= (getHeight() / 2)) {
                                    smoothScrollToPositionFromTop(getLastVisiblePosition(), offset, scrollDuration);
                                } else {

                                    smoothScrollToPositionFromTop(getFirstVisiblePosition(), offset, scrollDuration);

                                }
                            }
                        }

                    }

                }
                // The tracker is recycled and cleared on every lift, so each gesture starts with a
                // fresh one.
                velocityTracker.recycle();
            }
            velocityTracker = null;
            if( !singleScroll){
                return super.dispatchTouchEvent(event);
            }else{
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    return super.dispatchTouchEvent(event);
                }
            }
        }
        // In single mode every event that reaches here is recorded. A tracker is created if none
        // exists, and downY is reset with it.
        if( singleScroll ) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                downY = event.getY();
            }
            velocityTracker.addMovement(event);
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * Returns an item position, not a pixel offset.
     */
    public int getVerticalScrollOffset() {
        return getFirstVisiblePosition();
    }
    public void setSingleScroll(boolean value){
        singleScroll = value;
    }
}
