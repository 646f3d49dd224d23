/*
 * Tests the Starline screen against the per-test backend: the dashboard request, the listed game
 * rows, pull-to-refresh, false, failed and unreachable replies, labels built from saved values,
 * and the back and winning-history buttons. open() waits for the first reply to be handled, so a
 * reply is queued before each open.
 */
package com.zenvetec.depbossloksh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class StarlineTest extends AppTest {
    /**
     * Starts the screen and waits up to about 5 s for its progress view to turn GONE, failing the
     * test if it does not.
     */
    private ZENVETECStarline open() throws InterruptedException {
        ZENVETECStarline screen = Robolectric.setupActivity(ZENVETECStarline.class);
        View progress = screen.findViewById(R.id.progress);
        idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        return screen;
    }

    /** Pulls to refresh, as a swipe does, and waits for the spinner to stop. */
    private static void refresh(ZENVETECStarline screen) throws Exception {
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a swipe would; a rename of that field in the
        // library breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idleUntil(() -> !pull.isRefreshing());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void listsGamesAndRefreshAsksAgain() throws Exception {
        save("TOKEN", "tok-1");
        save("USERNAME", "ravi");
        reply("{\"status\":true,\"game\":[{\"name\":\"Starline 10 AM\",\"time\":\"10:00 AM\",\"result\":\"123-6\"}]}");
        ZENVETECStarline screen = open();
        String request = sent();
        assertTrue(request, request.contains("\"username\":\"ravi\"") && request.contains("\"token\":\"tok-1\"")
                && request.contains("\"subdomain\":\"" + screen.getString(R.string.subdomain) + "\""));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Starline 10 AM", rowText(list, 0, R.id.name));
        assertEquals("10:00 AM", rowText(list, 0, R.id.time));
        assertEquals("123-6", rowText(list, 0, R.id.result));

        // The empty first game checks that a row with all-null fields still binds; the second
        // game's name must then show at position 1.
        reply("{\"status\":true,\"game\":[{},{\"name\":\"Starline 12 PM\"}]}");
        refresh(screen);
        assertEquals("Starline 12 PM", rowText(list, 1, R.id.name));
    }

    /**
     * Overlay and spinner must clear in each case: a false first reply, another false reply, an
     * HTTP 500 with no body, a refused connection after shutdown, and a first load after shutdown.
     */
    @Test
    public void falseStatusAndFailureClearOverlayAndSpinner() throws Exception {
        reply("{\"status\":false}");
        ZENVETECStarline screen = open();
        assertNull(((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter());
        reply("{\"status\":false}");
        refresh(screen);
        reply(null);
        refresh(screen);

        server.shutdown();
        refresh(screen);
        open();
    }

    @Test
    public void labelsBackAndHistory() throws Exception {
        int[] labels = {R.id.put9, R.id.put10, R.id.put11, R.id.put12};
        // Saves star1 as "10" and star11 as "15" through star4 as "40" and star44 as "45", so put9
        // must read "10-15" and put12 "40-45".
        for (int i = 1; i <= 4; i++) {
            save("star" + i, i + "0");
            save("star" + i + i, i + "5");
        }
        reply("{\"status\":false}");
        ZENVETECStarline screen = open();
        for (int i = 0; i < 4; i++) {
            assertEquals((i + 1) + "0-" + (i + 1) + "5", ((TextView) screen.findViewById(labels[i])).getText().toString());
        }

        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.win).performClick();
        Intent win = shadowOf(screen).getNextStartedActivity();
        // sent() requires a request from the click itself, so the request read later comes from
        // the history screen.
        sent();
        reply("{\"status\":true,\"data\":[{\"amount\":\"900\",\"status\":\"Won\"}]}");
        ZENVETECHistory history = Robolectric.buildActivity(ZENVETECHistory.class, win).setup().get();
        assertEquals("Winning History", ((TextView) history.findViewById(R.id.title)).getText().toString());
        String request = sent();
        assertTrue(request, request.contains("\"para\":\"1\"") && request.contains("\"action\":\"winning\""));
        RecyclerView list = history.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("900", rowText(list, 0, R.id.amount));
        assertEquals("Won", rowText(list, 0, R.id.status));

        // A 500 reply to a second history screen must not crash it; idleUntil with a condition
        // that never holds runs the looper for the full 5 s so that the reply gets handled.
        reply(null);
        Robolectric.buildActivity(ZENVETECHistory.class, win).setup();
        sent();
        idleUntil(() -> false);
    }
}
