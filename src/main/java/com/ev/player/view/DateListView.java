/*
 * List view that shows catch-up dates one per row.
 */
package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.playback.model.DateModel;

import java.util.List;

/**
 * The dates of a catch-up channel, one row each.
 */
public class DateListView extends ListView {
    public DateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter on each call, and rows show each DateModel's toString, which is its
     * date string.
     */
    public void setDates(List<DateModel> dates) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dates));
    }
}
