/*
 * Gives typed access to the views of the fragment_sessions layout: an account spinner, a from and
 * to date pair, balance and transaction recycler views with their labels, and load, transfer and
 * withdraw action areas. The inflate overloads inflate the layout and pass its root to bind; bind
 * can also be called on a root inflated elsewhere. bind resolves seventeen required IDs in a fixed
 * order and casts the root to RelativeLayout. It then returns an instance whose final fields all
 * hold non-null views, or throws a NullPointerException naming the first missing ID.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner accountSelectionSpinner;

  @NonNull
  public final RelativeLayout actionsLayout;

  /**
   * Typed as TextView, so the amount_underline_line entry must be a TextView or its subclass for
   * bind to succeed, unlike underline, which accepts any view.
   */
  @NonNull
  public final TextView amountUnderlineLine;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView balancesList;

  @NonNull
  public final TextView balancesListText;

  /**
   * One of two EditTexts forming a date range with editToDate; bind only checks that both exist
   * and does not relate their contents.
   */
  @NonNull
  public final EditText editFromDate;

  @NonNull
  public final EditText editToDate;

  @NonNull
  public final RelativeLayout loadLayout;

  @NonNull
  public final TextView loadWalletText;

  @NonNull
  public final RecyclerView transactionsList;

  @NonNull
  public final TextView transactionsListText;

  @NonNull
  public final TextView transferCashText;

  @NonNull
  public final RelativeLayout transferLayout;

  /**
   * Declared as plain View, so any view class with the underline ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final TextView withdrawText;

  /**
   * Private; bind calls it only after all seventeen lookups returned non-null, so callers never
   * see a partly filled instance.
   */
  private FragmentSessionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner accountSelectionSpinner, @NonNull RelativeLayout actionsLayout,
      @NonNull TextView amountUnderlineLine, @NonNull TextView balanceAmount,
      @NonNull TextView balanceText, @NonNull RecyclerView balancesList,
      @NonNull TextView balancesListText, @NonNull EditText editFromDate,
      @NonNull EditText editToDate, @NonNull RelativeLayout loadLayout,
      @NonNull TextView loadWalletText, @NonNull RecyclerView transactionsList,
      @NonNull TextView transactionsListText, @NonNull TextView transferCashText,
      @NonNull RelativeLayout transferLayout, @NonNull View underline,
      @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.accountSelectionSpinner = accountSelectionSpinner;
    this.actionsLayout = actionsLayout;
    this.amountUnderlineLine = amountUnderlineLine;
    this.balanceAmount = balanceAmount;
    this.balanceText = balanceText;
    this.balancesList = balancesList;
    this.balancesListText = balancesListText;
    this.editFromDate = editFromDate;
    this.editToDate = editToDate;
    this.loadLayout = loadLayout;
    this.loadWalletText = loadWalletText;
    this.transactionsList = transactionsList;
    this.transactionsListText = transactionsListText;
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
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so layout_ attributes on the root element are not
    // applied against a container; use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent contributes only layout parameters; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. The
    // order is fixed: if, say, balances_list is absent, the search stops at the sixth ID, and
    // balances_list_text through withdraw_text are never looked up.
    missingId: {
      id = R.id.account_selection_spinner;
      // findChildViewById returns null when no view beneath the root carries this ID. The generic
      // result is cast on assignment, so a view of the wrong class throws ClassCastException here
      // rather than taking the missing-ID path.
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

      id = R.id.balances_list;
      RecyclerView balancesList = ViewBindings.findChildViewById(rootView, id);
      if (balancesList == null) {
        break missingId;
      }

      id = R.id.balances_list_text;
      TextView balancesListText = ViewBindings.findChildViewById(rootView, id);
      if (balancesListText == null) {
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

      id = R.id.transactions_list;
      RecyclerView transactionsList = ViewBindings.findChildViewById(rootView, id);
      if (transactionsList == null) {
        break missingId;
      }

      id = R.id.transactions_list_text;
      TextView transactionsListText = ViewBindings.findChildViewById(rootView, id);
      if (transactionsListText == null) {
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
      // Any view type passes here, so this step can fail only by the ID being absent, never by a
      // class mismatch.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException, and only
      // once all seventeen lookups have succeeded.
      return new FragmentSessionsBinding((RelativeLayout) rootView, accountSelectionSpinner,
          actionsLayout, amountUnderlineLine, balanceAmount, balanceText, balancesList,
          balancesListText, editFromDate, editToDate, loadLayout, loadWalletText, transactionsList,
          transactionsListText, transferCashText, transferLayout, underline, withdrawText);
    }
    // Converts the ID left in id into its package:type/entry resource name, which ends the
    // exception message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
