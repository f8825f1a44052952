package tv.danmaku.ijk.media.player;

// SKELETON (lead): the PB helper writes the stand-in.
public class IjkMediaPlayer {
    public long getCurrentPosition() { return 0; }
    public void pause() { }
    public void seekTo(long ms) { }
}
