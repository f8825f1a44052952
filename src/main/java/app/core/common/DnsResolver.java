package app.core.common;

// SKELETON (lead): the NPB helper writes it.
public class DnsResolver {
    public interface Callback {
        void onResolved(String domain);

        void onFailed(String domain);
    }

    public static void resolve(String host, Callback callback) { }
}
