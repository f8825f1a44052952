package d.i.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the bundled ExoPlayer (not the real engine). prepare opens an http(s) URL for
 * real off the main thread and reports a(da) when it does not answer (or answers an error status);
 * any other source is taken as playable. A playable source lasts mediaLength ms (set by the
 * launcher), its position moving with SystemClock.uptimeMillis while playing. States: 1 idle,
 * 2 buffering, 3 ready, 4 ended. Listeners are called on the main looper.
 */
public class Ea {
    public static long mediaLength = 600000;

    public interface b {
        void B(boolean playing);

        void a(da error);

        void b(boolean playWhenReady, int state);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<b> listeners = new ArrayList<>();
    private final Runnable end = () -> setState(4);
    private boolean playWhenReady, playing;
    private int state = 1, source;
    private long duration, position, since;

    public void addListener(b listener) { listeners.add(listener); }

    public void prepare(String url) {
        int opened = ++source;
        duration = position = 0;
        setState(2);
        new Thread(() -> {
            String error = open(url);
            main.post(() -> {
                if (opened != source) return;
                if (error != null) {
                    setState(1);
                    for (b l : new ArrayList<>(listeners)) l.a(new da(error));
                } else {
                    duration = mediaLength;
                    setState(3);
                }
            });
        }, "Ea").start();
    }

    private static String open(String url) {
        if (!url.startsWith("http")) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            int code = c.getResponseCode();
            c.disconnect();
            return code < HttpURLConnection.HTTP_BAD_REQUEST ? null : "Response code: " + code + " " + url;
        } catch (Exception e) {
            return e + " " + url;
        }
    }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        position = getCurrentPosition();
        playWhenReady = play;
        setState(state);
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, duration));
        if (state == 4 && position < duration) setState(3);
        else schedule();
    }

    public void release() {
        source++;
        listeners.clear();
        main.removeCallbacks(end);
    }

    public long getDuration() { return duration; }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - since) : position;
    }

    private void setState(int newState) {
        if (newState == 4) position = duration;
        state = newState;
        boolean was = playing;
        schedule();
        for (b l : new ArrayList<>(listeners)) {
            l.b(playWhenReady, state);
            if (playing != was) l.B(playing);
        }
    }

    private void schedule() {
        since = SystemClock.uptimeMillis();
        main.removeCallbacks(end);
        playing = state == 3 && playWhenReady;
        if (playing) main.postDelayed(end, duration - position);
    }
}
