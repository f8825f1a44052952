/*
 * Runs a catch-up/VOD player screen on one of two engines and feeds it a list of programs.
 * onCreate picks the engine and builds the control bar and the message handlers. It asks the
 * backend for dates and then for the first date's items, and builds the item list from the extras.
 * It also starts two one-second timers and plays the first episode. Most actions are not done
 * inline: show, play and setLoadingVisibility post numbered messages to the handlers. The static
 * accessors give the listener and handler classes in app.player.events the screen's
 * package-private state. Handlers, the control bar and the list adapter must exist before any call
 * that uses them.
 */
package com.playback.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.ev.player.model.VodVideo;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.playback.model.DateModel;
import com.playback.model.ItemModel;
import com.yby.v12.star.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.lib.core.AppLog;
import app.lib.core.DataLoader;
import app.lib.core.callback.RequestCallback;
import app.player.adapter.ItemListAdapter;
import app.player.adapter.SourceAdapter;
import app.player.events.AdapterSetupTask;
import app.player.events.BackClickListener;
import app.player.events.BufferListener;
import app.player.events.ControlHideTask;
import app.player.events.ControlReceiver;
import app.player.events.DateListType;
import app.player.events.EpisodeClickListener;
import app.player.events.HandlerPingTask;
import app.player.events.ItemListType;
import app.player.events.ItemsCallback;
import app.player.events.MenuFocusListener;
import app.player.events.OpenCompleteListener;
import app.player.events.OpenSuccessListener;
import app.player.events.PbPlayerFocusClickListener;
import app.player.events.PbPlayerTouchListener;
import app.player.events.PlayCompleteListener;
import app.player.events.PlayStateListener;
import app.player.events.PlaybackMessageHandler;
import app.player.events.PlaybackState;
import app.player.events.PlayerRegistry;
import app.player.events.PositionClickListener;
import app.player.events.PositionUpdater;
import app.player.events.ProgressHandler;
import app.player.events.SeekCompleteListener;
import app.player.events.ShowSubtitleListener;
import app.player.events.SourceClickListener;
import app.player.events.SourceMessageHandler;
import app.player.events.SurfaceDestroyListener;
import app.player.events.VideoControlBar;
import app.player.events.VitamioMessageHandler;

/**
 * Catch-up / VOD player screen. It plays on the APlayer engine, or on android.media.MediaPlayer
 * (its "vitamio" player) when started with extra player=mediaplayer. Extras (Strings): url,
 * episodes (JSON [{"name":..,"url":..}]), sources (JSON array of source-line URLs), server (backend,
 * default R.string.playback_server), id (asks the backend for its dates and program items) and
 * autoPause=true (PlaybackState.autoPauseEnabled).
 */
public class PBMyPlayerActivity extends Activity {
    /**
     * Flipped by INFO in onKeyDown; read and set elsewhere through the public field.
     */
    public boolean panelVisible;
    /**
     * Cleared by initProgressState each time a new media starts.
     */
    public boolean stalled;
    /**
     * Set by selectSource and consumed once by switchPlay, so only a source change resumes from
     * seekTarget.
     */
    public boolean resumeSeekPending;
    /**
     * Runs progressRunnable; initProgressState removes its pending run before a new media.
     */
    public Handler handler;
    public Runnable progressRunnable;

