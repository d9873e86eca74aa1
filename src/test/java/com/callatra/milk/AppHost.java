package com.callatra.milk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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
        Activity splash = start(launcher);
        Intent next = awaitStarted(10_000);
        return next == null ? splash : follow(start(next));
    }

    /** Logs in through LoginActivity and returns the screen that follows (MainActivity). */
    public static Activity login(String username, String password) throws InterruptedException {
        Activity login = start(new Intent(app(), LoginActivity.class));
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        return click(login, R.id.submitButton);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Selects the spinner entry that reads text, as a user's pick does. */
    public static void select(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in spinner " + activity.getResources().getResourceEntryName(spinnerId));
    }

    /** Clicks a view and returns the screen shown after it: a started activity, or the same one. */
    public static Activity click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return follow(activity);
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

    /** Runs each activity that is started, in turn, until none comes. */
    public static Activity follow(Activity current) throws InterruptedException {
        for (Intent next = awaitStarted(300); next != null; next = awaitStarted(300)) {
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

    /** The text of every row of a list, each row's texts joined by " | ". */
    public static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(String.join(" | ", texts(row.itemView)));
        }
        return rows;
    }

    /** Taps the row of a list that shows the text, scrolling the list to it first. */
    public static void tapRow(Activity activity, int listId, String text) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (texts(row.itemView).contains(text)) {
                row.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(activity, listId));
    }

    /** Idles the app until the condition holds, for up to 10 s (reports load after 2 s). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            idle();
        }
    }

    /** Sets the date in the date picker that shows and presses its OK button. */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a tile of the grid (rv_id) and returns the screen that it opens. */
    public static Activity openTile(Activity activity, String tile) throws InterruptedException {
        tapRow(activity, R.id.rv_id, tile);
        return follow(activity);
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

    /** The texts that a view and its children show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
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
