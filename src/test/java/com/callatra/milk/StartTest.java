package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callatra.milk.portal.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThenMainSendsANewUserToLogin() throws Exception {
        Portal.start();
        Activity screen = AppHost.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("field username"));
        assertTrue(shown, shown.contains("field password"));
        assertTrue(shown, shown.contains("button submitButton: Submit"));
    }
}
