/*
 * Plain holder for a video's name and URL, both public and mutable.
 */
package com.ev.player.model;

/**
 * One playable video: its name and URL.
 */
public class VodVideo {
    public String name;
    public String url;

    public VodVideo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * ArrayAdapter rows show this name.
     */
    @Override
    public String toString() {
        return name;
    }
}
