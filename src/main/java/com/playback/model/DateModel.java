package com.playback.model;

/**
 * One date of a catch-up channel, as yyyy-MM-dd.
 */
public class DateModel {
    public String date;

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return date;
    }
}
