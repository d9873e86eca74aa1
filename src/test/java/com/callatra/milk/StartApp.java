package com.callatra.milk;

import com.callatra.milk.portal.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app as Android's launcher does, beside the portal
 * replacement, and prints the screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Portal.start();
        System.out.println(AppHost.describe(AppHost.launch()));
    }
}
