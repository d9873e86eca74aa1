/*
 * Tests the login flow under Robolectric against a portal replacement that is started before each
 * test. The flows covered are successful and failed logins, the two password changes confirmed by
 * a code, the profile shown in settings, and logout. Each test drives screens through AppHost
 * helpers and then checks three things: the activity class reached, the dialog text, and the
 * values in the shared preferences file opened by prefs(). The portal handle lets tests read the
 * one-time code issued for a user and count the requests it received, which is how a refused
 * action is shown to have sent nothing.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.callatra.milk.portal.Portal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Portal portal;

    @Before
    public void startPortal() throws Exception {
        // Reassigned before every test, so lastOtp and requests() always refer to the portal
        // started for the current test.
        portal = Portal.start();
    }

    private SharedPreferences prefs() {
        // The same file name is opened elsewhere with mode 0, which is the value of MODE_PRIVATE,
        // so all tests read the same stored profile.
        return AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
    }

    @Test
    public void loginSavesTheProfileAndShowsTheRolesTiles() throws Exception {
        Activity screen = AppHost.login("manager", "manager123");
        assertEquals(MainActivity.class, screen.getClass());
        // The token and time values are not fixed by the test, so only their presence is checked.
        assertFalse(prefs().getString("token", "").isEmpty());
        assertFalse(prefs().getString("time", "").isEmpty());
        assertEquals("Farm Manager", prefs().getString("type", null));
        assertEquals("manager", prefs().getString("username", null));
        // The list must match in content and order, so a missing, extra or reordered tile for the
        // manager role fails.
        assertEquals(java.util.Arrays.asList("Information Centre", "Add Medical Record", "Cow Insemination",
                "Transfer Stock", "Add Cow Account", "Collect Milk", "Feed Cows", "Add User Account"),
                AppHost.rows(screen, R.id.rv_id));
    }

    @Test
    public void wrongPasswordShowsThePortalsMessageAndSavesNoToken() throws Exception {
        Activity screen = AppHost.login("manager", "not-the-password");
        assertEquals(LoginActivity.class, screen.getClass());
        // The shown dialog text is passed as the assertion message, so a failure prints what the
        // screen actually said.
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Failed: "));
        // Requires some portal message after the prefix, so a bare "Failed: " does not pass.
        assertTrue(AppHost.dialog().length() > "Failed: ".length());
        // With "" as the default, both a missing token key and an empty one pass.
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void forgottenPasswordIsRenewedWithTheCodeSentToThePhone() throws Exception {
        // Opens LoginActivity directly, so the forgot-password link can be used without a login
        // first.
        Activity login = AppHost.start(new android.content.Intent(AppHost.app(), LoginActivity.class));
        // The username is entered before the link is clicked. After the click, the same two fields
        // take the new password and its repeat.
        AppHost.type(login, R.id.username, "packer");
        AppHost.click(login, R.id.forgotPasswordText);
        AppHost.type(login, R.id.username, "fresh-pass1");
        AppHost.type(login, R.id.password, "fresh-pass1");
        AppHost.click(login, R.id.submitButton);
        assertEquals("Alert: OTP code sent to your phone,check and enter here ", AppHost.dialog());
        // The code goes back into the username field; lastOtp reads the code the portal
        // replacement issued to this user.
        AppHost.type(login, R.id.username, portal.lastOtp("packer"));
        // The renewed user is sent on to MainActivity, which asks for a login with the new password.
        assertEquals(LoginActivity.class, AppHost.click(login, R.id.submitButton).getClass());

        // The old password now keeps the user on LoginActivity, and only the new one reaches
        // MainActivity.
        assertEquals(LoginActivity.class, AppHost.login("packer", "packer123").getClass());
        assertEquals(MainActivity.class, AppHost.login("packer", "fresh-pass1").getClass());
    }

    @Test
    public void aLoginThatAsksForACodeTakesTheNewPasswordThenTheCode() throws Exception {
        // Logging in with this account does not leave the login screen. Instead, the screen
        // relabels its fields for a new password, as the hints checked below show.
        Activity login = AppHost.login("newcomer", "newcomer123");
        assertEquals(LoginActivity.class, login.getClass());
        // In describe's text, each field appears with its current value (empty here) followed by
        // its hint in parentheses.
        String shown = AppHost.describe(login);
        assertTrue(shown, shown.contains("field username:  (hint: new password)"));
        assertTrue(shown, shown.contains("field password:  (hint: repeat password)"));
        AppHost.type(login, R.id.username, "own-pass1");
        AppHost.type(login, R.id.password, "own-pass1");
        AppHost.click(login, R.id.submitButton);
        assertEquals("Alert: OTP code sent to your phone,check and enter here ", AppHost.dialog());
        AppHost.type(login, R.id.username, portal.lastOtp("newcomer"));
        AppHost.click(login, R.id.submitButton);
        assertEquals(MainActivity.class, AppHost.login("newcomer", "own-pass1").getClass());
    }

    @Test
    public void unequalNewPasswordsAreRefusedAndNoCodeIsSent() throws Exception {
        Activity login = AppHost.start(new android.content.Intent(AppHost.app(), LoginActivity.class));
        AppHost.type(login, R.id.username, "vet");
        AppHost.click(login, R.id.forgotPasswordText);
        // The request count is taken after the link click, so only requests caused by the submit
        // are compared.
        int before = portal.requests().size();
        AppHost.type(login, R.id.username, "one-pass");
        AppHost.type(login, R.id.password, "other-pass");
        AppHost.click(login, R.id.submitButton);
        // The double space is part of the expected message and must match exactly.
        assertEquals("Failed: The  2 passwords are not the same ", AppHost.dialog());
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void settingsShowTheSavedProfileAndOpenTheSupportLinks() throws Exception {
        Activity main = AppHost.login("delivery", "delivery123");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.settings);
        // Lets the settings page draw after the tab switch, before describe reads it.
        AppHost.idle();
        String shown = AppHost.describe(main);
        // Each value must sit between ": " and a newline, so "delivery" only matches a whole field
        // value, not the same text inside the email.
        for (String value : new String[]{"John Delivery", "254700000003", "delivery@farm.example", "delivery", "Delivery Person"}) {
            assertTrue(shown, shown.contains(": " + value + "\n"));
        }
        // Robolectric records started intents instead of leaving the app. getNextStartedActivity
        // takes them in order, so the second check sees the website intent.
        main.findViewById(R.id.profile_support_contacts).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getDataString()
                .startsWith("https://api.whatsapp.com/send/?phone=254700000000"));
        main.findViewById(R.id.profile_support_website).performClick();
        assertEquals("https://portal.example", org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartAsksForLogin() throws Exception {
        Activity main = AppHost.login("worker", "worker123");
        // The token is kept so it can be compared with the one saved by the login after logout.
        String token = prefs().getString("token", null);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.settings);
        AppHost.idle();
        Activity after = AppHost.click(main, R.id.logout_btn);
        assertEquals(LoginActivity.class, after.getClass());
        assertEquals("Logout successful", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Logout stores the marker "na" in place of the token rather than removing the key.
        assertEquals("na", prefs().getString("token", null));
        assertTrue(portal.requests().contains("GET /Authentication/EndSession"));
        // Once the session has ended, launching the app again lands on LoginActivity.
        assertEquals(LoginActivity.class, AppHost.launch().getClass());
        assertEquals(MainActivity.class, AppHost.login("worker", "worker123").getClass());
        // A new login must save a different token from the ended one.
        assertFalse(token.equals(prefs().getString("token", null)));
    }
}
