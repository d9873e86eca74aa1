/*
 * Binds R.layout.stock_display_layout, giving typed access to twenty child views: five
 * LinearLayout sections, six lable TextViews, a line view and eight text fields for stock,
 * quantity, price, total, account and additional values. Callers either inflate through one of the
 * two overloads or pass an existing tree to bind, and both paths end in the same ID-by-ID lookup.
 * The binding holds only view references and computes nothing, so values such as the total are
 * written into the text views by callers. A missing view stops binding with a NullPointerException
 * naming the first ID not found.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

/**
 * As a ViewBinding, the whole layout is reached through getRoot by code that does not know its
 * fields.
 */
public final class StockDisplayLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its RelativeLayout type relies on the cast at the end of
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The section containers are held as LinearLayout, so the layout must use that class or a
   * subclass for each of these IDs.
   */
  @NonNull
  public final LinearLayout accountsLayout;

  @NonNull
  public final LinearLayout additionalLayout;

  /**
   * Field names follow the layout IDs as spelled, such as lable_accounts, so renaming an ID in the
   * layout means renaming the field and its lookup in bind together.
   */
  @NonNull
  public final TextView lableAccounts;

  @NonNull
  public final TextView lableAdditional;

  @NonNull
  public final TextView lableInventory;

  @NonNull
  public final TextView lablePrice;

  @NonNull
  public final TextView lableQuantity;

  @NonNull
  public final TextView lableTotal;

  /**
   * The list_item_line ID is also looked up by ListItemDesignBinding; both use the same R.id
   * constant, but each searches only under its own root, so the lookups do not clash.
   */
  @NonNull
  public final TextView listItemLine;

  @NonNull
  public final LinearLayout mainInputSection;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final LinearLayout stockLayout;

  /**
   * The eight text fields are plain TextViews; nothing here sets or reads their text.
   */
  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAccountPhone;

  @NonNull
  public final TextView textAdditional;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textQuantity;

  @NonNull
  public final TextView textStock;

  @NonNull
  public final TextView textTotal;

  /**
   * Private constructor fed only by bind; its parameter order must match the argument list at the
   * end of bind, since many neighbouring parameters share the TextView type and a swap would still
   * compile.
   */
  private StockDisplayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountsLayout, @NonNull LinearLayout additionalLayout,
      @NonNull TextView lableAccounts, @NonNull TextView lableAdditional,
      @NonNull TextView lableInventory, @NonNull TextView lablePrice,
      @NonNull TextView lableQuantity, @NonNull TextView lableTotal, @NonNull TextView listItemLine,
      @NonNull LinearLayout mainInputSection, @NonNull LinearLayout quantityLayout,
      @NonNull LinearLayout stockLayout, @NonNull TextView textAccount,
      @NonNull TextView textAccountName, @NonNull TextView textAccountPhone,
      @NonNull TextView textAdditional, @NonNull TextView textPrice, @NonNull TextView textQuantity,
      @NonNull TextView textStock, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.accountsLayout = accountsLayout;
    this.additionalLayout = additionalLayout;
    this.lableAccounts = lableAccounts;
    this.lableAdditional = lableAdditional;
    this.lableInventory = lableInventory;
    this.lablePrice = lablePrice;
    this.lableQuantity = lableQuantity;
    this.lableTotal = lableTotal;
    this.listItemLine = listItemLine;
    this.mainInputSection = mainInputSection;
    this.quantityLayout = quantityLayout;
    this.stockLayout = stockLayout;
    this.textAccount = textAccount;
    this.textAccountName = textAccountName;
    this.textAccountPhone = textAccountPhone;
    this.textAdditional = textAdditional;
    this.textPrice = textPrice;
    this.textQuantity = textQuantity;
    this.textStock = textStock;
    this.textTotal = textTotal;
  }

  /**
   * Returns the root passed to bind, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout attributes get no parent to turn them
   * into layout parameters until a caller adds it somewhere.
   */
  @NonNull
  public static StockDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns this layout's root; with true it would return
    // parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.stock_display_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all twenty IDs under it; the lookups go in the order
   * below, and the first failure decides the reported ID.
   */
  @NonNull
  public static StockDisplayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched for. For
      // example, if text_price and text_total are both missing, the break happens at text_price,
      // and text_total is never examined.
      id = R.id.accounts_layout;
      // Null means no view under rootView carries this ID; a view with the ID but of another class
      // throws ClassCastException here rather than breaking out.
      LinearLayout accountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountsLayout == null) {
        break missingId;
      }

      id = R.id.additional_layout;
      LinearLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.lable_accounts;
      TextView lableAccounts = ViewBindings.findChildViewById(rootView, id);
      if (lableAccounts == null) {
        break missingId;
      }

      id = R.id.lable_additional;
      TextView lableAdditional = ViewBindings.findChildViewById(rootView, id);
      if (lableAdditional == null) {
        break missingId;
      }

      id = R.id.lable_inventory;
      TextView lableInventory = ViewBindings.findChildViewById(rootView, id);
      if (lableInventory == null) {
        break missingId;
      }

      id = R.id.lable_price;
      TextView lablePrice = ViewBindings.findChildViewById(rootView, id);
      if (lablePrice == null) {
        break missingId;
      }

      id = R.id.lable_quantity;
      TextView lableQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lableQuantity == null) {
        break missingId;
      }

      id = R.id.lable_total;
      TextView lableTotal = ViewBindings.findChildViewById(rootView, id);
      if (lableTotal == null) {
        break missingId;
      }

      // Held as a TextView, so the layout's list_item_line view here must be a TextView or a
      // subclass.
      id = R.id.list_item_line;
      TextView listItemLine = ViewBindings.findChildViewById(rootView, id);
      if (listItemLine == null) {
        break missingId;
      }

      id = R.id.main_input_section;
      LinearLayout mainInputSection = ViewBindings.findChildViewById(rootView, id);
      if (mainInputSection == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_account_phone;
      TextView textAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (textAccountPhone == null) {
        break missingId;
      }

      id = R.id.text_additional;
      TextView textAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textAdditional == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = R.id.text_stock;
      TextView textStock = ViewBindings.findChildViewById(rootView, id);
      if (textStock == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views; the RelativeLayout cast throws
      // ClassCastException if the root is some other class.
      return new StockDisplayLayoutBinding((RelativeLayout) rootView, accountsLayout,
          additionalLayout, lableAccounts, lableAdditional, lableInventory, lablePrice,
          lableQuantity, lableTotal, listItemLine, mainInputSection, quantityLayout, stockLayout,
          textAccount, textAccountName, textAccountPhone, textAdditional, textPrice, textQuantity,
          textStock, textTotal);
    }
    // getResourceName gives the readable package:type/entry name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure; the exception goes to the caller of bind or of either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
