/*
 * Binds the playback control views found under a layout view, attaches key, touch, click and seek
 * listeners to them, and drives whichever player backend is set: the MediaPlayer first, then the
 * IjkMediaPlayer, then the APlayerAndroid. Positions are in milliseconds throughout, since
 * setDuration makes the progress bar's maximum equal to the duration. Each key event and each
 * visibility change restarts a 15 second hide timer. D-pad steps move the bar by 15 seconds at
 * once and defer their seek through a one-second timer that each new step restarts. The static
 * accessors let the helper listeners and timer tasks, each built with this instance, reach its
 * fields.
 */
package app.player.events;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.ev.player.view.TimerView;
import com.playback.player.PBMyPlayerActivity;
import com.yby.v12.star.tv.R;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoControlBar extends PlayerBaseConfig implements
        View.OnKeyListener {
    /**
     * Backends are chosen by null checks in the order mMediaPlayer, mPlayer, aPlayer, so a
     * non-null MediaPlayer takes precedence over the other two.
     */
    public MediaPlayer mMediaPlayer = null;
    public View mView;
    public PBMyPlayerActivity activity;
    public SurfaceView surfaceView;
    public LinearLayout bottomLayout;
    public LinearLayout controlBar;
    public RelativeLayout gestureProgressLayout;
    public TimerView currentTimeView;
    public TimerView totalTimeView;
    public SeekBar progressBar;
    public SeekBar centerProgressBar;
    public ImageButton pauseBigButton;
    public ImageButton playButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    /**
     * Duration in milliseconds from setDuration; while it is still 0, stepSeek clamps every step
     * to 0.
     */
    public int mTotalTime;
    public Timer hideTimer;
    public APlayerAndroid aPlayer;

    /**
     * Pending deferred seek from stepSeek; stepSeek creates and cancels the timer and its task
     * together.
     */
    public Timer seekTimer = null;
    public TimerTask seekTask = null;
    /**
     * Target of the last step, clamped to 0..mTotalTime, unlike the raw value written to the
     * progress bar.
     */
    public int seekProgress = 0;

    public int seekPosition = 0;
    /**
     * Click listeners for play, previous and next are attached only when this equals "0"; both
     * constructors overwrite it before initViews reads it, while touch listeners are attached in
     * every mode.
     */
    public String mode2 = "0";
    public IjkMediaPlayer mPlayer = null;

    public VideoControlBar(PBMyPlayerActivity activity, View view,
                           MediaPlayer mediaPlayer, SurfaceView surfaceView, LinearLayout bottomLayout,
                           String mode) {
        this.activity = activity;
        this.mView = view;
        this.mMediaPlayer = mediaPlayer;
        this.surfaceView = surfaceView;
        this.bottomLayout = bottomLayout;
        mode2 = mode;

        // The listener fields further down are instance initializers, which Java runs before this
        // constructor body, so they already exist when initViews attaches them.
        initViews();
    }

    public VideoControlBar(PBMyPlayerActivity activity, View view, APlayerAndroid mediaPlayer,
                           SurfaceView surfaceView, LinearLayout bottomLayout, String mode) {
        this.activity = activity;
        this.mView = view;
        aPlayer = mediaPlayer;
        this.surfaceView = surfaceView;
        this.bottomLayout = bottomLayout;
        mode2 = mode;

        initViews();
    }

    public void setAPlayer(APlayerAndroid mediaPlayer) {
        aPlayer = mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    public final void initViews() {
        controlBar = mView.findViewById(R.id.control_bar);
        currentTimeView = mView.findViewById(R.id.text_current_time);
        totalTimeView = mView.findViewById(R.id.text_total_time);
        progressBar = mView.findViewById(R.id.video_progress);

        gestureProgressLayout = mView
                .findViewById(R.id.gesture_progress_layout);
        centerProgressBar = mView
                .findViewById(R.id.video_progress_center);

        pauseBigButton = mView.findViewById(R.id.pause_big);
        playButton = mView.findViewById(R.id.foward_play);
        previousButton = mView.findViewById(R.id.foward_previous);
        nextButton = mView.findViewById(R.id.foward_next);

        // The same key handler serves all five controls, but onKey acts on the D-pad keys only
        // when the source is the progress bar.
        progressBar.setOnKeyListener(this);
        pauseBigButton.setOnKeyListener(this);
        playButton.setOnKeyListener(this);
        previousButton.setOnKeyListener(this);
        nextButton.setOnKeyListener(this);

        progressBar.setOnSeekBarChangeListener(seekBarListener);
        playButton.setOnTouchListener(playTouchListener);

        previousButton.setOnTouchListener(skipTouchListener);
        nextButton.setOnTouchListener(skipTouchListener);
        if (mode2.equals("0")) {
            playButton.setOnClickListener(playClickListener);
            previousButton.setOnClickListener(prevClickListener);
            nextButton.setOnClickListener(nextClickListener);
        }
    }

    /**
     * Only VISIBLE and GONE change the focus and the surface background; other values such as
     * INVISIBLE just set the layouts' visibility. The hide timer is restarted in every case,
     * including when hiding.
     */
    public void setVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                progressBar.requestFocus();
                progressBar.requestFocusFromTouch();
                surfaceView.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.surfaceview_bg));
                // Syncs the bar to the current playback position before it shows, using the same
                // backend order as the seek methods.
                if (mMediaPlayer != null) {
                    updateProgress(mMediaPlayer.getCurrentPosition());
                } else if (mPlayer != null) {
                    updateProgress((int) mPlayer.getCurrentPosition());
                } else {
                    updateProgress(aPlayer.getPosition());
                }
                break;
            case View.GONE:
                surfaceView.setBackgroundResource(0);
                break;
            default:
                break;
        }
        bottomLayout.setVisibility(visibility);
        controlBar.setVisibility(visibility);
        scheduleHide();
    }

    /**
     * Makes the bar's range 0..time, so progress values and seek targets share the millisecond
     * scale of the duration.
     */
    public void setDuration(int time) {
        this.mTotalTime = time;
        progressBar.setMax(time);
        totalTimeView.setTextByMillisecond(time);
    }

    public void setCurrentTime(int time) {
        currentTimeView.setTextByMillisecond(time);
    }

    public void updateProgress(int position) {
        progressBar.setProgress(position);
    }

    public int getVisibility() {
        return controlBar.getVisibility();
    }

    // This snippet handle the event from key pressed.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key event, up or down, on any of the five controls restarts the hide timer.
        scheduleHide();
        LoggerSingleton.getInstance();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Volume keys are not consumed; they fall through to the final false so the system
                // still handles them.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (v == progressBar) {
                        stepSeek(false);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (v == progressBar) {
                        stepSeek(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (v == progressBar) {
                        // The center key calls onCenterKey but still returns false, so the event
                        // keeps propagating.
                        activity.onCenterKey();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    // Restarts the 15 second inactivity timer.
    public final void scheduleHide() {
        // Cancelling the previous Timer discards its pending task and ends its thread, so only the
        // latest schedule can fire.
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        TimerTask task = new HideTimerTask(this);
        // A cancelled Timer cannot be reused, so each call creates a new one.
        hideTimer = new Timer();
        hideTimer.schedule(task, 15000L);
    }

    public final Handler handler = new HideHandler(this);

    public View.OnClickListener prevClickListener = new PreviousClickListener(
            this);

    public View.OnClickListener nextClickListener = new NextClickListener(
            this);
    public View.OnTouchListener playTouchListener = new PlayerControlTouchListener(
            this);
    public View.OnTouchListener skipTouchListener = new ControlsTouchListener(this);
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
    public View.OnClickListener blankClickListener = new ControlClickListener(this);
    public View.OnClickListener playClickListener = new PlayClickListener(this);

    public void setPlaying(boolean playing) {
        if (playing) {
            playButton.setBackgroundResource(R.drawable.bg_p_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.bg_p_play);
        }
    }

    /**
     * With absolute set, position is a target in milliseconds; otherwise it is an offset from the
     * current position. The relative path uses mMediaPlayer, then mPlayer, then aPlayer in state 4.
     */
    public void seekBy(int position, boolean absolute) {
        if (absolute) {
            seekTo(position);
        } else {
            // Example: at 30000 ms with offset -15000 the target is 15000; at 590000 of a 600000
            // duration with offset +15000 the sum 605000 exceeds the duration and becomes 599000.
            if (mMediaPlayer != null) {
                // The player is paused before seeking, and nothing in this method resumes it.
                mMediaPlayer.pause();
                position = mMediaPlayer.getCurrentPosition() + position;
                if (position > mMediaPlayer.getDuration()) {
                    position = mMediaPlayer.getDuration() - 1000;
                }
                // Applied after the duration cap, so a clip shorter than a second, whose cap goes
                // negative, still seeks to 0.
                if (position < 0)
                    position = 0;
                System.out.println("---==position=" + position + ",curposition="
                        + mMediaPlayer.getCurrentPosition());
                mMediaPlayer.seekTo(position);
            } else if (mPlayer != null) {
                mPlayer.pause();
                // The Ijk position is a long, so the sum is cast back to int before clamping.
                position = (int) (mPlayer.getCurrentPosition() + position);
                if (position > mPlayer.getDuration()) {
                    position = (int) (mPlayer.getDuration() - 1000);
                }
                if (position < 0)
                    position = 0;
                mPlayer.seekTo(position);
            } else if (aPlayer.getState() == 4) {
                aPlayer.pause();
                position = aPlayer.getPosition() + position;
                if (position > aPlayer.getDuration()) {
                    position = aPlayer.getDuration() - 1000;
                }
                if (position < 0)
                    position = 0;
                System.out.println("---==position=" + position + ",curposition="
                        + aPlayer.getPosition());
                aPlayer.setPosition(position);
            }
        }
    }

    public final void seekIfMoved(int targetProgress) {
        int currentPosition = 0;
        if (mMediaPlayer != null) {
            currentPosition = mMediaPlayer.getCurrentPosition();
        } else if (mPlayer != null) {
            currentPosition = (int) mPlayer.getCurrentPosition();
        } else {
            currentPosition = aPlayer.getPosition();
        }
        // Only seek when the target is more than a second away from the current position
        if (!isSeekBeyondThreshold(currentPosition, targetProgress)) {
            // Example: at 10000 ms a target of 10800 differs by 800 and returns here, while 11500
            // differs by 1500 and seeks; a difference of exactly 1000 also returns.
            return;
        }
        seekTo(targetProgress);
    }

    public final boolean isSeekBeyondThreshold(int current, int target) {
        final int threshold = 1000;
        return Math.abs(current - target) > threshold;
    }

    /**
     * Pauses before seeking on every backend; when neither of the first two fields is set and the
     * APlayerAndroid is not in state 4, no seek happens.
     */
    public void seekTo(int target) {
        if (mMediaPlayer != null) {
            System.out.println("===================begin seek " + target);
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(target);
        } else if (mPlayer != null) {
            System.out.println("===================begin seek");
            mPlayer.pause();
            mPlayer.seekTo(target);
        } else if (aPlayer.getState() == 4) {
            System.out.println("===================begin seek");
            aPlayer.pause();
            aPlayer.setPosition(target);
        }
    }

    public void stepSeek(boolean forward) {
        // Works from the bar's displayed progress rather than the player position, so quick
        // repeated presses accumulate: two right presses from 60000 give 90000.
        activity.onSeekStep();
        int position = (forward) ? (progressBar.getProgress() + 1 * 15 * 1000)
                : (progressBar.getProgress() - 1 * 15 * 1000);
        seekProgress = position;
        // The unclamped value goes to the SeekBar, which keeps progress within its own 0..max
        // range, while seekProgress is clamped separately below.
        progressBar.setProgress(position);
        if (seekProgress >= mTotalTime) {
            seekProgress = mTotalTime;
        }
        // Example: backward from 5000 gives -10000, so seekProgress becomes 0; forward from 595000
        // with mTotalTime 600000 gives 610000, capped to 600000.
        if (seekProgress <= 0) {
            seekProgress = 0;
        }
        // Cancelling the pending timer and task means a burst of presses less than a second apart
        // leaves a single SeekTimerTask, which runs 1000 ms after the final press.
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
            seekTask.cancel();
            seekTask = null;
        }
        seekTimer = new Timer();
        seekTask = new SeekTimerTask(this);
        seekTimer.schedule(seekTask, 1000L);
    }

    /**
     * Passes false to changeEpisode; previousEpisode passes true.
     */
    public void nextEpisode() {
        // Resets the bar to 0 and restarts the hide timer before asking the activity to switch
        // episodes.
        updateProgress(0);
        scheduleHide();
        activity.changeEpisode(false);
    }

    public void previousEpisode() {
        updateProgress(0);
        scheduleHide();
        activity.changeEpisode(true);
    }

    /**
     * These static forwarders and accessors let the helper classes reach this instance's fields
     * and methods through the instance they were given.
     */
    public static void scheduleHideFrom(VideoControlBar bar) {
        bar.scheduleHide();
    }

    public static PBMyPlayerActivity getActivity(VideoControlBar bar) {
        return bar.activity;
    }

    public static ImageButton getPreviousButton(VideoControlBar bar) {
        return bar.previousButton;
    }

    public static MediaPlayer getMediaPlayer(VideoControlBar bar) {
        return bar.mMediaPlayer;
    }

    public static int getSeekPosition(VideoControlBar bar) {
        return bar.seekPosition;
    }

    public static IjkMediaPlayer getIjkMediaPlayer(VideoControlBar bar) {
        return bar.mPlayer;
    }

    public static APlayerAndroid getAPlayer(VideoControlBar bar) {
        return bar.aPlayer;
    }

    /**
     * Returns the stored value so a caller can assign it and use it in one expression.
     */
    public static int setSeekPosition(VideoControlBar bar, int position) {
        bar.seekPosition = position;
        return position;
    }

    public static void seekIfMovedFrom(VideoControlBar bar, int position) {
        bar.seekIfMoved(position);
    }
}
