package com.callatra.milk.messages;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a Messages or Errors string to the user.
 */
public class ShowMessage {
    public static void message(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void messageError(Context context, int error) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
    }
}
