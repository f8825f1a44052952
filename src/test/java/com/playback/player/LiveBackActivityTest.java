/*
 * Drives LiveBackActivity under Robolectric with a 600000 ms media length and real sleeps. In one
 * run it checks that the progress bar and time text follow the player, that a drag and the right
 * key seek, and that the speed text shows received bytes per second. It also checks that the
 * controls hide after idle time and that a key while they are hidden only brings them back.
 */
package com.playback.player;

import static com.yby.v12.star.tv.Launcher.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.TrafficStats;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;

import app.player.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleep.class)
public class LiveBackActivityTest {

    @Test
    public void followsPlaybackSeeksStepsShowsSpeedAndHides() {
        mediaLength(600000);
        LiveBackActivity a = Robolectric.buildActivity(LiveBackActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:9/live.mp4")).setup().get();
        key(a, KEYCODE_DPAD_UP); // restarts the hide count
        // Adds 120 KB to the shadowed total of received bytes. The loop below polls up to 30 times
        // at 50 ms until the speed text reaches seven characters, the length of "120KB/s".
        ShadowTrafficStats.setTotalRxBytes((int) TrafficStats.getTotalRxBytes() + 120 * 1024);
        for (int i = 0; i < 30 && a.netSpeedView.length() < 7; i++) waitMs(50);
        assertEquals("120KB/s", a.netSpeedView.getText().toString());
        waitMs(3100);
        int at = a.progressBar.getProgress();
        // The bar may trail the player's position, but by less than 1500 ms.
        assertTrue(at > 0 && a.player.getCurrentPosition() - at < 1500);
        assertEquals(600000, a.progressBar.getMax());
        assertEquals(TimeUtils.formatTime(at), a.timeView.getText().toString());
        drag(a.progressBar, 300000);
        at = a.player.getCurrentPosition();
        assertEquals(300000, at, 3000);
        key(a, KEYCODE_DPAD_RIGHT); // six ticks after the first key would hide the controls; this one restarts the count
        assertEquals(at + 15000, a.player.getCurrentPosition());
        // The controls are still shown 4000 ms after the right key and gone 2500 ms later, which
        // brackets the hide delay the test expects.
        waitMs(4000);
        assertEquals(View.VISIBLE, a.controlsView.getVisibility());
        waitMs(2500);
        assertEquals(View.GONE, a.controlsView.getVisibility());
        at = a.player.getCurrentPosition();
        int bar = a.progressBar.getProgress();
        key(a, KEYCODE_DPAD_LEFT); // only shows the controls again
        assertEquals(View.VISIBLE, a.controlsView.getVisibility());
        // While the controls were hidden, the left key is expected not to seek, so position and
        // bar stay within 1000 ms of their earlier values.
        assertEquals(at, a.player.getCurrentPosition(), 1000);
        assertEquals(bar, a.progressBar.getProgress(), 1000);
        key(a, KEYCODE_DPAD_RIGHT);
        assertEquals(at + 15000, a.player.getCurrentPosition(), 1000);
    }
}
