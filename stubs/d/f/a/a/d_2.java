package d.f.a.a;

// SKELETON (lead): the PB helper writes the stand-in.
public class d_2 {
    public static d_2 getLogger() { return new d_2(); }
}
