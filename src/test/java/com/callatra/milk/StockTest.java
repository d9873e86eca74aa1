/*
 * Tests the StockHandlingActivity forms reached from home tiles (sale, credit delivery, transfer,
 * milk collection and feeding) and the stock summary tab. The static helpers open, line and submit
 * are also used by ReportsTest. open logs in and opens a tile, line picks a stock item and
 * quantity, and submit clicks submit, confirms, and returns the resulting dialog text. Lines are
 * added to the list with add_text and removed by tapping a row and confirming. Tests check line
 * totals, the overall total and what a submit sends. The portal handle counts requests, proving
 * that a refused form sent nothing.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.callatra.milk.portal.Portal;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private Portal portal;

    @Before
    public void startPortal() throws Exception {
        portal = Portal.start();
    }

    /** Opens the action's form from its tile on the home tab. */
    static Activity open(String username, String password, String action) throws Exception {
        Activity form = AppHost.openTile(AppHost.login(username, password), action);
        // Every action tile opens this same form activity.
        assertEquals(StockHandlingActivity.class, form.getClass());
        return form;
    }

    static void line(Activity form, String stock, String quantity) throws Exception {
        AppHost.select(form, R.id.stock_spinner, stock);
        AppHost.type(form, R.id.quantity_editText, quantity);
    }

    static String submit(Activity form) throws Exception {
        AppHost.click(form, R.id.submit_Button);
        // Submit first asks for confirmation. The positive answer sends the lines, and the dialog
        // then shows the result.
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        return AppHost.dialog();
    }

    @Test
    public void saleOfTwoLinesIsPostedAfterARemovedLineIsDropped() throws Exception {
        Activity form = open("sales", "sales123", "Make Sale");
        AppHost.type(form, R.id.account_name_text, "Hotel Baraka");
        AppHost.type(form, R.id.account_phone_text, "254722000111");
        line(form, "Fresh Milk", "3");
        AppHost.type(form, R.id.price_text, "60");
        // The line total is quantity times price: 3 × 60 = 180.
        assertEquals("180", AppHost.texts(form.findViewById(R.id.total_text)).get(0));
        AppHost.click(form, R.id.add_text);
        line(form, "Packed Milk 1L", "2");
        AppHost.type(form, R.id.price_text, "65");
        AppHost.click(form, R.id.add_text);
        // The 500ml line is added without a new price being typed.
        line(form, "Packed Milk 500ml", "9");
        AppHost.click(form, R.id.add_text);
        assertEquals(3, AppHost.rows(form, R.id.rv_stock_list).size());

        AppHost.tapRow(form, R.id.rv_stock_list, "Packed Milk 500ml");
        // Tapping a listed row asks before removing it.
        assertEquals("Remove item from List: Do you want to remove this item from the list?", AppHost.dialog());
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        List<String> rows = AppHost.rows(form, R.id.rv_stock_list);
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Fresh Milk") && rows.get(0).contains("180"));
        // The remaining second line totals 2 × 65 = 130.
        assertTrue(rows.toString(), rows.get(1).contains("Packed Milk 1L") && rows.get(1).contains("130"));

        // Only the two lines still listed are sent.
        assertEquals("Success: 2 item(s) saved (Make Sale)", submit(form));
    }

    @Test
    public void saleWithoutAnAccountNameIsNotSent() throws Exception {
        Activity form = open("sales", "sales123", "Make Sale");
        line(form, "Fresh Milk", "1");
        int before = portal.requests().size();
        AppHost.click(form, R.id.submit_Button);
        // The double space is part of the note text.
        assertEquals("Note: You have  not filled the account name", AppHost.dialog());
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void aTokenThePortalNoLongerKnowsSendsTheUserToLogin() throws Exception {
        Activity main = AppHost.login("worker", "worker123");
        // Replaces the token with one the portal does not know, so the next tile's call sends the
        // user back to LoginActivity.
        AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).edit().putString("token", "ended").commit();
        assertEquals(LoginActivity.class, AppHost.openTile(main, "Collect Milk").getClass());
    }

    @Test
    public void transferGoesToTheChosenFloatAccount() throws Exception {
        Activity form = open("admin", "admin123", "Transfer Stock");
        AppHost.select(form, R.id.accounts_spinner, "Mary Wanjiru");
        line(form, "Fresh Milk", "5");
        assertEquals("Success: 1 item(s) saved (Transfer Stock)", submit(form));
        // The request log records the method and path of each call.
        assertTrue(portal.requests().contains("POST /Dairy/StockOperation/TransferStock"));
    }

    @Test
    public void milkCollectedFromACowAndFeedsGivenAreSaved() throws Exception {
        Activity form = open("worker", "worker123", "Collect Milk");
        AppHost.select(form, R.id.accounts_spinner, "Daisy");
        AppHost.select(form, R.id.morning_spinner, "Morning");
        line(form, "Fresh Milk", "12");
        assertEquals("Success: 1 item(s) saved (Collect Milk)", submit(form));

        form = open("worker", "worker123", "Feed Cows");
        AppHost.select(form, R.id.morning_spinner, "Evening");
        line(form, "Hay", "2");
        assertEquals("Success: 1 item(s) saved (Feed Cows)", submit(form));
    }

    @Test
    public void stockSummaryShowsTheMovementsAndNetQuantities() throws Exception {
        Activity form = open("worker", "worker123", "Collect Milk");
        AppHost.select(form, R.id.accounts_spinner, "Bella");
        AppHost.select(form, R.id.morning_spinner, "Morning");
        line(form, "Fresh Milk", "7");
        submit(form);

        Activity main = AppHost.login("admin", "admin123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.transactions);
        AppHost.idle();
        AppHost.select(main, R.id.account_selection_spinner, "Fresh Milk");
        List<String> movements = AppHost.rows(main, R.id.transactions_list);
        // Movement rows carry signed quantities; the collection of 7 from Bella must appear as
        // +7.0.
        assertTrue(movements.toString(), movements.stream().anyMatch(m -> m.contains("+7.0") && m.contains("Bella")));
        double net = 0;
        for (String movement : movements) {
            // Each row has one cell made of a sign and digits, such as "+7.0" or "-3.0". get()
            // throws if a row has no such cell.
            String quantity = Arrays.stream(movement.split(" \\| ")).filter(t -> t.matches("[+-][0-9.]+")).findFirst().get();
            net += Double.parseDouble(quantity);
        }
        List<String> levels = AppHost.rows(main, R.id.balances_list);
        assertEquals(1, levels.size());
        // The single balance row shows the net of all movements rounded; for example, +7.0 and
        // -3.0 give 4.
        assertTrue(levels + " after " + movements, levels.get(0).contains("Fresh Milk") && levels.get(0).contains(String.valueOf(Math.round(net))));
    }

    static String overallTotal(Activity form) {
        return ((TextView) form.findViewById(R.id.overall_price_text_view)).getText().toString();
    }

    @Test
    public void aLineWithoutQuantityOrTimeGetsANoteAndNothingIsSent() throws Exception {
        Activity form = open("worker", "worker123", "Collect Milk");
        AppHost.select(form, R.id.accounts_spinner, "Daisy");
        AppHost.select(form, R.id.morning_spinner, "Morning");
        AppHost.select(form, R.id.stock_spinner, "Fresh Milk");
        int before = portal.requests().size();
        // Adding a line without a quantity is refused with a note, and submit gives the same note.
        AppHost.click(form, R.id.add_text);
        assertEquals("Note: You have not filled the quantity", AppHost.dialog());
        AppHost.click(form, R.id.submit_Button);
        assertEquals("Note: You have not filled the quantity", AppHost.dialog());

        // "Select Time" is the spinner's placeholder entry and counts as no time chosen.
        AppHost.select(form, R.id.morning_spinner, "Select Time");
        AppHost.type(form, R.id.quantity_editText, "12");
        AppHost.click(form, R.id.submit_Button);
        assertEquals("Note: Select the time of the day", AppHost.dialog());
        // None of the refused steps sent a request.
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void aPriceTypedFromItsDecimalPointGivesTheLineTotal() throws Exception {
        Activity form = open("sales", "sales123", "Make Sale");
        line(form, "Fresh Milk", "3");
        AppHost.type(form, R.id.price_text, ".");
        // A lone "." is typed first, then ".5", and the line total must come out 3 × 0.5 = 1.5.
        AppHost.type(form, R.id.price_text, ".5");
        assertEquals("1.5", AppHost.texts(form.findViewById(R.id.total_text)).get(0));
    }

    @Test
    public void overallTotalCountsOnlyTheListedLines() throws Exception {
        Activity form = open("sales", "sales123", "Make Sale");
        line(form, "Fresh Milk", "3");
        AppHost.type(form, R.id.price_text, "60");
        AppHost.click(form, R.id.add_text);
        // Adding a sale line is refused until the account name is filled.
        assertEquals("Note: You have  not filled the account name", AppHost.dialog());
        AppHost.type(form, R.id.account_name_text, "Hotel Baraka");
        AppHost.type(form, R.id.account_phone_text, "254722000111");
        AppHost.click(form, R.id.add_text);
        assertEquals("180", overallTotal(form));
        line(form, "Packed Milk 1L", "2");
        AppHost.type(form, R.id.price_text, "65");
        AppHost.click(form, R.id.add_text);
        // After the second line the overall total is 180 + 130 = 310.
        assertEquals("310", overallTotal(form));

        AppHost.tapRow(form, R.id.rv_stock_list, "Fresh Milk");
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        // Removing the Fresh Milk line leaves 310 − 180 = 130, so only listed lines count.
        assertEquals("130", overallTotal(form));
    }

    @Test
    public void eachSubmitSendsOnlyTheLinesListedSinceTheLastSend() throws Exception {
        Activity form = open("sales", "sales123", "Make Sale");
        AppHost.type(form, R.id.account_name_text, "Hotel Baraka");
        AppHost.type(form, R.id.account_phone_text, "254722000111");
        line(form, "Fresh Milk", "3");
        AppHost.type(form, R.id.price_text, "60");
        AppHost.click(form, R.id.submit_Button);
        // The negative answer cancels the send, and the typed line is then replaced by the next
        // line.
        AppHost.answer(AlertDialog.BUTTON_NEGATIVE);

        line(form, "Packed Milk 1L", "2");
        AppHost.type(form, R.id.price_text, "65");
        AppHost.click(form, R.id.add_text);
        // Only the one listed line is sent.
        assertEquals("Success: 1 item(s) saved (Make Sale)", submit(form));
        // A successful send clears the list.
        assertEquals(0, AppHost.rows(form, R.id.rv_stock_list).size());

        int before = portal.requests().size();
        AppHost.click(form, R.id.submit_Button);
        // With an empty list and no quantity typed, a second submit is refused and sends nothing.
        assertEquals("Note: You have not filled the quantity", AppHost.dialog());
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void aFormWhoseStockListDidNotLoadGetsANote() throws Exception {
        Activity main = AppHost.login("worker", "worker123");
        // The portal is stopped after login, so the form cannot load its stock list and adding a
        // line asks for a stock item.
        portal.stop();
        Activity form = AppHost.openTile(main, "Feed Cows");
        AppHost.select(form, R.id.morning_spinner, "Evening");
        AppHost.type(form, R.id.quantity_editText, "2");
        AppHost.click(form, R.id.add_text);
        assertEquals("Note: Select the stock item", AppHost.dialog());
    }
}
