/*
 * Ties the views of the activity_notification layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id, stops at the first one
 * absent and throws, and otherwise passes all found views to the private constructor. The toolbar
 * child is not kept as a plain view but wrapped in an AppBarLayoutBinding, so its own children are
 * reached through that nested binding. Instances hold only these references, and getRoot returns
 * the top RelativeLayout.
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
 * Once built, nothing changes: an instance comes only out of bind, which has already found every
 * view these fields point to.
 */
public final class ActivityNotificationBinding implements ViewBinding {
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
  public final TextView lowestText;

  @NonNull
  public final TableLayout tableInvoices;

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

  @NonNull
  public final View underline;

  @NonNull
  public final TextView withdrawText;

  /**
   * Private so that an instance exists only after bind has found each view; it just stores the
   * references and checks nothing itself.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner accountSelectionSpinner, @NonNull RelativeLayout actionsLayout,
      @NonNull TextView amountUnderlineLine, @NonNull AppBarLayout appBarSettings,
      @NonNull TextView averageText, @NonNull TextView balanceAmount, @NonNull TextView balanceText,
      @NonNull EditText editFromDate, @NonNull EditText editToDate, @NonNull TextView highestText,
      @NonNull RelativeLayout loadLayout, @NonNull TextView loadWalletText,
      @NonNull TextView lowestText, @NonNull TableLayout tableInvoices,
      @NonNull AppBarLayoutBinding toolbarSettings, @NonNull TextView totalText,
      @NonNull RelativeLayout totalsLayout, @NonNull TextView transferCashText,
      @NonNull RelativeLayout transferLayout, @NonNull View underline,
      @NonNull TextView withdrawText) {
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
    this.lowestText = lowestText;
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
    // Returns the same object bind received, typed as RelativeLayout because bind cast it on the
    // way in.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so nothing is attached and the inflater has no container to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet still gets the parent so it can build layout
    // params that fit that container; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // A view missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Each lookup sets id before searching, so the check that breaks out leaves the id of the
    // first absent view in this order; if both balance_amount and withdraw_text are absent, only
    // balance_amount is reported. The label shares its name with the String declared after the
    // block, which Java allows because labels live in their own namespace.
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

      id = R.id.lowestText;
      TextView lowestText = ViewBindings.findChildViewById(rootView, id);
      if (lowestText == null) {
        break missingId;
      }

      id = R.id.tableInvoices;
      TableLayout tableInvoices = ViewBindings.findChildViewById(rootView, id);
      if (tableInvoices == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Looked up as a plain View because it is only needed to build the nested binding on the
      // next line.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      // Done in the middle of the sequence, so the later lookups run only after this nested bind
      // has returned.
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
      // Kept as a plain View, so callers get no narrower type for this field.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast throws ClassCastException if
      // the root passed in is not a RelativeLayout, so bind must receive the layout's own root.
      return new ActivityNotificationBinding((RelativeLayout) rootView, accountSelectionSpinner,
          actionsLayout, amountUnderlineLine, appBarSettings, averageText, balanceAmount,
          balanceText, editFromDate, editToDate, highestText, loadLayout, loadWalletText,
          lowestText, tableInvoices, binding_toolbarSettings, totalText, totalsLayout,
          transferCashText, transferLayout, underline, withdrawText);
    }
    // getResourceName turns the numeric id into package:type/entry form, so an absent
    // balance_amount gives a message ending in ":id/balance_amount".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means a missing view, not a null argument; callers can tell the
    // two apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
