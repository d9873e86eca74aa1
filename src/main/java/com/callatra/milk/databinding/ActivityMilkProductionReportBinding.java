/*
 * Binds the activity_milk_production_report layout to typed fields by the same path. inflate
 * creates the tree from that resource and attaches it by hand when asked. bind then looks up every
 * required child by id before the private constructor stores them. A successful bind therefore
 * yields only non-null fields, while the first absent id ends binding with a NullPointerException
 * carrying that resource name; the view under toolbar_settings becomes a nested
 * AppBarLayoutBinding.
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

public final class ActivityMilkProductionReportBinding implements ViewBinding {
  /**
   * The root that bind received, narrowed to RelativeLayout by the cast made just before
   * construction.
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
  public final TextView lowestText;

  @NonNull
  public final TableLayout tableInvoices;

  /**
   * A nested binding built from the toolbar_settings view; the views inside that block are reached
   * through its fields.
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
   * Held only as a View, so a view of any type with id underline satisfies bind, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final TextView withdrawText;

  /**
   * Only bind calls this. Most arguments are TextView or RelativeLayout, so the positional order
   * must match bind's call exactly, or views land in the wrong fields without any compile error.
   */
  private ActivityMilkProductionReportBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityMilkProductionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilkProductionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, not the parent, which is
    // what bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_milk_production_report, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it; the view is
    // added before bind runs, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilkProductionReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order and id is updated before each, so the reported id is the earliest
    // absent one: with averageText and withdraw_text both missing, the message names averageText.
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
      // Fetched as a plain View because AppBarLayoutBinding.bind takes it and builds the nested
      // binding the constructor stores.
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

      // Reached only after every lookup returned non-null. The cast of rootView comes last, so a
      // root of another type raises ClassCastException rather than the missing-view error.
      return new ActivityMilkProductionReportBinding((RelativeLayout) rootView,
          accountSelectionSpinner, actionsLayout, amountUnderlineLine, appBarSettings, averageText,
          balanceAmount, balanceText, editFromDate, editToDate, highestText, loadLayout,
          loadWalletText, lowestText, tableInvoices, binding_toolbarSettings, totalText,
          totalsLayout, transferCashText, transferLayout, underline, withdrawText);
    }
    // The numeric id becomes its package:type/entry name, so a missing withdraw_text yields
    // "Missing required view with ID: com.callatra.milk:id/withdraw_text". An id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
