package app.core.common;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;

/**
 * Resolves a host off the main thread; the address goes into AppGlobals.dnsCache and the callback
 * is called on the main thread.
 */
public class DnsResolver {
    public interface Callback {
        void onResolved(String domain);

        void onFailed(String domain);
    }

    public static void resolve(String host, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String address = InetAddress.getByName(host).getHostAddress();
                main.post(() -> {
                    AppGlobals.dnsCache.put(host, address);
                    AppGlobals.log("dns " + host + " -> " + address);
                    callback.onResolved(host);
                });
            } catch (Exception e) {
                main.post(() -> callback.onFailed(host));
            }
        }, "DnsResolver").start();
    }
}
