package com.callatra.milk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What Android does for the app under Robolectric: starts it from the launcher, runs each
 * activity that it starts, and reads what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity and follows every activity started after it, in turn. */
    public static Activity launch() throws InterruptedException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(start(launcher));
    }

    /** Runs the activity that an intent names, as Android would: created, started, resumed. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to 10 s for an activity to be started, then runs it; repeats until none comes. */
    public static Activity follow(Activity current) throws InterruptedException {
        for (Intent next = awaitStarted(10_000); next != null; next = awaitStarted(500)) {
            current = start(next);
        }
        return current;
    }

    /** The next activity of the app that is started; intents for other apps are passed over. */
    public static Intent awaitStarted(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app()).getNextStartedActivity();
            }
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }

    /** The latest dialog's title and message, e.g. "Success: Saved", or null if none shows. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return shadowOf((android.app.AlertDialog) dialog).getTitle() + ": " + (message == null ? "" : message.getText());
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the latest dialog. */
    public static void answer(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The visible text views, fields and buttons of a screen, one per line. */
    public static String describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("Screen: " + activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), lines);
        String dialog = dialog();
        if (dialog != null) {
            lines.add("Dialog " + dialog);
        }
        return String.join("\n", lines);
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view instanceof Button ? "button" : "text";
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            String hint = text.getHint() == null ? "" : " (hint: " + text.getHint() + ")";
            if (text.getText().length() > 0 || hint.length() > 0) {
                lines.add("  " + kind + id + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
