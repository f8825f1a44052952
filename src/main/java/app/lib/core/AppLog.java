/*
 * Writes each log message to standard output as one line.
 */
package app.lib.core;

public class AppLog {
    public static void log(String msg) {
        System.out.println(msg);
    }
}
