/*
 * Runs one activity under Robolectric as an interactive session and provides shared helpers for
 * the player tests. run builds the activity, then reads commands such as "key DPAD_RIGHT", "row
 * list_view 2" or "show", echoes each as "> line", prints failures as "! exception" lines and
 * tears the activity down at the end of input. Keys, touches and drags idle the main looper after
 * dispatch, and waitMs advances wall time and looper time together. screen prints the view tree so
 * a session can be followed as text.
 */
package com.yby.v12.star.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aplayer.aplayerandroid.APlayerAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import d.i.a.b.Ea;

/**
 * The host's part only: starts the activity named by -Dactivity (intent extras from -Dextra.KEY=VALUE)
 * under Robolectric and plays the commands read from standard input, one a line, as a TV remote and the
 * system would. Not a test: surefire's patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land", shadows = Launcher.RealSleep.class)
public class Launcher {
    /**
     * The toast printed by the last screen call, kept so the same toast is not printed again.
     */
    static String lastToast;

    /** As on a device, SystemClock.sleep waits on the wall clock (waitMs keeps the looper's clock with it). */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                // Blocks the calling thread for real; on interrupt the flag is set again, since
                // this sleep cannot throw.
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String name = System.getProperty("activity", "PBMyPlayerActivity");
        // A name without a dot is taken as a class in com.playback.player; asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Class<? extends Activity> cls = Class.forName(name.contains(".") ? name : "com.playback.player." + name)
                .asSubclass(Activity.class);
        Intent intent = new Intent();
        for (String key : System.getProperties().stringPropertyNames()) {
            // -Dextra.id=1001 becomes the string extra id; "extra." is six characters, hence
            // substring(6).
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), System.getProperty(key));
        }
        // The default length is 600000 ms, ten minutes.
        mediaLength(Integer.parseInt(System.getProperty("media.length", "600000")));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity a = controller.get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                // Words are split on runs of whitespace; an exception from one command is printed
                // and the session goes on.
                command(a, line.split("\\s+"));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
        // When standard input ends, the lifecycle is run down in order.
        controller.pause().stop().destroy();
    }

    static void command(Activity a, String[] w) {
        switch (w[0]) {
            case "key":
                // key NAME [view]: the optional view gets focus first, and NAME is the KeyEvent
                // constant without KEYCODE_, for example "key DPAD_DOWN video_progress".
                if (w.length > 2) view(a, w[2]).requestFocus();
                key(a, KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
                break;
            case "click":
                view(a, w[1]).performClick();
                break;
            case "touch":
                touch(view(a, w[1]));
                break;
            case "row":
                AdapterView<?> list = (AdapterView<?>) view(a, w[1]);
                int n = Integer.parseInt(w[2]);
                // row LIST N passes the child view of row N, offset by the first visible position,
                // and its adapter id; for a row off screen the view is null.
                list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                break;
            case "drag":
                drag((SeekBar) view(a, w[1]), Integer.parseInt(w[2]));
                break;
            case "broadcast":
                Intent intent = new Intent(w[1]);
                for (int i = 2; i < w.length; i++) {
                    String[] kv = w[i].split("=", 2);
                    // Each extra is KEY=INT, split at the first "=", as in "broadcast com.pb.msg
                    // type=2 index=15"; a missing value throws ArrayIndexOutOfBoundsException and
                    // a non-number throws NumberFormatException.
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                }
                a.sendBroadcast(intent);
                break;
            case "wait":
                waitMs(Long.parseLong(w[1]));
                // wait and show return early: wait already advances the looper, and show only
                // reads.
                return;
            case "show":
                System.out.print(screen(a));
                return;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
        // After any action the main looper runs every task now due, so a following show reflects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(Activity a, String idName) {
        // Id names are looked up in the app package; an unknown name gives id 0, no view, and an
        // error that names it.
        View v = a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        if (v == null) throw new IllegalArgumentException("no view " + idName);
        return v;
    }

    /** Lets ms pass on the wall clock and the main looper's clock together, so Timer threads and Handler delays both run. */
    public static void waitMs(long ms) {
        // Moves in steps of at most 50 ms, so 120 ms becomes 50, 50 and 20; during each step other
        // threads run on the real clock, and then the looper catches up.
        for (long left = ms; left > 0; left -= 50) {
            long step = Math.min(50, left);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    public static void key(Activity a, int keyCode) {
        // Down then up, as one press of a remote; the idle then runs what the handlers posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events are at (1,1) with the same down time and the up 50 ms later, which makes a
        // tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the bar's thumb from its progress to value, so its listener sees fromUser=true. */
    public static void drag(SeekBar bar, int value) {
        long t = SystemClock.uptimeMillis();
        // The drag starts where the thumb is now, so the move changes progress from there.
        float from = thumbX(bar, bar.getProgress()), to = thumbX(bar, value);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static float thumbX(SeekBar bar, int value) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // With width 1000, left padding 10, max 600000 and value 300000, x is 10 + 1000 * 0.5 =
        // 510; the max is raised to at least 1 so a zero max does not divide by zero.
        return bar.getPaddingLeft() + width * (float) value / Math.max(bar.getMax(), 1);
    }

    public static void mediaLength(int ms) {
        // Every MediaPlayer data source reports ms as its duration, and the same length is written
        // to two static fields.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(ms, 0));
        APlayerAndroid.mediaLength = ms;
        Ea.mediaLength = ms;
    }

    /** A local port that nothing listens on (now). */
    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            // The socket closes on return, so the port is free at that moment but may be taken
            // before it is used.
            return socket.getLocalPort();
        }
    }

    /** Starts the backend stand-in in this process on a free port with its data file; returns its base URL. */
    public static String startServer() throws Exception {
        int port = freePort();
        // Loaded by name through reflection from the default package and given the port and the
        // data file path; main must return for startServer to continue.
        Class.forName("PlaybackServer").getMethod("main", String[].class)
                .invoke(null, (Object) new String[]{String.valueOf(port), "stubs/playback-data.txt"});
        return "http://127.0.0.1:" + port + "/";
    }

    /** Each shown view that has an id or text: id name, class, visibility, text, a bar's progress/max, list rows. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        dump(a.getWindow().getDecorView(), sb, "");
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when it differs from the one printed last.
        if (toast != null && !toast.equals(lastToast)) sb.append("toast: ").append(toast).append('\n');
        lastToast = toast;
        return sb.toString();
    }

    static String name(View v, boolean pkg) {
        try {
            // With pkg set this reads the id's package name, used to skip framework ids; otherwise
            // it reads the entry name.
            return pkg ? v.getResources().getResourcePackageName(v.getId()) : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null; // a generated id without a name
        }
    }

    static void dump(View v, StringBuilder sb, String indent) {
        String id = null;
        // Views with framework ids, such as android:id/content, count as having no id.
        if (v.getId() != View.NO_ID && !"android".equals(name(v, true))) id = name(v, false);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        boolean shown = v.getVisibility() == View.VISIBLE;
        // A view gets a line if it has an app id, or if it is shown and has text; the children of
        // a view without a line keep the same indent.
        if (id != null || (shown && text != null && text.length() > 0)) {
            sb.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName())
                    .append(shown ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
            if (text != null && text.length() > 0) sb.append(" \"").append(text).append('"');
            if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
                sb.append(' ').append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax());
            }
            if (v.isFocused()) sb.append(" [focus]");
            sb.append('\n');
            indent = indent + "  ";
        }
        // Hidden views print their own line, but never their children or rows.
        if (!shown) return;
        // An adapter view prints its rows from the adapter through toString instead of its child
        // views, so rows off screen appear too, and the selected row is marked.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                sb.append(indent).append("row ").append(i).append(i == list.getSelectedItemPosition() ? " [selected] " : " ")
                        .append(list.getItemAtPosition(i)).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb, indent);
        }
    }
}
