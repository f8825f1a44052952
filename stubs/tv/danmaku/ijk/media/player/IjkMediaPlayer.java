package tv.danmaku.ijk.media.player;

/**
 * Plain stand-in for the ijkplayer engine: only the type and the members VideoControlBar calls.
 * Nothing in this project creates one, so the control bar's ijk branch never runs.
 */
public class IjkMediaPlayer {
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public void pause() { }
    public void seekTo(long ms) { }
}
