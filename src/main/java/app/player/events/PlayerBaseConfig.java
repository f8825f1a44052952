package app.player.events;

/**
 * Base class holding two public int settings: mode starts at 2 and defaultMode at 0.
 */
public abstract class PlayerBaseConfig {
    public int mode = 2;
    public int defaultMode = 0;
}
