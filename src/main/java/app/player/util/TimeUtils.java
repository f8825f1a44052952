package app.player.util;

public class TimeUtils {
    /**
     * Milliseconds as HH:mm:ss; a negative time shows as 00:00:00.
     */
    public static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
