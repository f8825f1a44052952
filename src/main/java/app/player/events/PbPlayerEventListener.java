/*
 * Handles player callbacks for the playback screen. It logs play-state changes, and maps state
 * codes onto the duration label, the seek bar range and the buffering flag. At the end of playback
 * it calls onPlaybackEnded. On an error it retries an HTTP stream once with DNS enabled: it
 * reloads at once when the host is already in the DNS cache, or otherwise goes through DnsResolver
 * and DnsParseCallback, which reloads on success.
 */
package app.player.events;

import android.net.Uri;
import android.text.TextUtils;

import com.playback.player.NewPBMyPlayerActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.core.common.AppGlobals;
import app.core.common.DnsResolver;
import app.player.util.TimeUtils;
import d.i.a.b.Ea;

/**
 * 播放器事件监听器
 */
public class PbPlayerEventListener implements Ea.b {

    /**
     * Package-private so DnsParseCallback can reload the stream on this activity.
     */
    final NewPBMyPlayerActivity activity;

    public PbPlayerEventListener(NewPBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B(boolean playing) {
        AppGlobals.log("播放状态改变: " + playing);
    }

    @Override
    public void a(d.i.a.b.da error) {
        AppGlobals.log("step ExoPlayer Err: " + error.getMessage());
        // An empty URL, or one not starting with "http" (a prefix that "https" also matches), gets
        // no retry.
        if (TextUtils.isEmpty(NewPBMyPlayerActivity.getVideoUrl(activity)) || !NewPBMyPlayerActivity.getVideoUrl(activity).startsWith("http")) {
            return;
        }
        try {
            // The retry is limited to streams that failed before any playback (duration at most
            // zero and position zero) and to the first such error. Setting the flag before
            // reloading makes later errors skip this block.
            if (!NewPBMyPlayerActivity.isDnsEnabled(activity) && NewPBMyPlayerActivity.getExoPlayer(activity).getDuration() <= 0 && NewPBMyPlayerActivity.getExoPlayer(activity).getCurrentPosition() == 0) {
                NewPBMyPlayerActivity.setDnsEnabled(activity, true);
                String host = Uri.parse(NewPBMyPlayerActivity.getVideoUrl(activity)).getHost();
                AppGlobals.log("step host: " + host);
                // Reports the error as a caught exception tagged with the DNS switch before any
                // reload.
                CrashReport.postCatchedException(new Throwable("PB ERR,ENABLE DNS " + error.getMessage()));
                // An empty or missing cache entry forces an asynchronous lookup, and the reload
                // then waits for DnsParseCallback.onResolved.
                if (TextUtils.isEmpty(AppGlobals.dnsCache.get(host))) {
                    DnsResolver.resolve(host, new DnsParseCallback(this));
                    return;
                } else {
                    NewPBMyPlayerActivity.reloadStream(activity, true);
                    return;
                }
            }
            AppGlobals.log("step other: ");
        } catch (Exception e) {
            AppGlobals.log("step exception: " + e.getMessage());
        }
    }

    @Override
    public void b(boolean playWhenReady, int state) {
        // 1 空闲, 2 缓冲中, 3 就绪, 4 播放完成
        switch (state) {
            case 1:
                AppGlobals.log("ExoPlayer STATE_IDLE");
                break;
            case 2:
                AppGlobals.log("ExoPlayer 缓冲中...");
                // The duration is cast from long to int, so durations beyond Integer.MAX_VALUE
                // would wrap.
                NewPBMyPlayerActivity.getDurationView(activity).setText(TimeUtils.formatTime((int) NewPBMyPlayerActivity.getExoPlayer(activity).getDuration()));
                NewPBMyPlayerActivity.setBuffering(activity, true);
                break;
            case 3:
                AppGlobals.log("ExoPlayer 准备就绪 " + ((int) NewPBMyPlayerActivity.getExoPlayer(activity).getDuration()));
                // The seek bar range is set to the duration once the player is ready, matching the
                // positions PbPlayerHandler writes into the bar.
                NewPBMyPlayerActivity.getSeekBar(activity).setMax((int) NewPBMyPlayerActivity.getExoPlayer(activity).getDuration());
                NewPBMyPlayerActivity.setBuffering(activity, false);
                if (playWhenReady) {
                    AppGlobals.log("ExoPlayer 开始播放");
                } else {
                    AppGlobals.log("ExoPlayer 暂停");
                }
                break;
            case 4:
                AppGlobals.log("ExoPlayer 播放完成");
                NewPBMyPlayerActivity.onPlaybackEnded(activity);
                break;
        }
    }
}
