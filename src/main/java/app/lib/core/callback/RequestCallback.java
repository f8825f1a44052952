package app.lib.core.callback;

/**
 * Answer of one request, given on the main thread.
 */
public interface RequestCallback {
    void onFailure(String strMsg);

    void onSuccess(String response);
}
