/*
 * Robolectric tests of the home screen that appears after logging in with portal accounts: each
 * grid tile opens its screen with the tile's text as the "action" extra, and the check-in button
 * posts the device's location after a confirmation dialog. The failure cases cover a "no" answer,
 * no location fix and an unreachable portal, and each leaves the request count and the button
 * label as they were. The locate helper grants the location permission and feeds one GPS fix
 * before login. The remaining tests cover the information page's web view and the removal of
 * location listeners when the home tab is left.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.Button;

import com.callatra.milk.common.Common;
import com.callatra.milk.portal.Portal;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void startPortal() throws Exception {
        // The returned portal is not kept here; tests that count requests call Portal.start()
        // again and keep that result.
        Portal.start();
    }

    @Test
    public void eachTileOpensItsScreenWithItsAction() throws Exception {
        Activity main = AppHost.login("admin", "admin123");
        // LinkedHashMap keeps insertion order, so the tiles are tapped in the listed order;
        // several tiles share one activity and differ only in their "action" extra.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Add Stock", StockHandlingActivity.class);
        screens.put("Transfer Stock", StockHandlingActivity.class);
        screens.put("Make Sale", StockHandlingActivity.class);
        screens.put("Credit Delivery", StockHandlingActivity.class);
        screens.put("Collect Milk", StockHandlingActivity.class);
        screens.put("Feed Cows", StockHandlingActivity.class);
        screens.put("Add Medical Record", MedicalRecordActivity.class);
        screens.put("Cow Insemination", MedicalRecordActivity.class);
        screens.put("Add Cow Account", CreateAccountActivity.class);
        screens.put("Add User Account", CreateAccountActivity.class);
        for (Map.Entry<String, Class<?>> tile : screens.entrySet()) {
            // tapRow does not run the started activity, so main stays shown and its intent is read
            // straight from the queue.
            AppHost.tapRow(main, R.id.rv_id, tile.getKey());
            Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals(tile.getValue().getName(), started.getComponent().getClassName());
            assertEquals(tile.getKey(), started.getStringExtra("action"));
        }
    }

    @Test
    public void checkInThenCheckOutPostTheDevicesLocation() throws Exception {
        // The fix is given before login so the home screen has it when it starts.
        locate();

        Activity main = AppHost.login("worker", "worker123");
        Button button = main.findViewById(R.id.checkin_button);
        assertEquals("Check In", button.getText().toString());
        AppHost.click(main, R.id.checkin_button);
        // Check-in asks for confirmation first; the positive button sends the post.
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        // The coordinates shown are those of the fix from locate; startsWith is used because more
        // text follows.
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Success: Checked in at N/A (-0.5, 36.25)"));
        // After check-in, the same button turns into check-out.
        assertEquals("Check Out", button.getText().toString());

        AppHost.click(main, R.id.checkin_button);
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Success: Checked out at N/A (-0.5, 36.25)"));
        assertEquals("Check In", button.getText().toString());
    }

    @Test
    public void answeringNoToTheCheckInPostsNothing() throws Exception {
        Portal portal = Portal.start();
        Activity main = AppHost.login("worker", "worker123");
        // Counted after login, so only requests caused by the check-in are compared.
        int before = portal.requests().size();
        AppHost.click(main, R.id.checkin_button);
        AppHost.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, portal.requests().size());
    }

    @Test
    public void informationCentreShowsThePortalsSite() throws Exception {
        Activity main = AppHost.login("sales", "sales123");
        Activity info = AppHost.openTile(main, "Information Centre");
        assertEquals(UserProfileViewActivity.class, info.getClass());
        WebView web = info.findViewById(R.id.webLink);
        assertEquals(Common.customApiUrl, shadowOf(web).getLastLoadedUrl());
    }

    /** Grants the location permission and gives the device a fix. */
    static void locate() {
        // Grants fine location, which the check-in needs to read a fix.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-0.5);
        fix.setLongitude(36.25);
        // The fix is stamped with both the current wall clock and elapsed realtime.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Hands the fix to the shadow location manager.
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void checkInWithoutALocationFixGetsANoteAndPostsNothing() throws Exception {
        Portal portal = Portal.start();
        Activity main = AppHost.login("worker", "worker123");
        int before = portal.requests().size();
        AppHost.click(main, R.id.checkin_button);
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Failed: Your location is not known yet. Turn on location, allow the app to use it and try again", AppHost.dialog());
        assertEquals(before, portal.requests().size());
        assertEquals("Check In", ((Button) main.findViewById(R.id.checkin_button)).getText().toString());
    }

    @Test
    public void checkInWithThePortalOutOfReachIsAFailure() throws Exception {
        locate();
        Activity main = AppHost.login("worker", "worker123");
        // Stopping the portal after login leaves the check-in post without a server to reach.
        Portal.start().stop();
        AppHost.click(main, R.id.checkin_button);
        AppHost.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Failed: Server error occurred", AppHost.dialog());
        assertEquals("Check In", ((Button) main.findViewById(R.id.checkin_button)).getText().toString());
    }

    @Test
    public void leavingTheHomeTabStopsItsLocationUpdates() throws Exception {
        locate();
        Activity main = AppHost.login("worker", "worker123");
        ShadowLocationManager locations = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // The home tab registers location listeners once the fix is available.
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.settings);
        AppHost.idle();
        // Selecting the settings tab removes every listener, not just some of them.
        assertEquals(0, locations.getLocationUpdateListeners().size());
    }
}
