/*
 * Player screen whose control visibility and timing go through numbered messages on uiHandler
 * rather than direct view changes. onCreate binds views, wires the listeners, fills the VOD list
 * from the videos extra, asks DataLoader for dates and starts playback. The dates answer arrives
 * on the main thread. If it holds data, prepareItems runs NewPbAdapterSetupTask, which shows the
 * dates and builds the item adapter. requestItems later fetches one date's items into
 * ItemsResponseCallback. The static accessors exist so the classes in app.player.events can reach
 * the package-private fields.
 */
package com.playback.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ev.player.model.VodVideo;
import com.ev.player.view.DateListView;
import com.google.gson.Gson;
import com.playback.model.DateModel;
import com.playback.model.ItemModel;
import com.yby.v12.star.tv.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.AppGlobals;
import app.lib.core.DataLoader;
import app.lib.core.callback.RequestCallback;
import app.player.adapter.PlaybackItemAdapter;
import app.player.adapter.VodListAdapter;
import app.player.events.ItemClickListener;
import app.player.events.ItemsResponseCallback;
import app.player.events.NewPbAdapterSetupTask;
import app.player.events.NewPbDateListType;
import app.player.events.NewPbItemListType;
import app.player.events.PbPlayerEventListener;
import app.player.events.PbPlayerHandler;
import app.player.events.PlayerKeyListener;
import app.player.events.ProgressChangeListener;
import app.player.events.VodItemClickListener;
import app.player.util.TimeUtils;
import d.i.a.b.Ea;

/**
 * Player on the bundled ExoPlayer (Ea). Intent extras: url (what to play), videos (a JSON list of
 * {name, url}, the VOD list; its first video plays when there is no url), id (playback id: its dates
 * and items come from the backend at server, default R.string.playback_server).
 */
public class NewPBMyPlayerActivity extends Activity {
    /**
     * Read by onResume and reloadStream. It starts true, so playback begins as soon as the stream
     * is ready.
     */
    public boolean playWhenReady = true;

