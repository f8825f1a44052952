/*
 * Global mutable state; autoPauseEnabled, false by default, gates PositionUpdater's periodic
 * pause.
 */
package app.player.events;

import java.util.HashMap;
import java.util.Map;

public class PlaybackState {
    public static boolean autoPauseEnabled = false;
    public static Map<String, String> stringMap = new HashMap<String, String>();
}
