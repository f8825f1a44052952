package d.i.a.b;

// SKELETON (lead): the NPB helper writes the stand-in.
public class da extends Exception {
    public da(String message) { super(message); }
}
