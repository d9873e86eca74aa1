/*
 * Tests the report screens reached from tiles on the Reports tab. Each test first creates records
 * through the same forms a user fills in (StockTest helpers, collect and treat), then opens a
 * report and compares its table rows, totals and account filter. The static field report holds the
 * open report activity: open sets it, and reload, text and the tests read it, so open must run
 * first. To notice a redraw, reload remembers the view at index 0 of the table, which it skips as
 * a header, and waits until a different view takes that slot. It then joins each data row's texts
 * with " | ". Some tests set the system property portal.failOnce to make the portal fail one named
 * call; failNoMore clears it after every test.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.callatra.milk.portal.Portal;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void startPortal() throws Exception {
        Portal.start();
    }

    /**
     * Static so the helpers and the lambdas passed to reload can reach it. It is shared by all
     * tests and replaced by each open.
     */
    private static Activity report;

    /** Opens a report from its tile on the Reports tab and returns its data rows once loaded. */
    static List<String> open(Activity main, String tile) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.progress);
        // Idling lets the Reports tab draw its tiles before openTile searches them.
        AppHost.idle();
        report = AppHost.openTile(main, tile);
        // An empty change just waits for the report's first load.
        return reload(() -> { });
    }

    /** Makes a change on the open report and returns its data rows once the table is redrawn. */
    interface Change {
        /**
         * Unlike Runnable, run may throw checked exceptions, so AppHost calls can go straight into
         * the lambdas.
         */
        void run() throws Exception;
    }

    /**
     * The change is passed in rather than run before the call, because the baseline row must be
     * captured before anything redraws the table.
     */
    static List<String> reload(Change change) throws Exception {
        TableLayout table = report.findViewById(R.id.tableInvoices);
        // The wait only ends once index 0 holds a different view, so an old table still on screen
        // is not taken for the reloaded one.
        View before = table.getChildAt(0);
        change.run();
        AppHost.await(() -> table.getChildCount() > 0 && table.getChildAt(0) != before);
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the header. Rows with no text are dropped, so the count matches only
        // data rows.
        for (int i = 1; i < table.getChildCount(); i++) {
            List<String> texts = AppHost.texts(table.getChildAt(i));
            if (!texts.isEmpty()) {
                rows.add(String.join(" | ", texts));
            }
        }
        // The screen's balance_amount shows the number of data rows; two rows must read "2".
        assertEquals(String.valueOf(rows.size()), text(R.id.balance_amount));
        return rows;
    }

    static String text(int id) {
        return AppHost.texts(report.findViewById(id)).get(0);
    }

    private static String totals() {
        // The four labels joined by single spaces read, for example, "Total:16.00 Highest:10.00
        // Lowest:6.00 Mean:8.00".
        return text(R.id.totalText) + " " + text(R.id.highestText) + " " + text(R.id.lowestText) + " " + text(R.id.averageText);
    }

    private static void collect(String cow, String time, String litres) throws Exception {
        // Each collection logs in as worker again and saves one Collect Milk line for the cow at
        // the chosen time of day.
        Activity form = StockTest.open("worker", "worker123", "Collect Milk");
        AppHost.select(form, R.id.accounts_spinner, cow);
        AppHost.select(form, R.id.morning_spinner, time);
        StockTest.line(form, "Fresh Milk", litres);
        StockTest.submit(form);
    }

    @Test
    public void milkProductionReportTotalsTheMilkCollectedFromTheCow() throws Exception {
        collect("Zawadi", "Morning", "10");
        collect("Zawadi", "Evening", "6");
        open(AppHost.login("manager", "manager123"), "Milk Production Report");
        List<String> rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Zawadi"));
        assertEquals(2, rows.size());
        // Rows come back in the order the milk was collected, Morning first.
        assertTrue(rows.toString(), rows.get(0).contains("Zawadi") && rows.get(0).contains("10.0") && rows.get(0).contains("Morning"));
        assertTrue(rows.toString(), rows.get(1).contains("6.0") && rows.get(1).contains("Evening"));
        // Collections of 10 and 6 give total 16, highest 10, lowest 6 and mean 16 / 2 = 8. This
        // report labels the mean "Mean", where the others say "Average".
        assertEquals("Total:16.00 Highest:10.00 Lowest:6.00 Mean:8.00", totals());
    }

    @Test
    public void anotherCowOrALaterDateRangeChangesTheRows() throws Exception {
        collect("Bella", "Daytime", "4");
        open(AppHost.login("admin", "admin123"), "Milk Production Report");
        List<String> rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Bella"));
        // Requiring at least one row keeps allMatch from passing on an empty list.
        assertTrue(rows.toString(), rows.size() > 0 && rows.stream().allMatch(r -> r.contains("Bella")));
        rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Daisy"));
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.contains("Bella")));
        // Bella is picked back first, so the empty result below comes from the date and not from
        // the cow.
        AppHost.select(report, R.id.account_selection_spinner, "Bella");
        // With the from date set to tomorrow, records saved today fall outside the range, giving
        // zero rows.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        rows = reload(() -> {
            AppHost.click(report, R.id.editFromDate);
            AppHost.pickDate(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        });
        assertEquals(0, rows.size());
    }

    @Test
    public void milkSalesReportListsTheCustomersSalesAndCreditDeliveries() throws Exception {
        // A sale of 4 at 60 gives 240.
        Activity form = StockTest.open("sales", "sales123", "Make Sale");
        AppHost.type(form, R.id.account_name_text, "Kiosk Amani");
        AppHost.type(form, R.id.account_phone_text, "254711000002");
        StockTest.line(form, "Fresh Milk", "4");
        AppHost.type(form, R.id.price_text, "60");
        StockTest.submit(form);
        // A credit delivery of 2 at 65 gives 130, shown on its row as Credit.
        form = StockTest.open("sales", "sales123", "Credit Delivery");
        AppHost.type(form, R.id.account_name_text, "Kiosk Amani");
        AppHost.type(form, R.id.account_phone_text, "254711000002");
        StockTest.line(form, "Packed Milk 1L", "2");
        AppHost.type(form, R.id.price_text, "65");
        StockTest.submit(form);

        open(AppHost.login("salesmanager", "salesmanager123"), "Milk Sales Report");
        List<String> rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Kiosk Amani"));
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Fresh Milk") && rows.get(0).contains("240"));
        assertTrue(rows.toString(), rows.get(1).contains("Packed Milk 1L") && rows.get(1).contains("Credit"));
        // The two lines give total 240 + 130 = 370, highest 240, lowest 130 and average 370 / 2 =
        // 185.
        assertEquals("Total:370.00 Highest:240.00 Lowest:130.00 Average:185.00", totals());
    }

    @Test
    public void cowsReportListsANewCowWithItsParentAndBirth() throws Exception {
        Activity form = AppHost.openTile(AppHost.login("admin", "admin123"), "Add Cow Account");
        AppHost.type(form, R.id.cow_name_text, "Neema");
        AppHost.type(form, R.id.number_of_lactations_text, "0");
        AppHost.select(form, R.id.breed_spinner, "Sahiwal");
        AppHost.select(form, R.id.parent_spinner, "1-C001");
        AppHost.click(form, R.id.dob_text);
        // pickDate takes year, month counted from 1, and day; a birth two years back must show as
        // Age:2.
        AppHost.pickDate(LocalDate.now().getYear() - 2, 1, 5);
        AppHost.click(form, R.id.submit_Button);
        // The positive answer confirms the save dialog shown after submit.
        AppHost.answer(android.app.AlertDialog.BUTTON_POSITIVE);

        // Logs in again to get a fresh main screen, because the form left the earlier one behind.
        List<String> rows = open(AppHost.login("admin", "admin123"), "Cows Report");
        // When no row starts with the new cow, orElse yields the whole row list, so the failure
        // message shows what was listed.
        String neema = rows.stream().filter(r -> r.startsWith("Neema")).findFirst().orElse(rows.toString());
        // The parent chosen by its code "1-C001" must be shown by name as Daisy.
        assertTrue(neema, neema.contains("Breed:Sahiwal") && neema.contains("Parent:Daisy") && neema.contains("Age:2"));
        // The total line must equal the number of rows returned.
        assertEquals("Total number of animals:" + rows.size(), text(R.id.totalText));
    }

    @Test
    public void feedingReportTotalsTheFeedGiven() throws Exception {
        // Feedings of 3 and 5 give total 8.0, highest 5.0, lowest 3.0 and average 4.0, with one
        // decimal place unlike the money and milk reports.
        for (String[] feed : new String[][]{{"Morning", "3"}, {"Evening", "5"}}) {
            Activity form = StockTest.open("worker", "worker123", "Feed Cows");
            AppHost.select(form, R.id.morning_spinner, feed[0]);
            StockTest.line(form, "Dairy Meal", feed[1]);
            StockTest.submit(form);
        }
        open(AppHost.login("manager", "manager123"), "Feeding Report");
        List<String> rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Dairy Meal"));
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Dairy Meal") && rows.get(0).contains("Morning"));
        assertEquals("Total:8.0 Highest:5.0 Lowest:3.0 Average:4.0", totals());
    }

    /** Saves a medical record and an insemination for the cow, as the vet does. */
    private static void treat(String cow) throws Exception {
        Activity main = AppHost.login("vet", "vet123");
        // The same main screen opens both tiles, so the vet logs in only once.
        Activity form = AppHost.openTile(main, "Add Medical Record");
        AppHost.select(form, R.id.accounts_spinner, cow);
        AppHost.type(form, R.id.dignosis_text, "Mastitis");
        StockTest.submit(form);
        form = AppHost.openTile(main, "Cow Insemination");
        AppHost.select(form, R.id.accounts_spinner, cow);
        AppHost.type(form, R.id.insemination_provider_text, "Farm bull");
        AppHost.click(form, R.id.fromToDate);
        // Today's date is the insemination date, so the record falls in the breeding report's
        // range.
        AppHost.pickDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue(), LocalDate.now().getDayOfMonth());
        StockTest.submit(form);
    }

    @Test
    public void cowsHealthAndBreedingReportsListOnlyTheChosenCow() throws Exception {
        treat("Daisy");
        // The unfiltered Cows report lists several cows; after Bella is picked, only her row
        // remains.
        assertTrue(open(AppHost.login("admin", "admin123"), "Cows Report").size() > 1);
        List<String> rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Bella"));
        assertEquals(1, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("Bella"));
        for (String tile : new String[]{"Health Report", "Breeding Report"}) {
            // Daisy was treated above, so each report must list her before any filter is applied.
            assertTrue(open(AppHost.login("admin", "admin123"), tile).stream().anyMatch(r -> r.contains("Daisy")));
            rows = reload(() -> AppHost.select(report, R.id.account_selection_spinner, "Zawadi"));
            assertTrue(tile + rows, rows.stream().allMatch(r -> r.contains("Zawadi")));
        }
    }

    @org.junit.After
    public void failNoMore() {
        // Clears the flag after every test, so a failure that was never used up cannot hit a later
        // test.
        System.clearProperty("portal.failOnce");
    }

    @Test
    public void aFailedReportReplyIsShownAndTheTableKept() throws Exception {
        for (String tile : new String[]{"Cows Report", "Health Report", "Breeding Report"}) {
            List<String> rows = open(AppHost.login("admin", "admin123"), tile);
            // Maps each tile to the name of the portal call it makes.
            String call = tile.startsWith("Cows") ? "RetrieveCowsReport" : tile.startsWith("Health") ? "RetrieveMedicalReport" : "RetrieveReproductiveReport";
            // Set after open, so the first load succeeds and only the reload caused by the date
            // change fails.
            System.setProperty("portal.failOnce", "StockOperation/" + call);
            AppHost.click(report, R.id.editFromDate);
            AppHost.pickDate(LocalDate.now().getYear(), 1, 1);
            // The reply arrives asynchronously, so the test waits for a dialog to appear.
            AppHost.await(() -> AppHost.dialog() != null);
            assertEquals(tile, "Error: The portal is busy, try again", AppHost.dialog());
            // The row count is unchanged, which shows the failed reply left the earlier table in
            // place.
            assertEquals(String.valueOf(rows.size()), text(R.id.balance_amount));
        }
    }

    @Test
    public void aFailedAccountListIsFetchedAgainOnTheNextVisit() throws Exception {
        AppHost.login("admin", "admin123");
        SharedPreferences prefs = AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0);
        for (Class<? extends Activity> screen : Arrays.asList(CowsReportActivity.class, HealthReportActivity.class, BreedingReportActivity.class)) {
            // Emptying the cached account list forces each screen to ask the portal for it.
            prefs.edit().putString("accountsCows", "").commit();
            System.setProperty("portal.failOnce", "StockOperation/GetAccounts");
            Activity first = AppHost.start(new Intent(AppHost.app(), screen));
            // On the first visit the fetch fails, leaving the filter spinner with no entries.
            assertEquals(0, ((Spinner) first.findViewById(R.id.account_selection_spinner)).getCount());
            Activity again = AppHost.start(new Intent(AppHost.app(), screen));
            // On the next visit the list is fetched again and fills the spinner with more than
            // three entries.
            assertTrue(screen.getSimpleName(), ((Spinner) again.findViewById(R.id.account_selection_spinner)).getCount() > 3);
        }
    }

    @Test
    public void aReportKeepsThePickedEntryAndAsksOnceWhenItsScreenComesBack() throws Exception {
        // A local handle is needed to read the request log; the @Before call discards its own.
        Portal portal = Portal.start();
        String[][] reports = {{"Milk Sales Report", "Kiosk Amani", "RetrieveSalesReport"},
                {"Milk Production Report", "Zawadi", "RetrieveProductionReport"},
                {"Feeding Report", "Hay", "RetrieveFeedingReport"}};
        for (String[] r : reports) {
            open(AppHost.login("admin", "admin123"), r[0]);
            reload(() -> AppHost.select(report, R.id.account_selection_spinner, r[1]));
            // Counted after the selection reload, so only requests made during the screen's return
            // are compared.
            int before = portal.requests().size();
            reload(() -> {
                // Runs the full pause, stop, restart, start and resume sequence that the screen
                // goes through when it is covered and shown again.
                Instrumentation android = InstrumentationRegistry.getInstrumentation();
                android.callActivityOnPause(report);
                android.callActivityOnStop(report);
                android.callActivityOnRestart(report);
                android.callActivityOnStart(report);
                android.callActivityOnResume(report);
            });
            // The entry picked before the screen went away must still be selected.
            assertEquals(r[1], String.valueOf(((Spinner) report.findViewById(R.id.account_selection_spinner)).getSelectedItem()));
            List<String> asked = portal.requests().subList(before, portal.requests().size());
            // Exactly one request ends with this report's call name, so coming back reloads the
            // report once and not twice.
            assertEquals(asked.toString(), 1, asked.stream().filter(q -> q.endsWith(r[2])).count());
        }
    }
}
