/*
 * Wraps the view tree of the activity_cows_report layout, whose root is a RelativeLayout, in one
 * object whose public final fields hold its required child views. Either inflate method builds the
 * tree from the layout resource and passes it to bind, or callers hand an existing root straight
 * to bind. bind looks up every id in a fixed order and builds the object only when all are found;
 * otherwise it throws with the name of the first missing id. The toolbar_settings view is held as
 * its own AppBarLayoutBinding rather than as a raw view.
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

/**
 * Instances come only from bind, since the constructor is private, and every field is set once
 * there.
 */
public final class ActivityCowsReportBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view given to bind, cast to RelativeLayout.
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
   * Holds the nested binding made from the toolbar_settings view, not the view itself.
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
   * Typed as plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final TextView withdrawText;

  /**
   * Parameters follow the order in which bind finds the views; several share a type, so a swapped
   * argument would still compile and silently bind the wrong view.
   */
  private ActivityCowsReportBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCowsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root takes no layout params from a parent
    // and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCowsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout's own root rather than
    // the parent, and the view is added by hand instead; attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_cows_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCowsReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so on an early exit id still holds the one that failed
    // and later lookups are skipped.
    missingId: {
      id = R.id.account_selection_spinner;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException rather than being reported
      // missing.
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
      // Fetched as a plain View because AppBarLayoutBinding.bind wraps it next, before the
      // remaining ids are checked.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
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

      // The cast requires the layout's root to be a RelativeLayout; any other root class fails
      // here after all children were found.
      return new ActivityCowsReportBinding((RelativeLayout) rootView, accountSelectionSpinner,
          actionsLayout, amountUnderlineLine, appBarSettings, averageText, balanceAmount,
          balanceText, editFromDate, editToDate, highestText, loadLayout, loadWalletText,
          tableInvoices, binding_toolbarSettings, totalText, totalsLayout, transferCashText,
          transferLayout, underline, withdrawText);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.callatra.milk:id/withdraw_text, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
