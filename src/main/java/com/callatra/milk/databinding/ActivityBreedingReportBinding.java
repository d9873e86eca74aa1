/*
 * Gives typed access to the views of the breeding report layout: a spinner, two date fields,
 * summary text views, a table, several layouts and a nested toolbar binding. bind checks twenty
 * required children in a fixed order, wraps the toolbar child in its own AppBarLayoutBinding and
 * builds the instance. The first absent view stops the process with an exception. inflate creates
 * the layout and hands its root to bind.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.callatra.milk.R;

public final class ActivityBreedingReportBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Spinner accountSelectionSpinner;

    @NonNull
    public final RelativeLayout actionsLayout;

    @NonNull
    public final TextView amountUnderlineLine;

    @NonNull
    public final AppBarLayout appBarSettings;

    @NonNull
    public final TextView averageText;

    @NonNull
    public final TextView balanceAmount;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final EditText editFromDate;

    @NonNull
    public final EditText editToDate;

    @NonNull
    public final TextView highestText;

    @NonNull
    public final RelativeLayout loadLayout;

    @NonNull
    public final TextView loadWalletText;

    @NonNull
    public final TableLayout tableInvoices;

    /**
     * Not a view but a binding for the included toolbar, so the toolbar's own views are reached
     * through it.
     */
    @NonNull
    public final AppBarLayoutBinding toolbarSettings;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final RelativeLayout totalsLayout;

    @NonNull
    public final TextView transferCashText;

    @NonNull
    public final RelativeLayout transferLayout;

    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View underline;

    @NonNull
    public final TextView withdrawText;

    /**
     * Private, with bind as the only caller, passing arguments in field order. Adding a view means
     * changing the parameter list, the assignments and the call in bind together.
     */
    private ActivityBreedingReportBinding(@NonNull RelativeLayout rootView,
            @NonNull Spinner accountSelectionSpinner, @NonNull RelativeLayout actionsLayout,
            @NonNull TextView amountUnderlineLine, @NonNull AppBarLayout appBarSettings,
            @NonNull TextView averageText, @NonNull TextView balanceAmount,
            @NonNull TextView balanceText, @NonNull EditText editFromDate,
            @NonNull EditText editToDate, @NonNull TextView highestText,
            @NonNull RelativeLayout loadLayout, @NonNull TextView loadWalletText,
            @NonNull TableLayout tableInvoices, @NonNull AppBarLayoutBinding toolbarSettings,
            @NonNull TextView totalText, @NonNull RelativeLayout totalsLayout,
            @NonNull TextView transferCashText, @NonNull RelativeLayout transferLayout,
            @NonNull View underline, @NonNull TextView withdrawText) {
        this.rootView = rootView;
        this.accountSelectionSpinner = accountSelectionSpinner;
        this.actionsLayout = actionsLayout;
        this.amountUnderlineLine = amountUnderlineLine;
        this.appBarSettings = appBarSettings;
        this.averageText = averageText;
        this.balanceAmount = balanceAmount;
        this.balanceText = balanceText;
        this.editFromDate = editFromDate;
        this.editToDate = editToDate;
        this.highestText = highestText;
        this.loadLayout = loadLayout;
        this.loadWalletText = loadWalletText;
        this.tableInvoices = tableInvoices;
        this.toolbarSettings = toolbarSettings;
        this.totalText = totalText;
        this.totalsLayout = totalsLayout;
        this.transferCashText = transferCashText;
        this.transferLayout = transferLayout;
        this.underline = underline;
        this.withdrawText = withdrawText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBreedingReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBreedingReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from the
        // parent yet return the layout root, which bind needs.
        View root = inflater.inflate(R.layout.activity_breeding_report, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBreedingReportBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up, so the error after the block can name it.
        int id;
        // Labelled block: any null lookup breaks out past the return to the throw. Reaching the
        // return means all twenty views were found.
        missingId: {
            id = R.id.account_selection_spinner;
            Spinner accountSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
            if (accountSelectionSpinner == null) {
                break missingId;
            }

            id = R.id.actions_layout;
            RelativeLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.amount_underline_line;
            TextView amountUnderlineLine = ViewBindings.findChildViewById(rootView, id);
            if (amountUnderlineLine == null) {
                break missingId;
            }

            id = R.id.app_bar_settings;
            AppBarLayout appBarSettings = ViewBindings.findChildViewById(rootView, id);
            if (appBarSettings == null) {
                break missingId;
            }

            id = R.id.averageText;
            TextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            id = R.id.balance_amount;
            TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
            if (balanceAmount == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.editFromDate;
            EditText editFromDate = ViewBindings.findChildViewById(rootView, id);
            if (editFromDate == null) {
                break missingId;
            }

            id = R.id.editToDate;
            EditText editToDate = ViewBindings.findChildViewById(rootView, id);
            if (editToDate == null) {
                break missingId;
            }

            id = R.id.highestText;
            TextView highestText = ViewBindings.findChildViewById(rootView, id);
            if (highestText == null) {
                break missingId;
            }

            id = R.id.load_layout;
            RelativeLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLayout == null) {
                break missingId;
            }

            id = R.id.load_wallet_text;
            TextView loadWalletText = ViewBindings.findChildViewById(rootView, id);
            if (loadWalletText == null) {
                break missingId;
            }

            id = R.id.tableInvoices;
            TableLayout tableInvoices = ViewBindings.findChildViewById(rootView, id);
            if (tableInvoices == null) {
                break missingId;
            }

            id = R.id.toolbar_settings;
            // Looked up as a plain View because it is handed to AppBarLayoutBinding.bind rather
            // than stored directly.
            View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSettings == null) {
                break missingId;
            }
            // The nested bind checks the toolbar's own children. An exception it raises propagates
            // out of this method instead of reaching the throw below.
            AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.totals_layout;
            RelativeLayout totalsLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalsLayout == null) {
                break missingId;
            }

            id = R.id.transfer_cash_text;
            TextView transferCashText = ViewBindings.findChildViewById(rootView, id);
            if (transferCashText == null) {
                break missingId;
            }

            id = R.id.transfer_layout;
            RelativeLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
            if (transferLayout == null) {
                break missingId;
            }

            id = R.id.underline;
            View underline = ViewBindings.findChildViewById(rootView, id);
            if (underline == null) {
                break missingId;
            }

            id = R.id.withdraw_text;
            TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, and the toolbar slot receives the nested
            // binding rather than the raw view. The cast requires a RelativeLayout root.
            return new ActivityBreedingReportBinding((RelativeLayout) rootView,
                    accountSelectionSpinner, actionsLayout, amountUnderlineLine, appBarSettings,
                    averageText, balanceAmount, balanceText, editFromDate, editToDate, highestText,
                    loadLayout, loadWalletText, tableInvoices, binding_toolbarSettings, totalText,
                    totalsLayout, transferCashText, transferLayout, underline, withdrawText);
        }
        // Example: if totalText is absent, id equals R.id.totalText at the break. The message is
        // then "Missing required view with ID: " followed by the resource name returned for that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
