/*
 * Callbacks a gesture handler delivers: confirmed taps, long presses, scroll steps with deltas,
 * pointer changes, and multi-touch moves with deltas and two points' coordinates.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureListener {
    void onSingleTapConfirmed(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onScrollStep(MotionEvent event, float deltaX, float deltaY);

    void onPointerEvent(MotionEvent event, int upPointerIndex);

    void onMultiTouchMove(MotionEvent event, float deltaX, float deltaY, float upX1, float upY1, float upX2, float upY2);
}