    Ea player;
    Handler uiHandler;
    DataLoader dataLoader;
    View topBar, bottomBar, lockView;
    TextView currentTimeView, durationView;
    SeekBar seekBar;
    DateListView dateView;
    ListView itemListView;
    PlaybackItemAdapter itemAdapter;
    VodListAdapter videoListAdapter;
    /**
     * These lists start empty, not null. dates is replaced as a whole when a dates answer
     * succeeds.
     */
    List<DateModel> dates = new ArrayList<>();
    List<ItemModel.Data> items = new ArrayList<>();
    List<VodVideo> videoList = new ArrayList<>();
    VodVideo currentVideo;
    String videoUrl, playbackId;
    /**
     * VodListAdapter compares each row position with this value to mark the current video.
     */
    int currentIndex;
    boolean dnsEnabled, buffering, completed, liveMode, trackingTouch;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pb_player);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        lockView = findViewById(R.id.lock_view);
        currentTimeView = findViewById(R.id.current_time);
        durationView = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek_bar);
        dateView = findViewById(R.id.date_list);
        itemListView = findViewById(R.id.item_list);
        ListView videoListView = findViewById(R.id.video_list);
        View playerView = findViewById(R.id.player_view);

        // Created before anything else here sends messages, since every later show, hide and pause
        // message goes through it.
        uiHandler = new PbPlayerHandler(this);
        player = new Ea();
        player.addListener(new PbPlayerEventListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        playerView.setOnKeyListener(new PlayerKeyListener(this));
        playerView.requestFocus();
        dateView.setOnItemClickListener(new ItemClickListener(this));
        // The adapter wraps videoList itself, so videos added to that list appear after refresh.
        videoListAdapter = new VodListAdapter(this, videoList);
        videoListView.setAdapter(videoListAdapter);
        videoListView.setOnItemClickListener(new VodItemClickListener(this));

        String server = getIntent().getStringExtra("server");
        // The server extra overrides the resource default. This callback handles only the dates
        // answer; items use their own callback.
        dataLoader = new DataLoader(server != null ? server : getString(R.string.playback_server), new RequestCallback() {
            @Override
            public void onFailure(String strMsg) {
                // Only logs, so dates stay as they were and no items are prepared.
                AppGlobals.log("getDatesById failed strMsg ---- " + strMsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject answer = new JSONObject(response);
                    // The data field is taken as a string and parsed again into a DateModel list,
                    // which may be null; the check below covers that.
                    List<DateModel> list = new Gson().fromJson(answer.optString("data"), new NewPbDateListType(NewPBMyPlayerActivity.this).getType());
                    // Example: code 0 with one or more dates replaces dates and prepares items.
                    // code 1, an empty list, or no code at all (optInt gives -1) leaves everything
                    // unchanged.
                    if (answer.optInt("code", -1) == 0 && list != null && !list.isEmpty()) {
                        dates = list;
                        prepareItems(NewPBMyPlayerActivity.this);
                    }
                } catch (Exception e) {
                    // Parse errors are printed and the old dates are kept.
                    e.printStackTrace();
                }
            }
        });
        String videos = getIntent().getStringExtra("videos");
        if (videos != null) {
            // Each entry uses the same {name, url} shape as a program item, and only name and url
            // are copied into VodVideo.
            List<ItemModel.Data> list = new Gson().fromJson(videos, new NewPbItemListType(this).getType());
            for (ItemModel.Data video : list) {
                videoList.add(new VodVideo(video.getName(), video.getUrl()));
            }
            videoListAdapter.refresh();
        }
        playbackId = getIntent().getStringExtra("id");
        // Without an id no dates are requested, so the date and item lists stay empty.
        if (playbackId != null) {
            dataLoader.loadDates(Collections.singletonMap("id", playbackId));
        }
        videoUrl = getIntent().getStringExtra("url");
        if (videoUrl != null) {
            // The url extra takes priority over the video list, and currentVideo is not set on
            // this path.
            reloadStream(this, false);
        } else if (!videoList.isEmpty()) {
            currentVideo = videoList.get(0);
            playCurrentVideo(this);
        }
        // The controls start shown: what 5 with true is the same message stepSeek and
        // onPlaybackEnded send.
        uiHandler.obtainMessage(5, true).sendToTarget();
        uiHandler.sendEmptyMessage(8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the play wish that onPause turned off.
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the wish to play through the UI handler (what 1) and pauses.
        uiHandler.obtainMessage(1, player.getPlayWhenReady()).sendToTarget();
        // Must follow the line above. getPlayWhenReady is read first, so the message holds the
        // state from before the pause rather than false.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a delayed hide, so none run against the released
        // player.
        uiHandler.removeCallbacksAndMessages(null);
        player.release();
    }

    /** Hides the bars and the lock through the UI handler (what 4, 6, 7). */
    public static void hideControls(NewPBMyPlayerActivity a) {
        setControlsShown(a, false);
    }

    public static void showControls(NewPBMyPlayerActivity a) {
        setControlsShown(a, true);
    }

    static void setControlsShown(NewPBMyPlayerActivity a, boolean shown) {
        // The same boolean goes to what 4, 6 and 7, queued in that order.
        for (int what : new int[]{4, 6, 7}) a.uiHandler.obtainMessage(what, shown).sendToTarget();
    }

    /** The controls hide 15 s after they were last shown. */
    public static void startHideTimer(NewPBMyPlayerActivity a) {
        // Cancels any earlier pending what 5, so only the latest call counts. Calls at 0 s and 10
        // s hide the controls at 25 s.
        a.uiHandler.removeMessages(5);
        a.uiHandler.sendMessageDelayed(a.uiHandler.obtainMessage(5, false), 15000);
    }

    public static void onPlaybackEnded(NewPBMyPlayerActivity a) {
        // Marks the end and brings the controls back.
        a.completed = true;
        a.uiHandler.obtainMessage(5, true).sendToTarget();
    }

    public static void playCurrentVideo(NewPBMyPlayerActivity a) {
        // currentVideo must be set before this is called. Its URL becomes videoUrl, and it is
        // played without DNS replacement.
        a.videoUrl = a.currentVideo.getUrl();
        reloadStream(a, false);
    }

    /** Shows the dates and builds the items' adapter, on the main thread. */
    public static void prepareItems(NewPBMyPlayerActivity a) {
        // runOnUiThread runs the task at once when already on the main thread, otherwise it is
        // posted; the dates callback is already on the main thread.
        a.runOnUiThread(new NewPbAdapterSetupTask(a));
    }

    public static void showItems(NewPBMyPlayerActivity a) {
        a.itemListView.setVisibility(View.VISIBLE);
    }

    /** Plays videoUrl again; with useDns its host is replaced by the address in AppGlobals.dnsCache. */
    public static void reloadStream(NewPBMyPlayerActivity a, boolean useDns) {
        String url = a.videoUrl;
        Uri uri = Uri.parse(url);
        // Looked up before useDns is checked. The value is null when the host was never resolved,
        // and then the URL is left as is.
        String address = AppGlobals.dnsCache.get(uri.getHost());
        if (useDns && !TextUtils.isEmpty(address)) {
            url = uri.buildUpon().encodedAuthority(uri.getPort() < 0 ? address : address + ":" + uri.getPort()).build().toString();
        }
        AppGlobals.log("play " + url);
        // The play wish is set before prepare so the new stream starts or waits according to
        // playWhenReady.
        a.player.setPlayWhenReady(a.playWhenReady);
        a.player.prepare(url);
    }

    /** Asks the backend for the items of the date at position, answered to ItemsResponseCallback. */
    public static void requestItems(NewPBMyPlayerActivity a, String playbackId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", playbackId);
        // position must be a valid index into dates, which is filled only by a successful dates
        // answer.
        params.put("date", a.dates.get(position).getDate());
        a.dataLoader.loadItems(params, new ItemsResponseCallback(a));
    }

    /** Seeks only when the target is more than a second away from the position. */
    public static void seekIfNeeded(NewPBMyPlayerActivity a, int position) {
        // Example: a target of 30500 with the position at 30000 differs by 500 ms and is skipped;
        // 32000 differs by 2000 ms and seeks.
        if (Math.abs(position - a.player.getCurrentPosition()) > 1000) {
            seek(a, position);
        }
    }

    /** Each press moves 15 s and shows the controls. */
    public void stepSeek(boolean forward) {
        // Only the lower bound is clamped. At 10000 ms a backward step gives -5000, which becomes
        // 0.
        seek(this, Math.max(0, player.getCurrentPosition() + (forward ? 15000 : -15000)));
        uiHandler.obtainMessage(5, true).sendToTarget();
    }

    static void seek(NewPBMyPlayerActivity a, long position) {
        AppGlobals.log("seek " + position);
        a.player.seekTo(position);
        // The bar and time text are taken from getCurrentPosition after seekTo, not from the
        // requested value, and are cast to int for the views.
        a.seekBar.setProgress((int) a.player.getCurrentPosition());
        a.currentTimeView.setText(TimeUtils.formatTime((int) a.player.getCurrentPosition()));
    }
}
