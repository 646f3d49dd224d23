/*
 * Robolectric tests of the withdraw screen. The before step stores the wallet balance, the
 * withdrawal limits and the time window. Each test then calls open, which queues the reply to the
 * history call and waits for loading to end. Next, submit enters an amount, picks a method and
 * returns the toast it produced. The tests cover the history list and request, the order of the
 * input checks, and the payment and bank screens that open when payout details are missing.
 */
package com.zenvetec.depbossloksh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.storage.ShareprefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class WithdrawTest extends AppTest {
    /**
     * Set by open and read by submit, so each test must call open before submitting.
     */
    private ZENVETECWithdrawPoint screen;

    @Before
    public void signIn() {
        save("wallet", "2500");
        // These limits of 500 and 10000 appear in the minimum and maximum messages the second test
        // expects.
        save("MW", "500");
        save("MAW", "10000");
        save("WOPEN", "00:00");
        save("WCLOSE", "23:59");
    }

    /** Opens the screen; its history call gets the given answer. */
    private void open(String history) throws InterruptedException {
        reply(history);
        screen = Robolectric.setupActivity(ZENVETECWithdrawPoint.class);
        View progress = screen.findViewById(R.id.progress);
        // The screen is ready for assertions only once the history call has finished and the
        // progress view is hidden.
        idleUntil(() -> progress.getVisibility() == View.GONE);
    }

    /** Submits amount with the method button (0 for none); returns the toast shown. */
    private String submit(String amount, int method) throws InterruptedException {
        // Without the reset, an earlier toast would satisfy the wait at once and be returned
        // instead.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.name)).setText(amount);
        if (method != 0) {
            screen.findViewById(method).performClick();
        }
        screen.findViewById(R.id.submit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsWithdrawalsAndSendsRequest() throws Exception {
        // The window is open from 00:01 to 23:58; wait out the minutes around midnight.
        int minute;
        // Minutes since midnight, e.g. 23:58 gives 23*60+58 = 1438 and keeps looping, while 00:00
        // gives 0.
        while ((minute = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)) == 0
                || minute >= 1438) {
            Thread.sleep(1000);
        }
        // Saving a Google Pay number lets pay1 pass the payout-details check.
        save("GPAY", "9876543210");
        open("{\"status\":true,\"data\":[{\"amount\":\"700\",\"mode\":\"Paytm\",\"date\":\"2026-12-01\",\"status\":\"Paid\"}]}");
        assertTrue(sent().contains("\"action\":\"withdraw\""));
        assertEquals("\u20b9 2500", ((TextView) screen.findViewById(R.id.tv_balance_amount)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals("700", rowText(list, 0, R.id.amount));
        assertEquals("Paytm", rowText(list, 0, R.id.mode));
        assertEquals("2026-12-01", rowText(list, 0, R.id.date));
        assertEquals("Paid", rowText(list, 0, R.id.status));

        reply("{\"message\":\"Request of 600 received\"}");
        assertEquals("Request of 600 received", submit("600", R.id.pay1));
        String request = sent();
        assertTrue(request, request.contains("\"amount\":\"600\"") && request.contains("\"mode\":\"Google Pay\"")
                && request.contains("\"action\":\"withdraw\""));

        // Queuing a null reply makes the screen show the failure toast.
        reply(null);
        assertEquals("Withdraw Failed", submit("600", R.id.pay1));
        // With the server down the request cannot connect, giving the no-connection toast.
        server.shutdown();
        assertEquals("No Internet!", submit("600", R.id.pay1));
    }

    @Test
    public void checksRunInOrderAndStopTheRequest() throws Exception {
        open(null);
        assertEquals("Fill Points", submit("", 0));
        // Eleven digits exceed the int range, and Invalid Points comes before the limit checks.
        assertEquals("Invalid Points", submit("99999999999", 0));
        assertEquals("Minimum Point Withdraw is 500 Rs", submit("499", 0));
        assertEquals("Maximum Point Withdraw is 10000 Rs", submit("10001", 0));
        // 500 and 10000 pass the limit checks, so both bounds are inclusive and the method check
        // is reached.
        assertEquals("Select Method", submit("500", 0));
        assertEquals("Select Method", submit("10000", 0));
        save("PHONEPE", "9876543210");
        // With PHONEPE saved, pay2 reaches the time check, and closing at 00:00 leaves an empty
        // window whose bounds the message quotes.
        save("WCLOSE", "00:00");
        assertEquals("Withdraw possible from 00:00 to 00:00", submit("600", R.id.pay2));
        // The only request is the history call from open, so no failed check sent a withdrawal.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void missingPayoutDetailsAreSavedByTheirScreens() throws Exception {
        open("{\"status\":false}");
        assertEquals("Google Pay Number Not Saved", submit("600", R.id.pay1));
        // The failed check launched the payment page, which is built here from that intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ZENVETECPaymentPage page = Robolectric.buildActivity(ZENVETECPaymentPage.class, intent).setup().get();
        assertEquals("Add Google Pay", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ((EditText) page.findViewById(R.id.number)).setText("9876543210");
        page.findViewById(R.id.save).performClick();
        assertEquals("9876543210", ShareprefManager.getData("GPAY", context));
        assertTrue(page.isFinishing());

        assertEquals("Bank Details Not Saved", submit("600", R.id.pay4));
        // pay1 is no longer checked once pay4 was chosen.
        assertFalse(((RadioButton) screen.findViewById(R.id.pay1)).isChecked());
        intent = shadowOf(screen).getNextStartedActivity();
        ZENVETECBank bank = Robolectric.buildActivity(ZENVETECBank.class, intent).setup().get();
        ((EditText) bank.findViewById(R.id.bankname)).setText("State Bank");
        bank.findViewById(R.id.save).performClick();
        assertEquals("State Bank", ShareprefManager.getData("BANKNAME", context));
        assertTrue(bank.isFinishing());
        // Still only the history call, since neither missing-detail case sent a request.
        assertEquals(1, server.getRequestCount());
    }
}
