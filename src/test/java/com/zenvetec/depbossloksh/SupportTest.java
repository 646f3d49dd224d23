/*
 * Tests the Support chat: the question saved in the session's "questions" set is picked from the
 * spinner, and the question and the bot's answer must appear as two rows of different view types.
 * The http proxy settings send the bot's request to the test server.
 */
package com.zenvetec.depbossloksh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class SupportTest extends AppTest {
    private static final String QUESTION = "How do I withdraw?";

    @Before
    public void pointChatBotHere() {
        // The chat bot's URL stays as written; its requests reach this test's server as a proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Committed before setupActivity, so the saved question is already present when the screen
        // is created.
        context.getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit()
                .putStringSet("questions", Collections.singleton(QUESTION)).commit();
    }

    @After
    public void clearProxy() {
        // Only the host is cleared; without proxyHost the JDK ignores proxyPort.
        System.clearProperty("http.proxyHost");
    }

    /** Picks the saved question; returns the bot's message shown after it. */
    private static String ask() throws InterruptedException {
        ZENVETECSupport screen = Robolectric.setupActivity(ZENVETECSupport.class);
        Spinner spinner = screen.findViewById(R.id.idEdtMessage);
        // Position 1 is the saved question, since position 0 reads "Select Query"; after the pick
        // the spinner must show "Select Query" again.
        spinner.setSelection(1);
        RecyclerView chats = screen.findViewById(R.id.idRVChats);
        idleUntil(() -> chats.getAdapter().getItemCount() == 2);
        assertEquals("Select Query", spinner.getSelectedItem());
        assertEquals(QUESTION, rowText(chats, 0, R.id.message));
        assertNotEquals(chats.getAdapter().getItemViewType(0), chats.getAdapter().getItemViewType(1));
        return rowText(chats, 1, R.id.message);
    }

    @Test
    public void pickedQuestionAndBotReplyAreShown() throws Exception {
        reply("{\"cnt\":\"Use the Withdraw Points screen.\"}");
        assertEquals("Use the Withdraw Points screen.", ask());
        String line = server.takeRequest().getRequestLine();
        // Through a proxy the request line holds the absolute URL, and the question must arrive
        // encoded, with spaces as %20 and ? as %3F.
        assertTrue(line, line.startsWith("GET http://api.brainshop.ai/get?") && line.contains("msg=How%20do%20I%20withdraw%3F"));
    }

    @Test
    public void replyWithoutCntAndFailedRequestAddBotNotes() throws Exception {
        // A reply without "cnt" must show "No response", and a refused connection after shutdown
        // must show "No Internet Connection".
        reply("{}");
        assertEquals("No response", ask());
        server.shutdown();
        assertEquals("No Internet Connection", ask());
    }
}
