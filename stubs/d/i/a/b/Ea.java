package d.i.a.b;

// SKELETON (lead): the NPB helper writes the stand-in.
public class Ea {
    public static long mediaLength = 600000;

    public interface b {
        void B(boolean good);

        void a(da error);

        void b(boolean playWhenReady, int state);
    }

    public long getDuration() { return 0; }
    public long getCurrentPosition() { return 0; }
}
