package d.i.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the app's bundled (renamed) Gson: hands on to the real Gson.
 */
public class p {
    private final Gson gson = new Gson();

    public <T> T f(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T f(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
