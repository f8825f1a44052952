package d.f.a.a;

/**
 * Plain stand-in for the app's bundled (renamed) logger library: only getLogger(), which
 * LoggerSingleton calls; the logger itself does nothing.
 */
public class d_2 {
    public static d_2 getLogger() { return new d_2(); }
}
