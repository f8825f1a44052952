package app.core.common;

import java.util.HashMap;
import java.util.Map;

import app.lib.core.AppLog;

/**
 * App-wide state: the log and the addresses DnsResolver found, host -> address.
 */
public class AppGlobals {
    public static Map<String, String> dnsCache = new HashMap<>();

    public static void log(String msg) {
        AppLog.log(msg);
    }
}
