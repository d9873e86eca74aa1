/*
 * Tests what starting from the launcher reaches. A new user passes through the splash and
 * MainActivity to the login form. The splash's delayed start of MainActivity happens once for a
 * recreated splash and never for one closed early.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.callatra.milk.portal.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThenMainSendsANewUserToLogin() throws Exception {
        Portal.start();
        Activity screen = AppHost.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        String shown = AppHost.describe(screen);
        // The login form must show both input fields and the Submit button.
        assertTrue(shown, shown.contains("field username"));
        assertTrue(shown, shown.contains("field password"));
        assertTrue(shown, shown.contains("button submitButton: Submit"));
    }

    @Test
    public void aRotatedSplashOpensMainOnceAndAClosedOneNever() throws Exception {
        Intent launcher = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        // recreate destroys the first splash and creates another, as a rotation does.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup().recreate();
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // This splash is finished and destroyed before its delay can run out.
        closed.get().finish();
        closed.pause().stop().destroy();
        // Real waiting time, so any delayed start still pending from either splash has had time to
        // fire.
        Thread.sleep(6000);
        int mains = 0;
        // Drains the started intents until none arrives within 500 ms, counting the ones for
        // MainActivity.
        for (Intent next = AppHost.awaitStarted(500); next != null; next = AppHost.awaitStarted(500)) {
            mains += next.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }
}
