package d.i.c.c;

import com.google.gson.reflect.TypeToken;

/**
 * Stand-in for the app's bundled (renamed) Gson TypeToken: the real TypeToken of T.
 */
public class a_2<T> extends TypeToken<T> {
}
