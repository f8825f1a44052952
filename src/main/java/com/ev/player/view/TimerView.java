/*
 * Text view that shows a millisecond count as HH:mm:ss, with negative values shown as zeros.
 */
package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.player.util.TimeUtils;

public class TimerView extends TextView {
    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextByMillisecond(int ms) {
        setText(TimeUtils.formatTime(ms));
    }
}
