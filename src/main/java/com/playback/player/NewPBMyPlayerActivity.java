package com.playback.player;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ev.player.model.VodVideo;
import com.ev.player.view.DateListView;
import com.playback.model.DateModel;
import com.playback.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

import app.player.adapter.PlaybackItemAdapter;
import app.player.adapter.VodListAdapter;
import d.i.a.b.Ea;

// SKELETON (lead): fields and accessors; the NPB helper fills the behaviour.
public class NewPBMyPlayerActivity extends Activity {
    public boolean playWhenReady;

    Ea player;
    Handler uiHandler;
    View topBar, bottomBar, lockView;
    TextView currentTimeView, durationView;
    SeekBar seekBar;
    DateListView dateView;
    ListView itemListView;
    PlaybackItemAdapter itemAdapter;
    VodListAdapter videoListAdapter;
    List<DateModel> dates = new ArrayList<>();
    List<ItemModel.Data> items = new ArrayList<>();
    List<VodVideo> videoList = new ArrayList<>();
    VodVideo currentVideo;
    String videoUrl, playbackId;
    int currentIndex;
    boolean dnsEnabled, buffering, completed, liveMode, trackingTouch;

    public static Ea getPlayer(NewPBMyPlayerActivity a) { return a.player; }
    public static Ea getExoPlayer(NewPBMyPlayerActivity a) { return a.player; }
    public static Handler getUiHandler(NewPBMyPlayerActivity a) { return a.uiHandler; }
    public static View getTopBar(NewPBMyPlayerActivity a) { return a.topBar; }
    public static View getBottomBar(NewPBMyPlayerActivity a) { return a.bottomBar; }
    public static View getLockView(NewPBMyPlayerActivity a) { return a.lockView; }
    public static TextView getCurrentTimeView(NewPBMyPlayerActivity a) { return a.currentTimeView; }
    public static TextView getDurationView(NewPBMyPlayerActivity a) { return a.durationView; }
    public static SeekBar getSeekBar(NewPBMyPlayerActivity a) { return a.seekBar; }
    public static DateListView getDateView(NewPBMyPlayerActivity a) { return a.dateView; }
    public static ListView getItemListView(NewPBMyPlayerActivity a) { return a.itemListView; }
    public static PlaybackItemAdapter getItemAdapter(NewPBMyPlayerActivity a) { return a.itemAdapter; }
    public static void setItemAdapter(NewPBMyPlayerActivity a, PlaybackItemAdapter adapter) { a.itemAdapter = adapter; }
    public static VodListAdapter getVideoListAdapter(NewPBMyPlayerActivity a) { return a.videoListAdapter; }
    public static List<DateModel> getDates(NewPBMyPlayerActivity a) { return a.dates; }
    public static List<ItemModel.Data> getItems(NewPBMyPlayerActivity a) { return a.items; }
    public static void setItems(NewPBMyPlayerActivity a, List<ItemModel.Data> items) { a.items = items; }
    public static List<VodVideo> getVideoList(NewPBMyPlayerActivity a) { return a.videoList; }
    public static void setCurrentVideo(NewPBMyPlayerActivity a, VodVideo video) { a.currentVideo = video; }
    public static String getVideoUrl(NewPBMyPlayerActivity a) { return a.videoUrl; }
    public static String getPlaybackId(NewPBMyPlayerActivity a) { return a.playbackId; }
    public static int getCurrentIndex(NewPBMyPlayerActivity a) { return a.currentIndex; }
    public static void setCurrentIndex(NewPBMyPlayerActivity a, int index) { a.currentIndex = index; }
    public static boolean isDnsEnabled(NewPBMyPlayerActivity a) { return a.dnsEnabled; }
    public static void setDnsEnabled(NewPBMyPlayerActivity a, boolean enabled) { a.dnsEnabled = enabled; }
    public static void setBuffering(NewPBMyPlayerActivity a, boolean buffering) { a.buffering = buffering; }
    public static void setCompleted(NewPBMyPlayerActivity a, boolean completed) { a.completed = completed; }
    public static void setLiveMode(NewPBMyPlayerActivity a, boolean live) { a.liveMode = live; }
    public static void setTrackingTouch(NewPBMyPlayerActivity a, boolean tracking) { a.trackingTouch = tracking; }

    // TODO(NPB helper): behaviour
    public static void hideControls(NewPBMyPlayerActivity a) { }
    public static void showControls(NewPBMyPlayerActivity a) { }
    public static void startHideTimer(NewPBMyPlayerActivity a) { }
    public static void onPlaybackEnded(NewPBMyPlayerActivity a) { }
    public static void playCurrentVideo(NewPBMyPlayerActivity a) { }
    public static void prepareItems(NewPBMyPlayerActivity a) { }
    public static void showItems(NewPBMyPlayerActivity a) { }
    public static void reloadStream(NewPBMyPlayerActivity a, boolean useDns) { }
    public static void requestItems(NewPBMyPlayerActivity a, String playbackId, int position) { }
    public static void seekIfNeeded(NewPBMyPlayerActivity a, int position) { }

    public void stepSeek(boolean forward) { }
}
