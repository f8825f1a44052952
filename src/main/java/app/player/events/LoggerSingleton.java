package app.player.events;

import d.f.a.a.d_2;

// Thread-safe singleton holder using the lazy holder idiom
public class LoggerSingleton{
    /**
     * Filled once per constructed instance from d_2.getLogger(). It is public and not final, so
     * any caller can replace it.
     */
    public d_2 logger;

    public LoggerSingleton() {
        logger = d_2.getLogger();
    }

    // The singleton instance is held in a static inner class
    private static class InstanceHolder {
        public static final LoggerSingleton INSTANCE = new LoggerSingleton();
    }

    public static LoggerSingleton getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
