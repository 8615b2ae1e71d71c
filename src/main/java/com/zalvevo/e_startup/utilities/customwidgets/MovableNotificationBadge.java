package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The notification bell button: round and draggable inside its parent like MovableFloatingButton,
 * a tap opens the notifications through the click listener.
 */
public class MovableNotificationBadge extends MovableFloatingButton {

    public MovableNotificationBadge(Context context) {
        super(context);
    }

    public MovableNotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableNotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
