package com.playback.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

// SKELETON (lead): fields and accessors; the LB helper fills the behaviour.
public class LiveBackActivity extends Activity {
    MediaPlayer player;
    View controlsView;
    TextView netSpeedView, timeView;
    SeekBar progressBar;
    int hideCounter, hideThreshold;
    boolean controlsShown, netSpeedShown, playbackActive;

    public static MediaPlayer getPlayer(LiveBackActivity a) { return a.player; }
    public static View getControlsView(LiveBackActivity a) { return a.controlsView; }
    public static TextView getNetSpeedView(LiveBackActivity a) { return a.netSpeedView; }
    public static TextView getTimeView(LiveBackActivity a) { return a.timeView; }
    public static SeekBar getProgressBar(LiveBackActivity a) { return a.progressBar; }
    public static int getHideCounter(LiveBackActivity a) { return a.hideCounter++; }
    public static void setHideCounter(LiveBackActivity a, int count) { a.hideCounter = count; }
    public static int getHideThreshold(LiveBackActivity a) { return a.hideThreshold; }
    public static boolean isControlsShown(LiveBackActivity a) { return a.controlsShown; }
    public static boolean isNetSpeedShown(LiveBackActivity a) { return a.netSpeedShown; }
    public static boolean isPlaybackActive(LiveBackActivity a) { return a.playbackActive; }

    // TODO(LB helper): behaviour
    public static void setControlsShown(LiveBackActivity a, boolean shown) { a.controlsShown = shown; }
    public static void seekTo(LiveBackActivity a, int position) { }

    public void stepSeek(boolean forward) { }

    public long getNetSpeed(LiveBackActivity a) { return 0; }
}
