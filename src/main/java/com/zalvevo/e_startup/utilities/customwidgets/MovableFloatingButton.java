/*
 * Handles touches itself. The down event records the finger's screen position and its offset to
 * the button, each move places the button at the finger plus that offset, clamped to the parent,
 * and the up event tells a tap from a drag by how far the finger travelled from the down point.
 */
package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag anywhere inside its parent. A touch that moves less
 * than a few pixels counts as a tap and fires the click listener.
 */
public class MovableFloatingButton extends FloatingActionButton {
    /**
     * Measured in raw screen pixels, not scaled by density; travel under 10 on both axes counts as
     * a tap.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10f;
    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingButton(Context context) {
        super(context);
    }

    public MovableFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The offset keeps the button's grip point under the finger instead of jumping its
                // corner there: a button at x=100 touched at raw 130 gives dX=-30.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                // Returning true on down is what makes the move and up events of this gesture
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // Raw coordinates are used because getX shifts as the button moves; the clamp to
                // 0..parent width minus button width keeps the button fully inside.
                float newX = Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() + dY));
                setX(newX);
                setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Measured from the down point, not the last move, so a drag that comes back near
                // its start still counts as a tap.
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
