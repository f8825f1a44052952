package d.i.a.b;

/**
 * Plain stand-in for the bundled ExoPlayer's playback error: only its message.
 */
public class da extends Exception {
    public da(String message) { super(message); }
}
