/*
 * Tests PBMyPlayerActivity on a 1920x1080 landscape screen with two udp sources and three episodes
 * as default extras. It covers both player engines, the control bar, broadcasts, key-driven
 * panels, auto pause, the lists, backend items, and completion and error handling. Before each
 * test the media length is set to 600000 ms, start builds the activity and idles the looper 600
 * ms, and end destroys it. The activity's static accessors read its engines, handler, panel and
 * indexes.
 */
package com.playback.player;

import static com.playback.player.PBMyPlayerActivity.*;
import static com.yby.v12.star.tv.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.yby.v12.star.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.player.events.PlayerRegistry;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class PBMyPlayerActivityTest {
    ActivityController<PBMyPlayerActivity> c;
    PBMyPlayerActivity a;

    void start(String... kv) {
        // Default extras; pairs in kv put afterwards replace a default with the same key.
        Intent i = new Intent().putExtra("sources", "[\"udp://s0\",\"udp://s1\"]").putExtra("episodes",
                "[{\"name\":\"A\",\"url\":\"udp://a\"},{\"name\":\"B\",\"url\":\"udp://b\"},{\"name\":\"C\",\"url\":\"udp://c\"}]");
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        c = Robolectric.buildActivity(PBMyPlayerActivity.class, i).setup();
        a = c.get();
        // Gives posted setup work 600 ms of looper time before any assertion.
        idle(600);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View v(int id) { return a.findViewById(id); }
    String text(int id) { return ((TextView) v(id)).getText().toString(); }
    APlayerAndroid ap() { return getAPlayer(a); }

    void row(int id, int n) {
        ((ListView) v(id)).performItemClick(null, n, n);
        // Clicks with a null view, so the item listener gets only position and id; 600 ms follow
        // so the switch can happen.
        idle(600);
    }

    void broadcast(int type, int index) {
        // Each broadcast uses the action "com.pb.msg" with int extras type and index; 100 looper
        // ms let the receiver act.
        a.sendBroadcast(new Intent("com.pb.msg").putExtra("type", type).putExtra("index", index));
        idle(100);
    }

    @Before
    public void length() {
        mediaLength(600000);
    }

    @After
    public void end() {
        // Destroys the controller from the last start; tests that start twice destroy the first
        // one themselves.
        c.destroy();
    }

    @Test
    public void opensOnAPlayerPlaysTicksAndShowsStall() {
        start();
        assertEquals(4, ap().getState());
        assertEquals("00:10:00", text(R.id.text_total_time));
        waitMs(2100);
        assertNotEquals("00:00:00", text(R.id.text_current_time));
        assertEquals(View.GONE, v(R.id.spinner).getVisibility());
        // Two direct runs of the progress runnable with no time between them are expected to show
        // the spinner and a loading text with the episode name.
        a.progressRunnable.run();
        a.progressRunnable.run();
        idle(0);
        assertEquals(View.VISIBLE, v(R.id.spinner).getVisibility());
        assertEquals("Loading A", text(R.id.buffer_text_top));
    }

    @Test
    public void registersItsControlBar() {
        start();
        assertSame(getControlPanel(a), PlayerRegistry.registry.get("pb"));
    }

    @Test
    public void mediaPlayerPlaysAndSwitchesLineAtSamePosition() {
        start("player", "mediaplayer");
        MediaPlayer mp = getVitamioPlayer(a);
        assertTrue(mp.isPlaying());
        assertEquals("00:10:00", text(R.id.text_total_time));
        idle(5000);
        row(R.id.source_list, 1);
        assertEquals(DataSource.toDataSource("udp://s1"), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying() && mp.getCurrentPosition() >= 5000);
    }

    @Test
    public void controlBarStepsSeeksOnceAndButtons() {
        start();
        // Down moves focus to the seek bar; left at 0 leaves seekProgress at 0, and three right
        // steps of 15000 ms make 45000.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        SeekBar bar = (SeekBar) v(R.id.video_progress);
        assertTrue(bar.isFocused());
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, getControlPanel(a).seekProgress);
        for (int i = 0; i < 3; i++) key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitMs(700);
        assertEquals(45000, bar.getProgress());
        // After 700 ms the bar already shows 45000 but the engine has not moved; 600 ms later it
        // has, so the stepped seeks reach the engine once, after a delay.
        assertTrue(ap().getPosition() < 10000);
        waitMs(600);
        assertTrue(ap().getPosition() >= 45000);
        v(R.id.foward_play).performClick();
        idle(0);
        assertEquals(3, ap().getState());
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(4, ap().getState());
        v(R.id.foward_previous).performClick();
        // Previous on the first episode keeps index 0.
        assertEquals(0, getEpisodeIndex(a));
        v(R.id.foward_next).performClick();
        idle(600);
        assertEquals("udp://b", getCurrentUrl(a));
        assertEquals(4, ap().getState());
    }

    @Test
    public void broadcastsSeekChangeEpisodeAndHideMenus() {
        start();
        idle(59400);
        broadcast(2, 15);
        // The clock is about 59500 ms here, so type 2 with 15 ends near 45000, that is 15 seconds
        // back, and type 3 with 100 ends near 100000.
        assertEquals(45000, ap().getPosition(), 600);
        broadcast(3, 100);
        assertEquals(100000, ap().getPosition(), 600);
        broadcast(5, -1);
        assertEquals(1, getEpisodeIndex(a));
        broadcast(4, -1);
        assertEquals("udp://a", getCurrentUrl(a));
        key(a, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, v(R.id.left_menu).getVisibility());
        broadcast(11, -1);
        assertEquals(View.GONE, v(R.id.left_menu).getVisibility());
        // with only the ijk player on the bar, a relative seek moves that player
        long[] sought = {-1};
        // The subclass reports a position of 30000 and a duration of 600000 and records the seek
        // target; type 1 with 10 is then expected to seek to 40000.
        getControlPanel(a).mPlayer = new IjkMediaPlayer() {
            @Override public long getCurrentPosition() { return 30000; }
            @Override public long getDuration() { return 600000; }
            @Override public void seekTo(long ms) { sought[0] = ms; }
        };
        getControlPanel(a).setAPlayer(null);
        broadcast(1, 10);
        assertEquals(40000, sought[0]);
    }

    @Test
    public void keysShowAndHidePanelsThroughTheHandler() {
        start();
        int[] keys = {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_DPAD_DOWN};
        int[] views = {R.id.left_menu, R.id.bottom_menu, R.id.top_bar, R.id.panel, R.id.bottom_layout};
        for (int shown : new int[]{View.VISIBLE, View.GONE}) {
            // Each pass presses menu, info and down; after the first pass all five views are
            // expected to be shown, after the second all hidden, leaving panelVisible false.
            for (int k : keys) key(a, k);
            for (int id : views) assertEquals(shown, v(id).getVisibility());
        }
        assertFalse(a.panelVisible);
    }

    @Test
    public void autoPauseLoopsOnBothEngines() {
        start("autoPause", "true");
        // Auto pause starts with message 10086 pending on the control handler, and handling that
        // message directly ends the pause.
        assertTrue(isAutoPaused(a) && ap().getState() == 3 && getControlHandler(a).hasMessages(10086));
        getControlHandler(a).handleMessage(Message.obtain(null, 10086));
        assertTrue(!isAutoPaused(a) && ap().getState() == 4);
        c.destroy();
        start("player", "mediaplayer", "autoPause", "true");
        MediaPlayer mp = getVitamioPlayer(a);
        // On MediaPlayer the auto pause runs on the looper clock: paused by 4500 ms and playing
        // again 5000 ms later.
        idle(4500);
        assertFalse(mp.isPlaying());
        idle(5000);
        assertTrue(mp.isPlaying());
    }

    @Test
    public void listsPickEpisodesAndSourceResumesOnce() {
        start();
        row(R.id.list_view, 1);
        assertEquals("udp://b", getCurrentUrl(a));
        APlayerAndroid engine = ap();
        // Picking the row that is already playing keeps the same engine instance.
        row(R.id.list_view, 1);
        assertSame(engine, ap());
        row(R.id.episode_list, 2);
        assertEquals("udp://c", getCurrentUrl(a));
        idle(5000);
        row(R.id.source_list, 0);
        assertEquals("udp://s0", getCurrentUrl(a));
        // A source change resumes from the position reached, at least 5000 ms, while picking an
        // episode afterwards starts near 0.
        assertTrue(ap().getPosition() >= 5000);
        row(R.id.list_view, 0);
        assertTrue(ap().getPosition() < 1000);
    }

    @Test
    public void backendItemsReplaceEpisodesAndNoneKeepThem() throws Exception {
        String server = startServer();
        start("server", server, "id", "1001");
        // Real waits, because the backend's answer arrives over a socket on another thread. Id
        // 1001 gives two items that replace the three episodes, and id 9999 gives none, so the
        // extras' episodes stay.
        waitMs(1500);
        assertEquals("Morning News", getEpisodes(a).get(0).getName());
        assertEquals(2, ((ListView) v(R.id.episode_list)).getCount());
        c.destroy();
        start("server", server, "id", "9999");
        waitMs(1500);
        assertEquals("A", getEpisodes(a).get(0).getName());
    }

    @Test
    public void playCompleteRestartsNonHttpOnceThenNextAndErrorsToast() {
        mediaLength(3000);
        start();
        APlayerAndroid first = ap();
        idle(2500);
        // With a 3000 ms media, after 2500 ms the engine has been replaced but the episode is
        // unchanged; after 3100 ms more the index moves to the next episode.
        assertNotSame(first, ap());
        assertEquals(0, getEpisodeIndex(a));
        idle(3100);
        assertEquals(1, getEpisodeIndex(a));
        broadcast(3, 9999);
        assertEquals("PLAYRE_RESULT_SEEKERROR", ShadowToast.getTextOfLatestToast());
        c.destroy();
        start("episodes", "[{\"name\":\"H\",\"url\":\"http://127.0.0.1:9/h\"}]");
        first = ap();
        waitMs(1000);
        assertEquals("PLAYRE_RESULT_OPENRROR", ShadowToast.getTextOfLatestToast());
        // An http episode on a port nothing answers shows the open-error toast and keeps the same
        // engine, so it is not restarted.
        assertSame(first, ap());
    }

    @Test
    public void menuIconFocusBackButtonAndPlayerWrapper() {
        start();
        key(a, KeyEvent.KEYCODE_MENU);
        v(R.id.menu_icon).requestFocus();
        // Focus is read from the drawable resource the icon's background was created from.
        assertEquals(R.drawable.menu_icon_click, shadowOf(v(R.id.menu_icon).getBackground()).getCreatedFromResId());
        v(R.id.back_button).performClick();
        idle(0);
        assertEquals(View.GONE, v(R.id.top_bar).getVisibility());
        assertEquals(R.drawable.menu_icon_nor, shadowOf(v(R.id.menu_icon).getBackground()).getCreatedFromResId());
        touch(v(R.id.player_wrapper));
        // A touch on the player wrapper is expected to move focus to list_view.
        assertTrue(v(R.id.list_view).isFocused());
    }
}
