package app.lib.core;

import java.util.Map;

import app.lib.core.callback.RequestCallback;

// SKELETON (lead): the backend helper writes it.
public class DataLoader {
    public DataLoader(String baseUrl, RequestCallback datesCallback) { }

    public void loadDates(Map<String, String> params) { }

    public void loadItems(Map<String, String> params, RequestCallback callback) { }
}
