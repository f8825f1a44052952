package app.lib.core;

import android.net.Uri;

import java.util.Map;

import app.lib.core.callback.RequestCallback;

/**
 * Asks the playback backend at baseUrl for the dates of a playback id and the items of a date.
 */
public class DataLoader {
    private final String baseUrl;
    private final RequestCallback datesCallback;

    public DataLoader(String baseUrl, RequestCallback datesCallback) {
        this.baseUrl = baseUrl;
        this.datesCallback = datesCallback;
    }

    /** GET getDatesById with the params (id), answered to the dates callback. */
    public void loadDates(Map<String, String> params) {
        HttpRequest.get(url("getDatesById", params), datesCallback);
    }

    /** GET getItemsByIdAndDate with the params (id, date), answered to callback. */
    public void loadItems(Map<String, String> params, RequestCallback callback) {
        HttpRequest.get(url("getItemsByIdAndDate", params), callback);
    }

    private String url(String path, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(baseUrl + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
