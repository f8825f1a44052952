/*
 * Global mutable switches; debug gates the click log in PositionClickListener.
 */
package app.player.events;

public class DebugFlags {
    public static boolean debug = true;
    public static boolean keepPlayingEnabled = true;
}
