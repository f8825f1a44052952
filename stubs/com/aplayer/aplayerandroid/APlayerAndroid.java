package com.aplayer.aplayerandroid;

// SKELETON (lead): the PB helper writes the stand-in.
public class APlayerAndroid {
    public static int mediaLength = 600000;

    public interface OnOpenSuccessListener { void onOpenSuccess(); }
    public interface OnOpenCompleteListener { void onOpenComplete(boolean b); }
    public interface OnPlayCompleteListener { void onPlayComplete(String msg); }
    public interface OnPlayStateChangeListener { void onPlayStateChange(int now, int before); }
    public interface OnSeekCompleteListener { void onSeekComplete(); }
    public interface OnBufferListener { void onBuffer(int i); }
    public interface OnShowSubtitleListener { void onShowSubtitle(String s); }
    public interface OnSurfaceDestroyListener { void onSurfaceDestroy(); }

    public int open(String url) { return 0; }
    public int play() { return 0; }
    public int pause() { return 0; }
    public int getState() { return 0; }
    public int getPosition() { return 0; }
    public int setPosition(int ms) { return 0; }
    public int getDuration() { return 0; }
}
