/*
 * Checks the backend round trip against a local server started once by Launcher.startServer and
 * cached in server. Answer wraps a screen callback, records the reply or a "failure " text, and
 * passes it on. await polls for the reply. The tests show that dates and items load into
 * PBMyPlayerActivity, and that unknown dates, HTTP errors, a closed port and malformed bodies keep
 * each screen's item list object unchanged. A failure still refreshes the PB source list and shows
 * the NPB item list.
 */
package app.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import com.playback.model.ItemModel;
import com.playback.player.NewPBMyPlayerActivity;
import com.playback.player.PBMyPlayerActivity;
import com.yby.v12.star.tv.Launcher;
import com.yby.v12.star.tv.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lib.core.callback.RequestCallback;
import app.player.events.ItemsCallback;
import app.player.events.ItemsResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Null until the first server() call, then reused by every test in the class.
     */
    private static String server;

    /** Hands the answer on to the screen's callback and keeps it. */
    static class Answer implements RequestCallback {
        final RequestCallback target;
        String got;

        Answer(RequestCallback target) { this.target = target; }
        /**
         * got is set before the target runs, so await sees the reply even if the target throws.
         */
        @Override public void onFailure(String msg) { got = "failure " + msg; if (target != null) target.onFailure(msg); }
        @Override public void onSuccess(String body) { got = body; if (target != null) target.onSuccess(body); }
    }

    static String server() throws Exception {
        return server != null ? server : (server = Launcher.startServer());
    }

    static <T extends Activity> T screen(Class<T> c) throws Exception {
        // The id extra makes onCreate issue its own date and item requests against the same
        // server.
        Intent i = new Intent().putExtra("server", server()).putExtra("id", "1001").putExtra("url", "http://127.0.0.1:9/a.mp4");
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String items(String base, String date, RequestCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "1001");
        params.put("date", date);
        Answer answer = new Answer(cb);
        // The loader's own callback is null; only loadItems' callback receives the reply.
        new DataLoader(base, null).loadItems(params, answer);
        return await(answer);
    }

    static String await(Answer answer) {
        // At most 200 waits of 50 ms, so about 10 s; returns null if no reply came.
        for (int i = 0; i < 200 && answer.got == null; i++) Launcher.waitMs(50);
        return answer.got;
    }

    @Test
    public void datesAndItemsComeFromTheServerAndFailuresKeepTheList() throws Exception {
        Answer dates = new Answer(null);
        new DataLoader(server(), dates).loadDates(Map.of("id", "1002"));
        // Date 1002 checks the raw dates body before any screen is built.
        assertEquals("{\"code\":0,\"data\":[{\"date\":\"2026-12-01\"},{\"date\":\"2026-12-02\"}]}", await(dates));
        PBMyPlayerActivity pb = screen(PBMyPlayerActivity.class);
        items(server(), "2026-12-02", new ItemsCallback(pb));
        // Read after the items call, so this is the list the callback installed.
        List<ItemModel.Data> list = PBMyPlayerActivity.getItemData(pb);
        assertEquals("[08:00 Morning News, 12:30 Noon \"Talk\" Show]", list.toString());
        assertEquals("http://127.0.0.1:8000/1001/20261202-1230.mp4", list.get(1).getUrl());

        int closed = Launcher.freePort();
        // an unknown date (code 1), a missing page (404) and a stopped server
        assertTrue(items(server(), "2026-12-09", new ItemsCallback(pb)).startsWith("{\"code\":1"));
        // The observer is registered after the code-1 call, so only the 404 and the closed-port
        // calls count, which gives the 2 asserted below.
        int[] refreshed = {0};
        ((ListView) pb.findViewById(R.id.source_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { refreshed[0]++; }
        });
        assertTrue(items(server() + "none/", "2026-12-02", new ItemsCallback(pb)).startsWith("failure HTTP 404"));
        assertTrue(items("http://127.0.0.1:" + closed + "/", "2026-12-02", new ItemsCallback(pb)).startsWith("failure"));
        // assertSame checks the list object itself, not just equal contents.
        assertSame(list, PBMyPlayerActivity.getItemData(pb));
        // a failure still finishes the load: PB refreshes its lists, NPB shows its item list
        assertEquals(2, refreshed[0]);
        NewPBMyPlayerActivity npb = screen(NewPBMyPlayerActivity.class);
        assertTrue(items(server() + "none/", "2026-12-02", new ItemsResponseCallback(npb)).startsWith("failure HTTP 404"));
        assertEquals(View.VISIBLE, NewPBMyPlayerActivity.getItemListView(npb).getVisibility());
    }

    @Test
    public void rejectedAnswersKeepTheItems() throws Exception {
        PBMyPlayerActivity pb = screen(PBMyPlayerActivity.class);
        NewPBMyPlayerActivity npb = screen(NewPBMyPlayerActivity.class);
        List<ItemModel.Data> pbList = PBMyPlayerActivity.getItemData(pb);
        List<ItemModel.Data> npbList = NewPBMyPlayerActivity.getItems(npb);
        String item = "{\"time\":\"08:00\",\"name\":\"N\",\"url\":\"http://127.0.0.1:9/n.mp4\"}";
        // A non-zero code, an empty data array and a truncated body, each sent to both screens'
        // callbacks.
        for (String body : new String[]{"{\"code\":1,\"data\":[" + item + "]}", "{\"code\":0,\"data\":[]}", "{\"code\":0,\"data\":[" + item}) {
            new ItemsCallback(pb).onSuccess(body);
            new ItemsResponseCallback(npb).onSuccess(body);
        }
        assertSame(pbList, PBMyPlayerActivity.getItemData(pb));
        assertSame(npbList, NewPBMyPlayerActivity.getItems(npb));
    }
}
