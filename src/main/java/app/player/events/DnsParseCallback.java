/*
 * Receives the outcome of an asynchronous host lookup that PbPlayerEventListener starts after a
 * playback error. On success it reloads the stream on that listener's activity with true. On
 * failure it only logs, so no further retry starts from here.
 */
package app.player.events;

import com.playback.player.NewPBMyPlayerActivity;

import app.core.common.AppGlobals;
import app.core.common.DnsResolver;

/**
 * DNS解析回调
 */
public class DnsParseCallback implements DnsResolver.Callback {

    private final PbPlayerEventListener eventListener;

    public DnsParseCallback(PbPlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onResolved(String domain) {
        NewPBMyPlayerActivity.reloadStream(eventListener.activity, true);
    }

    @Override
    public void onFailed(String domain) {
        AppGlobals.log("step:pbplay dns parse error");
    }
}
