package com.aplayer.aplayerandroid;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain stand-in for the native APlayer engine: it decodes and shows nothing. It keeps the
 * engine's states (1 opening, 3 paused, 4 playing, 6 closing, 0 closed) and a position that moves
 * with SystemClock.uptimeMillis while playing, over a media of mediaLength ms. An http(s) URL is
 * tried with a real connection off the main thread ("0x80000001" when it does not answer); other
 * URLs open at once. A seek outside the media is a seek error ("0x80000002"). Listeners are
 * called on the main looper; any thread may call it.
 */
public class APlayerAndroid {
    /** Length in ms of every opened media; the launcher sets it. */
    public static int mediaLength = 600000;

    public interface OnOpenSuccessListener { void onOpenSuccess(); }
    public interface OnOpenCompleteListener { void onOpenComplete(boolean success); }
    public interface OnPlayCompleteListener { void onPlayComplete(String msg); }
    public interface OnPlayStateChangeListener { void onPlayStateChange(int now, int before); }
    public interface OnSeekCompleteListener { void onSeekComplete(); }
    public interface OnBufferListener { void onBuffer(int progress); }
    public interface OnShowSubtitleListener { void onShowSubtitle(String subtitle); }
    public interface OnSurfaceDestroyListener { void onSurfaceDestroy(); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private OnOpenSuccessListener openSuccess;
    private OnOpenCompleteListener openComplete;
    private OnPlayCompleteListener playComplete;
    private OnPlayStateChangeListener stateChange;
    private OnSeekCompleteListener seekComplete;
    private int state, base, opens;
    private long since;

    public void setOnOpenSuccessListener(OnOpenSuccessListener l) { openSuccess = l; }
    public void setOnOpenCompleteListener(OnOpenCompleteListener l) { openComplete = l; }
    public void setOnPlayCompleteListener(OnPlayCompleteListener l) { playComplete = l; }
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener l) { stateChange = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekComplete = l; }
    // Nothing here buffers, shows subtitles or owns a surface: these listeners are never called.
    public void setOnBufferListener(OnBufferListener l) { }
    public void setOnShowSubtitleListener(OnShowSubtitleListener l) { }
    public void setOnSurfaceDestroyListener(OnSurfaceDestroyListener l) { }

    public synchronized int open(String url) {
        main.removeCallbacksAndMessages(null);
        int id = ++opens;
        base = 0;
        setState(1);
        if (!url.startsWith("http")) {
            opened(id, true);
            return 0;
        }
        new Thread(() -> {
            boolean ok;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.getResponseCode();
                c.disconnect();
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            opened(id, ok);
        }).start();
        return 0;
    }

    private synchronized void opened(int id, boolean ok) {
        if (id != opens) return;
        if (ok) {
            setState(3);
            main.post(() -> openSuccess.onOpenSuccess());
            main.post(() -> openComplete.onOpenComplete(true));
        } else {
            setState(0);
            main.post(() -> playComplete.onPlayComplete("0x80000001"));
        }
    }

    public synchronized int play() {
        if (state != 3) return -1;
        since = SystemClock.uptimeMillis();
        setState(4);
        main.postDelayed(end, mediaLength - base);
        return 0;
    }

    public synchronized int pause() {
        if (state != 4) return -1;
        base = getPosition();
        main.removeCallbacks(end);
        setState(3);
        return 0;
    }

    public synchronized int getState() { return state; }

    public synchronized int getPosition() {
        return state == 4 ? (int) Math.min(mediaLength, base + SystemClock.uptimeMillis() - since) : base;
    }

    public synchronized int setPosition(int ms) {
        if (ms < 0 || ms > mediaLength) {
            main.post(() -> playComplete.onPlayComplete("0x80000002"));
            return -1;
        }
        base = ms;
        since = SystemClock.uptimeMillis();
        if (state == 4) {
            main.removeCallbacks(end);
            main.postDelayed(end, mediaLength - base);
        }
        main.post(() -> seekComplete.onSeekComplete());
        return 0;
    }

    public int getDuration() { return mediaLength; }

    /** Stops at once; no listener is called afterwards. */
    public synchronized void destroy() {
        main.removeCallbacksAndMessages(null);
        opens++;
        state = 0;
    }

    private synchronized void end() {
        base = mediaLength;
        setState(6);
        setState(0);
        main.post(() -> playComplete.onPlayComplete("0x0"));
    }

    private void setState(int now) {
        int before = state;
        state = now;
        main.post(() -> stateChange.onPlayStateChange(now, before));
    }
}