    /**
     * Stays null on the MediaPlayer path, because restartPlayer is only called when usingAPlayer
     * is set.
     */
    APlayerAndroid aPlayer;
    /**
     * Non-null only on the MediaPlayer path; pausePlayback, selectSource and togglePlay pick the
     * engine by testing this field against null.
     */
    MediaPlayer vitamioPlayer;
    VideoControlBar controlPanel;
    Handler controlHandler;
    Handler sourceHandler;
    Handler timerHandler;
    View bottomMenuView, leftMenuView, panelView, topBar, spinnerView, menuIconView;
    TextView bufferTextTop, bufferTextBottom;
    ListView episodeListView, listView;
    ItemListAdapter episodeAdapter;
    SourceAdapter sourceAdapter;
    DataLoader dataLoader;
    /**
     * Holds only the id; the date is added to a copy per request, so this map never carries a
     * date.
     */
    Map<String, String> dateParams;
    /**
     * Derived from itemData by refreshEpisodes and shared in place with listView's ArrayAdapter,
     * so it must be mutated rather than replaced.
     */
    List<VodVideo> episodes = new ArrayList<>();
    /**
     * Source list for episodes; setEpisodeItems may swap the reference, which is why
     * refreshEpisodes builds a new ItemListAdapter each time.
     */
    List<ItemModel.Data> itemData = new ArrayList<>();
    /**
     * Also backs sourceAdapter, so changes show after refreshSourceView.
     */
    List<String> sources = new ArrayList<>();
    VodVideo currentVideo;
    String currentUrl;
    /**
     * episodeIndex indexes episodes; selectedIndex is copied from it by refreshEpisodeView.
     */
    int episodeIndex, lastPosition, selectedIndex, playerPosition;
    /**
     * seekTarget is the position selectSource read from the running engine; tickCounter is zeroed
     * per media and read-and-bumped by getAndIncrementTickCounter.
     */
    long seekTarget, tickCounter;
    boolean autoPaused, awaitingPlayback, usingAPlayer, episodeChanging, sourceChanging, listMode,
            menuShown, opened, overlayShown, panelPinned;
    Handler playHandler;
    Timer pingTimer, hideTimer;
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_player);
        bottomMenuView = findViewById(R.id.bottom_menu);
        leftMenuView = findViewById(R.id.left_menu);
        panelView = findViewById(R.id.panel);
        topBar = findViewById(R.id.top_bar);
        spinnerView = findViewById(R.id.spinner);
        menuIconView = findViewById(R.id.menu_icon);
        bufferTextTop = findViewById(R.id.buffer_text_top);
        bufferTextBottom = findViewById(R.id.buffer_text_bottom);
        episodeListView = findViewById(R.id.episode_list);
        listView = findViewById(R.id.list_view);
        ListView sourceList = findViewById(R.id.source_list);
        View wrapper = findViewById(R.id.player_wrapper);

        handler = new Handler();
        progressRunnable = new PositionUpdater(this);
        controlHandler = new PlaybackMessageHandler(this);
        playHandler = new SourceMessageHandler(this);
        sourceHandler = new VitamioMessageHandler(this);
        timerHandler = new ProgressHandler(this);
        // Any other value of the extra, and a missing extra, chooses APlayer.
        if (!"mediaplayer".equals(getIntent().getStringExtra("player"))) {
            usingAPlayer = true;
        } else {
            vitamioPlayer = new MediaPlayer();
            // VideoControlBar pauses before it seeks; this engine plays on once the seek is done.
            vitamioPlayer.setOnSeekCompleteListener(MediaPlayer::start);
        }
        // On the APlayer path vitamioPlayer is still null here; that engine is handed to the bar
        // afterwards by restartPlayer.
        controlPanel = new VideoControlBar(this, getWindow().getDecorView(), vitamioPlayer,
                findViewById(R.id.surface_view), findViewById(R.id.bottom_layout), "0");
        // Must follow the control bar's creation, since restartPlayer calls
        // controlPanel.setAPlayer. With no previous engine it opens nothing.
        if (usingAPlayer) restartPlayer(this);
        new PlayerRegistry().register("pb", controlPanel);

        dateParams = new HashMap<>();
        // A missing id extra is sent as an empty id.
        dateParams.put("id", extra("id", ""));
        // Server falls back to the playback_server string; a failed date request is only logged
        // and the item list stays as built from the extras.
        dataLoader = new DataLoader(extra("server", getString(R.string.playback_server)), new RequestCallback() {
            @Override
            public void onFailure(String strMsg) {
                AppLog.log("getDatesById failed strMsg ---- " + strMsg);
            }

            @Override
            public void onSuccess(String response) {
                // The items of the first date are asked for; no date keeps the items as they are.
                try {
                    // An answer with no "data" field, a non-array "data" or an empty list throws
                    // here or at get(0), and the catch below logs it.
                    List<DateModel> dates = new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject().get("data").toString(),
                            new DateListType(PBMyPlayerActivity.this).getType());
                    // Copied so the shared dateParams never gains the date key.
                    Map<String, String> params = new HashMap<>(dateParams);
                    params.put("date", dates.get(0).getDate());
                    dataLoader.loadItems(params, new ItemsCallback(PBMyPlayerActivity.this));
                } catch (Exception e) {
                    AppLog.log("getDatesById no date ---- " + response);
                }
            }
        });

        Gson gson = new Gson();
        String json = getIntent().getStringExtra("sources");
        if (json != null) sources.addAll(Arrays.asList(gson.fromJson(json, String[].class)));
        json = getIntent().getStringExtra("episodes");
        // The url extra wins; otherwise the first source line is used. For example, no url and
        // sources ["s1","s2"] give "s1", and neither gives "".
        String url = extra("url", sources.isEmpty() ? "" : sources.get(0));
        if (json != null) {
            // The episodes JSON replaces the list wholesale, and the url is then used only as
            // playback order dictates.
            itemData = gson.fromJson(json, new ItemListType(this).getType());
        } else if (!url.isEmpty()) {
            // With no episodes JSON, one item is made whose name and url are both the URL. With no
            // URL either, the list stays empty and nothing plays below.
            ItemModel.Data item = new ItemModel.Data();
            item.name = item.url = url;
            itemData.add(item);
        }
        // Must be set before refreshEpisodes, which casts this adapter to ArrayAdapter and
        // notifies it.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, episodes));
        listView.setOnItemClickListener(new PositionClickListener(this));
        episodeListView.setOnItemClickListener(new EpisodeClickListener(this));
        sourceAdapter = new SourceAdapter(this, sources);
        sourceList.setAdapter(sourceAdapter);
        sourceList.setOnItemClickListener(new SourceClickListener(this));
        menuIconView.setOnFocusChangeListener(new MenuFocusListener(this));
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        wrapper.setOnClickListener(new PbPlayerFocusClickListener(this));
        wrapper.setOnTouchListener(new PbPlayerTouchListener(this));
        wrapper.requestFocus();

        receiver = new ControlReceiver(this);
        IntentFilter filter = new IntentFilter("com.pb.msg");
        // From API 33 a receiver registered at runtime needs an export flag; it is registered
        // exported so broadcasts of com.pb.msg from outside the app also arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Both tasks fire every second after a one-second delay until onDestroy; onSeekStep and
        // onSeekStepDone replace pingTimer.
        pingTimer = new Timer();
        pingTimer.schedule(new HandlerPingTask(this), 1000, 1000);
        hideTimer = new Timer();
        hideTimer.schedule(new ControlHideTask(this), 1000, 1000);

        // Builds episodes and episodeAdapter before AdapterSetupTask runs and before playback can
        // call episodeAdapter.setSelectedIndex.
        refreshEpisodes(this);
        handler.post(new AdapterSetupTask(this));
        if (!episodes.isEmpty()) {
            // episodeIndex is still 0 here, matching the episode picked.
            currentVideo = episodes.get(0);
            startPlayback(this);
        }
        // Extra autoPause=true switches on the auto-pause loops: the MediaPlayer's starts here (-100).
        PlaybackState.autoPauseEnabled = Boolean.parseBoolean(getIntent().getStringExtra("autoPause"));
        // The first auto-pause message (-100) goes to the control handler 5000 ms after start;
        // parseBoolean of a missing extra is false.
        if (PlaybackState.autoPauseEnabled) controlHandler.sendEmptyMessageDelayed(-100, 5000);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: receiver and timers first so nothing posts new work, then all pending
        // handler messages, then the engines.
        unregisterReceiver(receiver);
        pingTimer.cancel();
        hideTimer.cancel();
        // The control bar's timers may never have been created, hence the null checks.
        if (controlPanel.hideTimer != null) controlPanel.hideTimer.cancel();
        if (controlPanel.seekTimer != null) controlPanel.seekTimer.cancel();
        for (Handler h : new Handler[]{handler, controlHandler, playHandler, sourceHandler, timerHandler}) {
            h.removeCallbacksAndMessages(null);
        }
        resetPlayer(this);
        // aPlayer is destroyed by resetPlayer above; the MediaPlayer is released separately
        // because only one of the two exists.
        if (vitamioPlayer != null) vitamioPlayer.release();
        super.onDestroy();
    }

    /** MENU shows or hides the menus and the top bar, INFO the panel, DPAD down the control bar. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The new state is the opposite of what the left menu shows now, so one key both
                // opens and closes all three.
                menuShown = leftMenuView.getVisibility() != View.VISIBLE;
                showMenus(menuShown);
                return true;
            case KeyEvent.KEYCODE_INFO:
                show(1, !panelVisible);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                show(5, controlPanel.getVisibility() != View.VISIBLE);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns the fallback only when the extra is absent; an empty string extra is returned as is.
     */
    String extra(String name, String fallback) {
        String value = getIntent().getStringExtra(name);
        return value == null ? fallback : value;
    }

    /**
     * The change is applied later on the control handler, with the flag passed as the message
     * object.
     */
    void show(int what, boolean shown) {
        controlHandler.obtainMessage(what, shown).sendToTarget();
    }

    /**
     * Posts message 2 with the channel in arg1 and the URL captured at call time: startPlayback
     * passes 1, selectSource 2.
     */
    static void play(PBMyPlayerActivity a, int channel) {
        a.playHandler.obtainMessage(2, channel, 0, a.currentUrl).sendToTarget();
    }

    /**
     * Static accessors so the app.player.events classes can reach the screen's package-private
     * state.
     */
    public static APlayerAndroid getAPlayer(PBMyPlayerActivity a) { return a.aPlayer; }
    public static MediaPlayer getVitamioPlayer(PBMyPlayerActivity a) { return a.vitamioPlayer; }
    public static VideoControlBar getControlPanel(PBMyPlayerActivity a) { return a.controlPanel; }
    public static Handler getControlHandler(PBMyPlayerActivity a) { return a.controlHandler; }
    public static Handler getSourceHandler(PBMyPlayerActivity a) { return a.sourceHandler; }
    public static Handler getTimerHandler(PBMyPlayerActivity a) { return a.timerHandler; }
    public static View getBottomMenuView(PBMyPlayerActivity a) { return a.bottomMenuView; }
    public static View getLeftMenuView(PBMyPlayerActivity a) { return a.leftMenuView; }
    public static View getPanelView(PBMyPlayerActivity a) { return a.panelView; }
    public static View getTopBar(PBMyPlayerActivity a) { return a.topBar; }
    public static View getSpinnerView(PBMyPlayerActivity a) { return a.spinnerView; }
    public static View getMenuIconView(PBMyPlayerActivity a) { return a.menuIconView; }
    public static TextView getBufferTextTop(PBMyPlayerActivity a) { return a.bufferTextTop; }
    public static TextView getBufferTextBottom(PBMyPlayerActivity a) { return a.bufferTextBottom; }
    public static ListView getEpisodeListView(PBMyPlayerActivity a) { return a.episodeListView; }
    public static ListView getListView(PBMyPlayerActivity a) { return a.listView; }
    public static ItemListAdapter getEpisodeAdapter(PBMyPlayerActivity a) { return a.episodeAdapter; }
    public static void setEpisodeAdapter(PBMyPlayerActivity a, ItemListAdapter adapter) { a.episodeAdapter = adapter; }
    public static SourceAdapter getSourceAdapter(PBMyPlayerActivity a) { return a.sourceAdapter; }
    public static DataLoader getDataLoader(PBMyPlayerActivity a) { return a.dataLoader; }
    public static Map<String, String> getDateParams(PBMyPlayerActivity a) { return a.dateParams; }
    public static List<VodVideo> getEpisodes(PBMyPlayerActivity a) { return a.episodes; }
    public static List<ItemModel.Data> getItemData(PBMyPlayerActivity a) { return a.itemData; }
    public static void setEpisodeItems(PBMyPlayerActivity a, List<ItemModel.Data> items) { a.itemData = items; }
    public static List<String> getSources(PBMyPlayerActivity a) { return a.sources; }
    public static void setCurrentVideo(PBMyPlayerActivity a, VodVideo video) { a.currentVideo = video; }
    public static String getCurrentUrl(PBMyPlayerActivity a) { return a.currentUrl; }
    public static int getEpisodeIndex(PBMyPlayerActivity a) { return a.episodeIndex; }
    public static void setEpisodeIndex(PBMyPlayerActivity a, int index) { a.episodeIndex = index; }
    public static int getLastPosition(PBMyPlayerActivity a) { return a.lastPosition; }
    public static void setLastPosition(PBMyPlayerActivity a, int position) { a.lastPosition = position; }
    public static int getSelectedIndex(PBMyPlayerActivity a) { return a.selectedIndex; }
    public static void setPlayerPosition(PBMyPlayerActivity a, int position) { a.playerPosition = position; }
    public static long getSeekTarget(PBMyPlayerActivity a) { return a.seekTarget; }
    /**
     * Returns the old value then increments; for example, from 0 the calls return 0, 1, 2.
     */
    public static long getAndIncrementTickCounter(PBMyPlayerActivity a) { return a.tickCounter++; }
    public static void setTickCounter(PBMyPlayerActivity a, long count) { a.tickCounter = count; }
    public static boolean isAutoPaused(PBMyPlayerActivity a) { return a.autoPaused; }
    public static void setAutoPaused(PBMyPlayerActivity a, boolean paused) { a.autoPaused = paused; }
    public static boolean isAwaitingPlayback(PBMyPlayerActivity a) { return a.awaitingPlayback; }
    public static void setAwaitingPlaybackFlag(PBMyPlayerActivity a, boolean awaiting) { a.awaitingPlayback = awaiting; }
    public static boolean isUsingAPlayer(PBMyPlayerActivity a) { return a.usingAPlayer; }
    public static void setUsingAPlayer(PBMyPlayerActivity a, boolean using) { a.usingAPlayer = using; }
    public static void setEpisodeChanging(PBMyPlayerActivity a, boolean changing) { a.episodeChanging = changing; }
    public static void setSourceChanging(PBMyPlayerActivity a, boolean changing) { a.sourceChanging = changing; }
    public static void setListMode(PBMyPlayerActivity a, boolean mode) { a.listMode = mode; }
    public static void setMenuShown(PBMyPlayerActivity a, boolean shown) { a.menuShown = shown; }
    public static void setOpened(PBMyPlayerActivity a, boolean opened) { a.opened = opened; }
    public static void setOverlayShown(PBMyPlayerActivity a, boolean shown) { a.overlayShown = shown; }
    public static void setPanelPinned(PBMyPlayerActivity a, boolean pinned) { a.panelPinned = pinned; }

    /** Called right after the engine opens a URL: waits for it to play, loading view shown. */
    public static void afterOpen(PBMyPlayerActivity a) {
        // The loading text uses currentVideo, so it must be set before an open.
        a.awaitingPlayback = true;
        a.setLoadingVisibility(View.VISIBLE);
    }

    /** A new media: the old progress tick loop stops and the bar starts from 0. */
    public static void initProgressState(PBMyPlayerActivity a) {
        a.handler.removeCallbacks(a.progressRunnable);
        a.lastPosition = 0;
        a.tickCounter = 0;
        a.stalled = false;
        a.controlPanel.updateProgress(0);
        a.controlPanel.setCurrentTime(0);
    }

    public static void onLoadFinished(PBMyPlayerActivity a) {
        // Message 5 on the play handler marks the end of a load.
        a.playHandler.sendEmptyMessage(5);
    }

    public static void pausePlayback(PBMyPlayerActivity a) {
        // Picks the MediaPlayer when it exists, else APlayer; on the APlayer path aPlayer must not
        // have been reset to null.
        if (a.vitamioPlayer != null) a.vitamioPlayer.pause(); else a.aPlayer.pause();
        a.controlPanel.setPlaying(false);
    }

    /** MediaPlayer path: plays the URL from its start. */
    public static void playUrl(PBMyPlayerActivity a, String url) {
        try {
            // reset puts a reused MediaPlayer back to its idle state, which setDataSource needs;
            // prepare blocks until the media is ready.
            a.vitamioPlayer.reset();
            a.vitamioPlayer.setDataSource(url);
            a.vitamioPlayer.prepare();
        } catch (Exception e) {
            AppLog.log("playUrl failed ---- " + url + " " + e);
            // On failure the bar and the episode selection stay as they were.
            return;
        }
        a.vitamioPlayer.start();
        a.controlPanel.setDuration(a.vitamioPlayer.getDuration());
        a.controlPanel.setPlaying(true);
        // Requires refreshEpisodes to have run, since episodeAdapter is created there.
        a.episodeAdapter.setSelectedIndex(a.episodeIndex);
        a.refreshEpisodeView();
    }

    /** MediaPlayer path, another source line: plays the URL on from the position it was left at. */
    public static void switchPlay(PBMyPlayerActivity a, String url) {
        // Plays from the start first, then seeks; the seek-complete listener set in onCreate
        // starts playback again after the jump.
        playUrl(a, url);
        if (a.resumeSeekPending) {
            // Cleared before seeking so a later plain playUrl starts from 0.
            a.resumeSeekPending = false;
            a.vitamioPlayer.seekTo((int) a.seekTarget);
        }
    }

    /** The episodes (both lists) become the program items. */
    public static void refreshEpisodes(PBMyPlayerActivity a) {
        a.episodes.clear();
        // Rebuilt in place, because listView's adapter holds this very list.
        for (ItemModel.Data item : a.itemData) a.episodes.add(new VodVideo(item.getName(), item.getUrl()));
        ((ArrayAdapter<?>) a.listView.getAdapter()).notifyDataSetChanged();
        // A new adapter rather than a notify, since itemData may now be a different list object.
        setEpisodeAdapter(a, new ItemListAdapter(a, a.itemData));
        a.episodeListView.setAdapter(a.episodeAdapter);
    }

    public static void refreshView(PBMyPlayerActivity a) {
        a.refreshSourceView();
        a.refreshEpisodeView();
    }

    public static void resetPlayer(PBMyPlayerActivity a) {
        if (a.aPlayer != null) a.aPlayer.destroy();
        // Nulled so a second call cannot destroy the same engine twice.
        a.aPlayer = null;
    }

    /** A fresh engine with this screen's listeners; one that replaces a live engine reopens the URL. */
    public static void restartPlayer(PBMyPlayerActivity a) {
        // Kept so it can be torn down only after the new engine is wired in.
        APlayerAndroid old = a.aPlayer;
        a.aPlayer = new APlayerAndroid();
        // All listeners are attached before any open, so the first callbacks reach this screen.
        a.aPlayer.setOnOpenSuccessListener(new OpenSuccessListener(a));
        a.aPlayer.setOnOpenCompleteListener(new OpenCompleteListener(a));
        a.aPlayer.setOnPlayCompleteListener(new PlayCompleteListener(a));
        a.aPlayer.setOnPlayStateChangeListener(new PlayStateListener(a));
        a.aPlayer.setOnSeekCompleteListener(new SeekCompleteListener(a));
        a.aPlayer.setOnBufferListener(new BufferListener(a));
        a.aPlayer.setOnShowSubtitleListener(new ShowSubtitleListener(a));
        a.aPlayer.setOnSurfaceDestroyListener(new SurfaceDestroyListener(a));
        a.controlPanel.setAPlayer(a.aPlayer);
        if (old != null) {
            old.destroy();
            // Reopens currentUrl only when an engine was replaced; the first call in onCreate
            // opens nothing.
            a.aPlayer.open(a.currentUrl);
        }
    }

    /** Another source line: the current position is taken on to it. */
    public static void selectSource(PBMyPlayerActivity a, List<String> sources, int index) {
        // The position comes from whichever engine is in use; index must lie inside sources.
        a.seekTarget = a.vitamioPlayer != null ? a.vitamioPlayer.getCurrentPosition() : a.aPlayer.getPosition();
        a.resumeSeekPending = true;
        a.currentUrl = sources.get(index);
        play(a, 2);
    }

    public static void startPlayback(PBMyPlayerActivity a) {
        // currentVideo must be set first; the panel view is cast to TextView, so the layout's
        // panel must be one.
        a.currentUrl = a.currentVideo.getUrl();
        ((TextView) a.panelView).setText(a.currentVideo.getName());
        play(a, 1);
    }

    public void hideMenu() {
        showMenus(false);
    }

    /** The left and bottom menus and the top bar (PlaybackMessageHandler 4, 6, 7). */
    void showMenus(boolean shown) {
        // The same flag goes to all three messages, so the menus and the top bar always change
        // together.
        for (int what : new int[]{4, 6, 7}) show(what, shown);
    }

    public void refreshSourceView() {
        sourceAdapter.notifyDataSetChanged();
    }

    public void refreshEpisodeView() {
        // Keeps selectedIndex equal to episodeIndex and scrolls both lists to it.
        selectedIndex = episodeIndex;
        listView.setSelection(selectedIndex);
        episodeListView.setSelection(selectedIndex);
    }

    /** Shown through the control handler (buffer text, then the spinner), hidden at once. */
    public void setLoadingVisibility(int visibility) {
        // Showing posts message 8 with the text, then message 3; any other visibility is applied
        // to the spinner directly.
        if (visibility == View.VISIBLE) {
            controlHandler.obtainMessage(8, "Loading " + currentVideo).sendToTarget();
            controlHandler.sendEmptyMessage(3);
        } else {
            spinnerView.setVisibility(visibility);
        }
    }

    /** The media ended: the next episode plays, if there is one. */
    public void onPlayFinished(boolean error) {
        // An error leaves the current episode; after the last episode changeEpisode does nothing.
        if (!error) changeEpisode(false);
    }

    /** Previous (true) or next (false) episode, when there is one. */
    public void changeEpisode(boolean previous) {
        // For example, with 3 episodes at index 2, next gives 3, which is out of range, so the
        // call returns with nothing changed.
        int index = episodeIndex + (previous ? -1 : 1);
        if (index < 0 || index >= episodes.size()) return;
        episodeIndex = index;
        currentVideo = episodes.get(index);
        startPlayback(this);
    }

    /** Play button: a playing engine pauses (SourceMessageHandler 4), a paused one plays on. */
    public void togglePlay() {
        // On APlayer the playing test is a state of 4; pausing goes through message 4 while
        // resuming is done inline.
        if (vitamioPlayer != null ? vitamioPlayer.isPlaying() : aPlayer.getState() == 4) {
            playHandler.sendEmptyMessage(4);
        } else {
            if (vitamioPlayer != null) vitamioPlayer.start(); else aPlayer.play();
            controlPanel.setPlaying(true);
        }
    }

    /** After the step seek (Timer thread): the progress pings that onSeekStep stopped go on. */
    public void onSeekStepDone() {
        // A new Timer is built because a cancelled Timer cannot be scheduled again.
        pingTimer = new Timer();
        pingTimer.schedule(new HandlerPingTask(this), 1000, 1000);
    }

    public void onCenterKey() {
        togglePlay();
    }

    /** A DPAD step moves the bar by hand: no progress ping moves it back before the seek. */
    public void onSeekStep() {
        // Stops the progress pings; onSeekStepDone must follow, or progress stays frozen.
        pingTimer.cancel();
    }
}
