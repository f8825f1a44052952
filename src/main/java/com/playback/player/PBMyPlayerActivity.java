package com.playback.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.ev.player.model.VodVideo;
import com.playback.model.ItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lib.core.DataLoader;
import app.player.adapter.ItemListAdapter;
import app.player.adapter.SourceAdapter;
import app.player.events.VideoControlBar;

// SKELETON (lead): fields and accessors; the PB helper fills the behaviour.
public class PBMyPlayerActivity extends Activity {
    public boolean panelVisible;
    public boolean stalled;
    public boolean resumeSeekPending;
    public Handler handler;
    public Runnable progressRunnable;

    APlayerAndroid aPlayer;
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
    Map<String, String> dateParams;
    List<VodVideo> episodes = new ArrayList<>();
    List<ItemModel.Data> itemData = new ArrayList<>();
    List<String> sources = new ArrayList<>();
    VodVideo currentVideo;
    String currentUrl;
    int episodeIndex, lastPosition, selectedIndex, playerPosition;
    long seekTarget, tickCounter;
    boolean autoPaused, awaitingPlayback, usingAPlayer, episodeChanging, sourceChanging, listMode,
            menuShown, opened, overlayShown, panelPinned;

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
    public static ItemListAdapter getEpisodeListHolder(PBMyPlayerActivity a) { return a.episodeAdapter; }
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
    public static long getTickCounter(PBMyPlayerActivity a) { return a.tickCounter++; }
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

    // TODO(PB helper): behaviour
    public static void afterOpen(PBMyPlayerActivity a) { }
    public static void initProgressState(PBMyPlayerActivity a) { }
    public static void onLoadFinished(PBMyPlayerActivity a) { }
    public static void pausePlayback(PBMyPlayerActivity a) { }
    public static void playUrl(PBMyPlayerActivity a, String url) { }
    public static void switchPlay(PBMyPlayerActivity a, String url) { }
    public static void refreshEpisodes(PBMyPlayerActivity a) { }
    public static void refreshView(PBMyPlayerActivity a) { }
    public static void resetPlayer(PBMyPlayerActivity a) { }
    public static void restartPlayer(PBMyPlayerActivity a) { }
    public static void selectSource(PBMyPlayerActivity a, List<String> sources, int index) { }
    public static void startPlayback(PBMyPlayerActivity a) { }

    public void hideMenu() { }
    public void refreshSourceView() { }
    public void refreshEpisodeView() { }
    public void setLoadingVisibility(int visibility) { }
    public void onPlayFinished(boolean error) { }
    public void onProgressReset(boolean previous) { }
    public void lk() { }
    public void Hk() { }
    public void onCenterKey() { }
    public void onSeekStep() { }
}
