package com.callatra.milk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Shows a titled message as an OK alert, a confirmation, a Yes/No choice or an input dialog.
 * Answers come back through InputDialog; a No comes back as null.
 */
public class AlertDialogGeneral {
    String title;
    String message;
    Context context;

    public AlertDialogGeneral(String title, String message, Context context) {
        this.title = title;
        this.message = message;
        this.context = context;
    }

    private AlertDialog.Builder builder() {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public void DisplayOkAlert() {
        builder().setPositiveButton("OK", null).show();
    }

    public void displayConfirmDialog(InputDialog inputDialog) {
        builder().setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> inputDialog.displayInput("OK")).show();
    }

    public void displayChoiceDialog(InputDialog inputDialog) {
        builder().setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> inputDialog.displayInput("Yes"))
                .setNegativeButton("No", (dialog, which) -> inputDialog.displayInput(null)).show();
    }

    /**
     * The message is the input's hint and autoFill its first text. OK passes the text entered.
     */
    public void displayInputDialog(InputDialog inputDialog, String autoFill) {
        EditText input = new EditText(context);
        input.setHint(message);
        input.setText(autoFill);
        new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton("OK", (dialog, which) -> inputDialog.displayInput(input.getText().toString()))
                .setNegativeButton("Cancel", null).show();
    }
}
