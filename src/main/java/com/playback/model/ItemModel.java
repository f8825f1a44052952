package com.playback.model;

import java.util.List;

/**
 * The backend's answer: code 0 with data, another code when there is none.
 */
public class ItemModel {
    public int code;
    public List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One program item of a date: its start time, name and the URL that plays it.
     */
    public static class Data {
        public String time;
        public String name;
        public String url;

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return time == null ? name : time + " " + name;
        }
    }
}
