/*
 * Robolectric tests that log in, fill and submit the app's forms through AppHost helpers against a
 * Portal started before each test. They check the dialog text shown and what the portal received
 * or reports afterwards. Portal.requests() lists requests as "METHOD path" strings, so counting
 * them before and after a submit shows whether anything was sent.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.callatra.milk.portal.Portal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private Portal portal;

    @Before
    public void startPortal() throws Exception {
        portal = Portal.start();
    }

    /**
     * Reads every spinner item as text through String.valueOf, so a null item shows up as "null";
     * the result is used for counts and membership checks.
     */
    private static List<String> entries(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return entries;
    }

    @Test
    public void newCowBecomesAParentChoiceAndACowAccount() throws Exception {
        Activity main = AppHost.login("admin", "admin123");
        Activity form = AppHost.openTile(main, "Add Cow Account");
        // Counted before the save, so the reopened form must show exactly one more parent choice:
        // the new cow.
        int parents = entries(form, R.id.parent_spinner).size();
        AppHost.type(form, R.id.cow_name_text, "Rosie");
        AppHost.type(form, R.id.number_of_lactations_text, "2");
        AppHost.select(form, R.id.sex_spinner, "Heifer");
        AppHost.select(form, R.id.breed_spinner, "Jersey");
        AppHost.type(form, R.id.origin_text, "Bought in Nakuru");
        AppHost.click(form, R.id.dob_text);
        AppHost.pickDate(2021, 5, 10);
        // The picked day is written as zero-padded year-month-day followed by a fixed 00:00 time.
        assertEquals("2021-05-10 00:00", AppHost.texts(form.findViewById(R.id.dob_text)).get(0));
        String answer = StockTest.submit(form);
        assertTrue(answer, answer.startsWith("Success: "));

        form = AppHost.openTile(main, "Add Cow Account");
        assertEquals(parents + 1, entries(form, R.id.parent_spinner).size());
        form = AppHost.openTile(main, "Add Medical Record");
        // The new cow must also reach the cow list of the medical form.
        assertTrue(entries(form, R.id.accounts_spinner).contains("Rosie"));
    }

    @Test
    public void cowWithoutANameIsNotSent() throws Exception {
        Activity form = AppHost.openTile(AppHost.login("admin", "admin123"), "Add Cow Account");
        AppHost.type(form, R.id.number_of_lactations_text, "1");
        // An unchanged request count proves the failed check stopped the form before anything was
        // posted.
        int before = portal.requests().size();
        AppHost.click(form, R.id.submit_Button);
        assertEquals("Failed: All fields should be filled", AppHost.dialog());
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void cowFormSendsWithoutAParentListAndShowsAnErrorForATooLongLactationCount() throws Exception {
        Activity main = AppHost.login("admin", "admin123");
        // A session that the portal has ended: the parent list does not load, and the cow is still sent.
        String token = AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).getString("token", null);
        AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).edit().putString("token", "ended-session").commit();
        Activity form = AppHost.openTile(main, "Add Cow Account");
        // With the ended session the parent list stays empty.
        assertEquals(0, entries(form, R.id.parent_spinner).size());
        AppHost.type(form, R.id.cow_name_text, "Tausi");
        AppHost.type(form, R.id.number_of_lactations_text, "1");
        // Counts only this exact request string, so the check afterwards proves exactly one more
        // cow post went out despite the error reply.
        int sent = Collections.frequency(portal.requests(), "POST /Farm/StockOperation/CreateCowAccount");
        String answer = StockTest.submit(form);
        assertTrue(answer, answer.startsWith("Error: "));
        assertEquals(sent + 1, Collections.frequency(portal.requests(), "POST /Farm/StockOperation/CreateCowAccount"));

        // Restoring the token makes the second submit fail only on the lactation value.
        AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).edit().putString("token", token).commit();
        form = AppHost.openTile(main, "Add Cow Account");
        AppHost.type(form, R.id.cow_name_text, "Tausi");
        // 30000000000 is above Integer.MAX_VALUE, 2147483647, and the error text shown must name
        // NumberFormatException.
        AppHost.type(form, R.id.number_of_lactations_text, "30000000000");
        answer = StockTest.submit(form);
        assertTrue(answer, answer.startsWith("Error: ") && answer.contains("NumberFormatException"));
    }

    @Test
    public void newUserIsAFloatAccountAndLogsInAfterSettingAPassword() throws Exception {
        Activity main = AppHost.login("admin", "admin123");
        Activity form = AppHost.openTile(main, "Add User Account");
        // The user form reuses the cow form's view ids: the name field takes the user's name, the
        // lactation field a phone number, the comment field an email and the accounts spinner a
        // role.
        AppHost.type(form, R.id.cow_name_text, "Peter Otieno");
        AppHost.type(form, R.id.number_of_lactations_text, "254733000222");
        AppHost.type(form, R.id.comment_text, "peter@farm.example");
        AppHost.select(form, R.id.accounts_spinner, "10-Farm Worker");
        String answer = StockTest.submit(form);
        assertTrue(answer, answer.startsWith("Success: "));
        form = AppHost.openTile(main, "Transfer Stock");
        assertTrue(entries(form, R.id.accounts_spinner).contains("Peter Otieno"));

        // A new user's first login stays on LoginActivity. Both fields then take the new password,
        // the username field then takes the one-time code the portal issued, and only after that
        // does the new password open MainActivity.
        Activity login = AppHost.login("254733000222", "anything");
        assertEquals(LoginActivity.class, login.getClass());
        AppHost.type(login, R.id.username, "peter-pass");
        AppHost.type(login, R.id.password, "peter-pass");
        AppHost.click(login, R.id.submitButton);
        AppHost.type(login, R.id.username, portal.lastOtp("254733000222"));
        AppHost.click(login, R.id.submitButton);
        Activity home = AppHost.login("254733000222", "peter-pass");
        assertEquals(MainActivity.class, home.getClass());
        // A user of this role sees exactly these three home tiles, in this order.
        assertEquals("Information Centre | Collect Milk | Feed Cows", String.join(" | ", AppHost.rows(home, R.id.rv_id)));
    }

    @Test
    public void medicalRecordIsSavedAndShownInTheHealthReport() throws Exception {
        Activity main = AppHost.login("vet", "vet123");
        Activity form = AppHost.openTile(main, "Add Medical Record");
        AppHost.select(form, R.id.accounts_spinner, "Daisy");
        AppHost.select(form, R.id.category_spinner, "Lameness");
        AppHost.type(form, R.id.dignosis_text, "Hoof abscess");
        AppHost.type(form, R.id.prescription_text, "Oxytetracycline spray");
        AppHost.type(form, R.id.comment_text, "Check in 3 days");
        // The success text must name the selected cow.
        assertEquals("Success: Medical record for Daisy saved", StockTest.submit(form));

        List<String> rows = ReportsTest.open(AppHost.login("vet", "vet123"), "Health Report");
        // One report row must hold the category, diagnosis, prescription and cow together.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Lameness") && r.contains("Hoof abscess")
                && r.contains("Oxytetracycline spray") && r.contains("Daisy")));
    }

    @Test
    public void inseminationWithItsAttachmentShowsInTheBreedingReport() throws Exception {
        Activity main = AppHost.login("vet", "vet123");
        Activity form = AppHost.openTile(main, "Cow Insemination");
        AppHost.select(form, R.id.accounts_spinner, "Bella");
        AppHost.select(form, R.id.insemination_type_spinner, "Artificial Insemination");
        AppHost.type(form, R.id.insemination_provider_text, "KAGRC technician");
        // Using today's date lets the assertion compute the expected date itself.
        // LocalDate.plusMonths, like Calendar.add, clamps a day past the month's end, and
        // LocalDate prints as yyyy-MM-dd.
        java.time.LocalDate today = java.time.LocalDate.now();
        AppHost.click(form, R.id.fromToDate);
        AppHost.pickDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        assertEquals(today.plusMonths(9) + " 00:00", AppHost.texts(form.findViewById(R.id.expected_date)).get(0));

        File picture = File.createTempFile("straw", ".png");
        // The drawable is copied to a temp file so the picked Uri is a file Uri the content
        // resolver can open.
        Files.copy(new File("src/main/res/drawable/calf.png").toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        AppHost.click(form, R.id.upload_attachment);
        // The upload button must start a chooser for a result.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feeding RESULT_OK with the file Uri runs onActivityResult, which copies, previews and
        // uploads the picture.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(portal.requests().contains("POST /Callatra/StockOperation/UploadAttachment"));
        // The save then carries the id the upload returned.
        String answer = StockTest.submit(form);
        assertTrue(answer, answer.startsWith("Success: "));

        List<String> rows = ReportsTest.open(AppHost.login("vet", "vet123"), "Breeding Report");
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Bella") && r.contains("Artificial Insemination")
                && r.contains("KAGRC technician")));
    }
}
