package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.playback.model.DateModel;

import java.util.List;

// SKELETON (lead): the NPB helper writes it.
public class DateListView extends ListView {
    public DateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDates(List<DateModel> dates) { }
}
