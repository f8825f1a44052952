/*
 * Exercises NewPBMyPlayerActivity under Robolectric: playing a URL from the in-process backend,
 * pausing and resuming, resolving and reloading a URL that nothing answers, D-pad and seek-bar
 * seeks, dates and items from the backend, and picking a VOD row. The static helpers start the
 * activity with paired extras, poll with real waits and send single key-down events. They can also
 * advance only the main looper's clock.
 */
package com.playback.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.yby.v12.star.tv.Launcher;
import com.yby.v12.star.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.common.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class NewPBMyPlayerActivityTest {
    static NewPBMyPlayerActivity start(String... extras) {
        Intent intent = new Intent();
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(NewPBMyPlayerActivity.class, intent).setup().get();
    }

    static void until(BooleanSupplier done) {
        // Polls up to 200 times with 50 ms real waits, about 10 seconds, then asserts once more so
        // a timeout fails with the final state.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Launcher.waitMs(50);
        assertTrue(done.getAsBoolean());
    }

    static boolean key(NewPBMyPlayerActivity a, int code) {
        // Sends only ACTION_DOWN and returns whether the activity consumed it, unlike
        // Launcher.key, which also sends ACTION_UP and returns nothing.
        return a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    static String served() throws Exception {
        // The dates endpoint for id 1001; the tests pass it as the "url" extra to play.
        return Launcher.startServer() + "getDatesById?id=1001";
    }

    static String text(NewPBMyPlayerActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static void idle(int seconds) {
        // Advances only the looper's clock, with no real sleep, so Handler delays run but
        // background threads get no time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void servedUrlPlaysWithTimeMovingThenControlsHideAndEndShowsThem() throws Exception {
        Launcher.mediaLength(60000);
        NewPBMyPlayerActivity a = start("url", served());
        until(() -> a.seekBar.getMax() == 60000);
        // After 16 looper seconds of a 60000 ms media, the clock is expected to read 00:00:1x and
        // both bars to be hidden; 50 more seconds go past the end.
        idle(16);
        assertEquals("00:01:00", text(a, R.id.duration));
        assertTrue(text(a, R.id.current_time).startsWith("00:00:1"));
        assertEquals(View.GONE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.bottomBar.getVisibility());
        idle(50);
        assertTrue(a.completed);
        assertEquals(60000, a.seekBar.getProgress());
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
    }

    @Test
    public void pauseStopsTheClockAndResumePlaysOn() throws Exception {
        ActivityController<NewPBMyPlayerActivity> c = Robolectric.buildActivity(NewPBMyPlayerActivity.class, new Intent().putExtra("url", served())).setup();
        NewPBMyPlayerActivity a = c.get();
        until(() -> a.player.getDuration() > 0);
        c.pause();
        long at = a.player.getCurrentPosition();
        idle(5);
        // While paused, 5 looper seconds must not move the position, yet playWhenReady stays true;
        // after resume, exactly 5000 ms are added.
        assertEquals(at, a.player.getCurrentPosition());
        assertTrue(a.playWhenReady);
        c.resume();
        idle(5);
        assertEquals(at + 5000, a.player.getCurrentPosition());
    }

    @Test
    public void failedUrlResolvesOnceReloadsOnceAndNextScreenUsesTheCache() throws Exception {
        int port = Launcher.freePort();
        // The static cache is emptied so the first lookup of localhost is logged, and System.out
        // is captured so log lines can be counted.
        AppGlobals.dnsCache.clear();
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            String url = "http://localhost:" + port + "/a.mp4";
            NewPBMyPlayerActivity a = start("url", url);
            until(() -> out.toString().contains("step other"));
            // With a URL that nothing answers, the right key is expected not to be consumed.
            assertFalse(key(a, KeyEvent.KEYCODE_DPAD_RIGHT));
            start("url", url);
            // More than two pieces from split means at least two "step other" lines, one from each
            // activity.
            until(() -> out.toString().split("step other").length > 2);
        } finally {
            System.setOut(old);
        }
        String log = out.toString();
        assertEquals(2, log.split("dns localhost -> ").length);
        assertEquals(3, log.split("play http://127.0.0.1:" + port + "/a.mp4").length);
    }

    @Test
    public void dpadStepsAndSeekBarDragSeekOnceDurationIsKnown() throws Exception {
        Launcher.mediaLength(600000);
        NewPBMyPlayerActivity a = start("url", served());
        until(() -> a.player.getDuration() > 0);
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One right step moves to 15000 ms; two left steps then stop at 0 instead of reaching
        // -15000.
        assertEquals(15000, a.player.getCurrentPosition(), 100);
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(key(a, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, a.player.getCurrentPosition());
        Launcher.drag(a.seekBar, 300000);
        // A drag to the middle of a 600000 ms bar; 6000 ms of slack covers rounding from pixel
        // positions.
        assertEquals(300000, a.player.getCurrentPosition(), 6000);
    }

    @Test
    public void pickingADateListsItsItemsFromTheBackend() throws Exception {
        NewPBMyPlayerActivity a = start("id", "1001", "server", Launcher.startServer());
        // Waits for three dates, then clicks the second. Its two items are expected, the first
        // shown by ItemModel.Data.toString as time and name.
        until(() -> a.dateView.getCount() == 3);
        a.dateView.performItemClick(null, 1, 1);
        until(() -> a.itemListView.getVisibility() == View.VISIBLE);
        assertEquals(2, a.itemListView.getCount());
        assertEquals("08:00 Morning News", a.itemListView.getItemAtPosition(0).toString());
    }

    @Test
    public void pickingAVodRowPlaysItsUrl() throws Exception {
        String url = served();
        NewPBMyPlayerActivity a = start("videos", "[{\"name\":\"A\",\"url\":\"" + url + "\"},{\"name\":\"B\",\"url\":\"" + url + "2\"}]");
        until(() -> a.player.getDuration() > 0);
        ListView list = a.findViewById(R.id.video_list);
        list.performItemClick(null, 1, 1);
        // The URL changes as soon as the row is clicked, and the duration reads 0 until the new
        // source is ready.
        assertEquals(url + "2", NewPBMyPlayerActivity.getVideoUrl(a));
        assertEquals(0, a.player.getDuration());
        until(() -> a.player.getDuration() > 0);
    }
}
