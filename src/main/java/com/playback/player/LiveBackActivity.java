/*
 * Live-back screen built on MediaPlayer. onCreate binds the views, attaches the seek-bar and key
 * listeners, and starts an asynchronous prepare of the url extra. The prepared callback then sets
 * the progress range, starts playback and launches ProgressLoopRunnable on its own thread. A Timer
 * runs NetSpeedTimerTask every second. The static accessors let the classes in app.player.events
 * read and change the package-private state, and onDestroy stops the timer and releases the
 * player.
 */
package com.playback.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yby.v12.star.tv.R;

import java.util.Timer;

import app.lib.core.AppLog;
import app.player.events.KeyNavigationListener;
import app.player.events.LiveSeekBarListener;
import app.player.events.NetSpeedTimerTask;
import app.player.events.ProgressLoopRunnable;

/**
 * Live-back player: plays the "url" extra on MediaPlayer, shows its time and progress each second,
 * the received net speed, and hides its controls after hideThreshold seconds without a key.
 */
public class LiveBackActivity extends Activity {
    MediaPlayer player;
    View controlsView;
    TextView netSpeedView, timeView;
    SeekBar progressBar;
    /**
     * hideCounter rises through getAndIncrementHideCounter and is reset by setHideCounter.
     * hideThreshold, 5, is the hide delay given in the class doc.
     */
    int hideCounter, hideThreshold = 5;
    boolean controlsShown, netSpeedShown = true, playbackActive;
    Timer netSpeedTimer;
    /**
     * Read when the activity object is built, so the first getNetSpeed covers the time since then.
     */
    long lastRxBytes = TrafficStats.getTotalRxBytes();

    public static MediaPlayer getPlayer(LiveBackActivity a) { return a.player; }
    public static View getControlsView(LiveBackActivity a) { return a.controlsView; }
    public static TextView getNetSpeedView(LiveBackActivity a) { return a.netSpeedView; }
    public static TextView getTimeView(LiveBackActivity a) { return a.timeView; }
    public static SeekBar getProgressBar(LiveBackActivity a) { return a.progressBar; }
    public static int getAndIncrementHideCounter(LiveBackActivity a) { return a.hideCounter++; }
    public static void setHideCounter(LiveBackActivity a, int count) { a.hideCounter = count; }
    public static int getHideThreshold(LiveBackActivity a) { return a.hideThreshold; }
    public static boolean isControlsShown(LiveBackActivity a) { return a.controlsShown; }
    public static boolean isNetSpeedShown(LiveBackActivity a) { return a.netSpeedShown; }
    public static boolean isPlaybackActive(LiveBackActivity a) { return a.playbackActive; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_back);
        controlsView = findViewById(R.id.live_controls);
        timeView = findViewById(R.id.live_time);
        progressBar = findViewById(R.id.live_progress);
        netSpeedView = findViewById(R.id.live_net_speed);
        // Must follow the findViewById calls, since it sets controlsView's visibility.
        setControlsShown(this, true);
        progressBar.setOnSeekBarChangeListener(new LiveSeekBarListener(this));
        getWindow().getDecorView().findFocus().setOnKeyListener(new KeyNavigationListener(this));

        player = new MediaPlayer();
        // Playback starts only in this callback, after prepareAsync completes, so getDuration is
        // read from a prepared player.
        player.setOnPreparedListener(mp -> startPlayback());
        try {
            player.setDataSource(getIntent().getStringExtra("url"));
            player.prepareAsync();
        } catch (Exception e) {
            // The error is only logged; the player stays unprepared, so startPlayback never runs.
            AppLog.log("LiveBackActivity: cannot open " + getIntent().getStringExtra("url") + ": " + e);
        }
        netSpeedTimer = new Timer();
        // The first tick comes after one second, then one every second.
        netSpeedTimer.schedule(new NetSpeedTimerTask(this), 1000L, 1000L);
    }

    void startPlayback() {
        progressBar.setMax(player.getDuration());
        player.start();
        // Set before the progress thread starts so it sees playback as active.
        playbackActive = true;
        new Thread(new ProgressLoopRunnable(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so isPlaybackActive reports false before the player is released and set to
        // null.
        playbackActive = false;
        netSpeedTimer.cancel();
        player.release();
        player = null;
        super.onDestroy();
    }

    /** With the controls hidden, a key only shows them again; BACK still leaves. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (controlsShown || keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        setControlsShown(this, true);
        return true;
    }

    public static void setControlsShown(LiveBackActivity a, boolean shown) {
        a.controlsShown = shown;
        a.controlsView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static void seekTo(LiveBackActivity a, int position) { a.player.seekTo(position); }

    /** Each press moves 15 s from the current position, kept within the media. */
    public void stepSeek(boolean forward) {
        // Example: at 5000 ms a backward step gives -10000, which is clamped to 0. At 595000 of
        // 600000 a forward step gives 610000, which is clamped to 600000.
        int position = player.getCurrentPosition() + (forward ? 15000 : -15000);
        position = Math.max(0, Math.min(position, player.getDuration()));
        progressBar.setProgress(position);
        seekTo(this, position);
    }

    /** KB received since the last call, which the NetSpeedTimerTask makes once a second. */
    public long getNetSpeed(LiveBackActivity a) {
        long rxBytes = TrafficStats.getTotalRxBytes();
        // Integer division drops the remainder, so 3000 bytes since the last call gives 2 KB. The
        // stored count moves forward on every call.
        long speed = (rxBytes - a.lastRxBytes) / 1024;
        a.lastRxBytes = rxBytes;
        return speed;
    }
}
