package app.core.common;

import java.util.HashMap;
import java.util.Map;

// SKELETON (lead): the NPB helper writes it.
public class AppGlobals {
    public static Map<String, String> dnsCache = new HashMap<>();

    public static void log(String msg) { }
}
