/*
 * Binds the transactions layout R.layout.fragment_transactions, giving typed access to fifteen
 * child views: the balance texts, the three action groups with their image buttons and labels, and
 * a RecyclerView with its heading. Inflating always goes through bind, which finds every required
 * view by ID under the root before the private constructor is called. The order of the lookups
 * decides which ID is reported when more than one is missing, and a missing view ends binding with
 * a NullPointerException instead of a partial object. No listeners, adapters or text are set here;
 * callers fill the views after binding.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

/**
 * A ViewBinding, so generic code can take the inflated tree from getRoot without knowing the
 * layout.
 */
public final class FragmentTransactionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it stays typed as RelativeLayout because of
   * the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and points at one child that bind has already found, so callers can
   * use them without null checks.
   */
  @NonNull
  public final RelativeLayout actionsLayout;

  /**
   * Declared as a TextView, so the layout must use a TextView or a subclass under
   * amount_underline_line.
   */
  @NonNull
  public final TextView amountUnderlineLine;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RelativeLayout loadLayout;

  /**
   * The action buttons are plain ImageViews; click handling is not attached here and has to be set
   * by the caller.
   */
  @NonNull
  public final ImageView loadWalletButton;

  @NonNull
  public final TextView loadWalletText;

  /**
   * Only located by bind; the caller must attach a layout manager and an adapter before the list
   * shows any rows.
   */
  @NonNull
  public final RecyclerView transactionsList;

  @NonNull
  public final TextView transactionsListText;

  @NonNull
  public final ImageView transferCashButton;

  @NonNull
  public final TextView transferCashText;

  @NonNull
  public final RelativeLayout transferLayout;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final RelativeLayout withdrawLayout;

  @NonNull
  public final TextView withdrawText;

  /**
   * Private, so the only instances are those that bind builds after every lookup has passed; it
   * copies each reference into its field unchanged.
   */
  private FragmentTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionsLayout, @NonNull TextView amountUnderlineLine,
      @NonNull TextView balanceAmount, @NonNull TextView balanceText,
      @NonNull RelativeLayout loadLayout, @NonNull ImageView loadWalletButton,
      @NonNull TextView loadWalletText, @NonNull RecyclerView transactionsList,
      @NonNull TextView transactionsListText, @NonNull ImageView transferCashButton,
      @NonNull TextView transferCashText, @NonNull RelativeLayout transferLayout,
      @NonNull ImageView withdrawButton, @NonNull RelativeLayout withdrawLayout,
      @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.amountUnderlineLine = amountUnderlineLine;
    this.balanceAmount = balanceAmount;
    this.balanceText = balanceText;
    this.loadLayout = loadLayout;
    this.loadWalletButton = loadWalletButton;
    this.loadWalletText = loadWalletText;
    this.transactionsList = transactionsList;
    this.transactionsListText = transactionsListText;
    this.transferCashButton = transferCashButton;
    this.transferCashText = transferCashText;
    this.transferLayout = transferLayout;
    this.withdrawButton = withdrawButton;
    this.withdrawLayout = withdrawLayout;
    this.withdrawText = withdrawText;
  }

  /**
   * Returns the same root on every call, the view that should be placed on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that inflate returns the layout root itself; passing true
    // would make it return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers must supply a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes last, so the root is already in parent if a view turns out to be missing.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere from this layout, as long as its root is a RelativeLayout and
   * all fifteen IDs are present under it.
   */
  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so at any break it holds the ID that failed.
      // For example, with only withdraw_button and withdraw_text missing, the break at
      // withdraw_button is taken first, and withdraw_text is never checked.
      id = R.id.actions_layout;
      // findChildViewById gives null when no view under rootView has the ID; a found view of the
      // wrong class throws ClassCastException at this assignment rather than reaching the break.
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

      id = R.id.load_layout;
      RelativeLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.load_wallet_button;
      ImageView loadWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (loadWalletButton == null) {
        break missingId;
      }

      id = R.id.load_wallet_text;
      TextView loadWalletText = ViewBindings.findChildViewById(rootView, id);
      if (loadWalletText == null) {
        break missingId;
      }

      id = R.id.transactions_list;
      // Declared as RecyclerView, so the layout must use that class or a subclass for
      // transactions_list.
      RecyclerView transactionsList = ViewBindings.findChildViewById(rootView, id);
      if (transactionsList == null) {
        break missingId;
      }

      id = R.id.transactions_list_text;
      TextView transactionsListText = ViewBindings.findChildViewById(rootView, id);
      if (transactionsListText == null) {
        break missingId;
      }

      id = R.id.transfer_cash_button;
      ImageView transferCashButton = ViewBindings.findChildViewById(rootView, id);
      if (transferCashButton == null) {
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

      id = R.id.withdraw_button;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_layout;
      RelativeLayout withdrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the RelativeLayout cast throws ClassCastException
      // for any other root class.
      return new FragmentTransactionsBinding((RelativeLayout) rootView, actionsLayout,
          amountUnderlineLine, balanceAmount, balanceText, loadLayout, loadWalletButton,
          loadWalletText, transactionsList, transactionsListText, transferCashButton,
          transferCashText, transferLayout, withdrawButton, withdrawLayout, withdrawText);
    }
    // Converts the stored numeric ID into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate; no binding object exists at that
    // point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
