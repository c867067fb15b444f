/*
 * Delayed callback that fans one saved MotionEvent out to every listener of a GestureHandler. Kind
 * 0 reports a confirmed single tap; any other kind reports a long press.
 */
package gesture;

import android.view.MotionEvent;

public final class GestureDispatchTask implements Runnable {
    public final int kind;

    public final GestureHandler detector;
    public final MotionEvent event;

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                GestureHandler handler = detector;
                MotionEvent e = event;

                // Clears the handler's pending tap reference before notifying, so it no longer
                // points at this finished task.
                handler.tapTask = null;
                for (GestureListener listener: handler.listeners) {
                    listener.onSingleTapConfirmed(e);
                }
                return;
            }
            default: {
                GestureHandler handler = detector;
                MotionEvent e = event;

                // Also resets the handler's state to 0 and clears its long-press reference before
                // any listener is notified.
                handler.state = 0;
                handler.longPressTask = null;
                for (GestureListener listener: handler.listeners) {
                    listener.onLongPress(e);
                }
                return;
            }
        }
    }

    public GestureDispatchTask(GestureHandler detector, MotionEvent event, int kind) {
        this.kind = kind;
        this.detector = detector;
        this.event = event;
    }
}
