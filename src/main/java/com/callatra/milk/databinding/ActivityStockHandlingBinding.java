/*
 * Holds typed references to the views of the activity_stock_handling layout, so callers can reach
 * its spinners, text fields, stock list, submit button and nested toolbar without doing their own
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order and only then creates the instance through the
 * private constructor. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException, so an instance exists only when every field is filled. The nested toolbar
 * is bound through AppBarLayoutBinding.bind, so its own children are checked as well.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.callatra.milk.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the one tree that bind was given; inflating again gives a new, separate instance.
 */
public final class ActivityStockHandlingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view passed to bind, cast to
   * RelativeLayout, rather than one of the children searched by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout accountNameLayout;

  @NonNull
  public final EditText accountNameText;

  @NonNull
  public final EditText accountPhoneText;

  @NonNull
  public final Spinner accountsSpinner;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final ImageButton addText;

  @NonNull
  public final AppBarLayout appBarSettings;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final Spinner morningSpinner;

  @NonNull
  public final TextView overallLabel;

  @NonNull
  public final RelativeLayout overallLayout;

  @NonNull
  public final TextView overallPriceTextView;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final EditText priceText;

  @NonNull
  public final EditText quantityEditText;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final RelativeLayout quantityLayout;

  @NonNull
  public final TextView recipientLabel;

  @NonNull
  public final Spinner recipientSpinner;

  @NonNull
  public final RecyclerView rvStockList;

  @NonNull
  public final TextView stockLabel;

  @NonNull
  public final RelativeLayout stockLayout;

  @NonNull
  public final Spinner stockSpinner;

  @NonNull
  public final Button submitButton;

  /**
   * A nested binding rather than a view: its fields give the toolbar's buttons and title, and its
   * getRoot returns the view found under toolbar_settings.
   */
  @NonNull
  public final AppBarLayoutBinding toolbarSettings;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final EditText totalText;

  /**
   * Private, so bind is the only caller; arguments arrive in the order bind looks them up, and
   * none is checked here because bind has already turned every null into an exception.
   */
  private ActivityStockHandlingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountLabel, @NonNull RelativeLayout accountLayout,
      @NonNull RelativeLayout accountNameLayout, @NonNull EditText accountNameText,
      @NonNull EditText accountPhoneText, @NonNull Spinner accountsSpinner,
      @NonNull TextView addLabel, @NonNull ImageButton addText,
      @NonNull AppBarLayout appBarSettings, @NonNull TextView backButton,
      @NonNull RelativeLayout detailsLayout, @NonNull Spinner morningSpinner,
      @NonNull TextView overallLabel, @NonNull RelativeLayout overallLayout,
      @NonNull TextView overallPriceTextView, @NonNull TextView priceLabel,
      @NonNull EditText priceText, @NonNull EditText quantityEditText,
      @NonNull TextView quantityLabel, @NonNull RelativeLayout quantityLayout,
      @NonNull TextView recipientLabel, @NonNull Spinner recipientSpinner,
      @NonNull RecyclerView rvStockList, @NonNull TextView stockLabel,
      @NonNull RelativeLayout stockLayout, @NonNull Spinner stockSpinner,
      @NonNull Button submitButton, @NonNull AppBarLayoutBinding toolbarSettings,
      @NonNull TextView totalLabel, @NonNull EditText totalText) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.accountNameLayout = accountNameLayout;
    this.accountNameText = accountNameText;
    this.accountPhoneText = accountPhoneText;
    this.accountsSpinner = accountsSpinner;
    this.addLabel = addLabel;
    this.addText = addText;
    this.appBarSettings = appBarSettings;
    this.backButton = backButton;
    this.detailsLayout = detailsLayout;
    this.morningSpinner = morningSpinner;
    this.overallLabel = overallLabel;
    this.overallLayout = overallLayout;
    this.overallPriceTextView = overallPriceTextView;
    this.priceLabel = priceLabel;
    this.priceText = priceText;
    this.quantityEditText = quantityEditText;
    this.quantityLabel = quantityLabel;
    this.quantityLayout = quantityLayout;
    this.recipientLabel = recipientLabel;
    this.recipientSpinner = recipientSpinner;
    this.rvStockList = rvStockList;
    this.stockLabel = stockLabel;
    this.stockLayout = stockLayout;
    this.stockSpinner = stockSpinner;
    this.submitButton = submitButton;
    this.toolbarSettings = toolbarSettings;
    this.totalLabel = totalLabel;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityStockHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become parameters for
   * that parent, and attaching is left to the explicit addView below; attachToParent true
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityStockHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so an inflated layout lacking a required id throws here instead
    // of returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout with all the ids below under it, whether
   * freshly inflated or already on screen. The labeled block lets each failed lookup jump straight
   * to the error path with id still holding the failing id: if price_text is absent, the lookups
   * stop right after price_label succeeds, id equals R.id.price_text, and the later ids are never
   * tried.
   */
  @NonNull
  public static ActivityStockHandlingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the last id tried; every break in
    // the block is preceded by an assignment to it.
    int id;
    // The label has the same name as the String declared after the block; labels and local
    // variables live in separate namespaces in Java, so both compile.
    missingId: {
      id = R.id.account_label;
      // findChildViewById returns null when no view under rootView has the id; its generic return
      // is cast to the local's type at the assignment, so a view of a different class under this
      // id throws ClassCastException instead of taking the null path.
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_name_layout;
      RelativeLayout accountNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLayout == null) {
        break missingId;
      }

      id = R.id.account_name_text;
      EditText accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.account_phone_text;
      EditText accountPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneText == null) {
        break missingId;
      }

      id = R.id.accounts_spinner;
      Spinner accountsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountsSpinner == null) {
        break missingId;
      }

      id = R.id.add_label;
      TextView addLabel = ViewBindings.findChildViewById(rootView, id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.add_text;
      ImageButton addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.app_bar_settings;
      AppBarLayout appBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (appBarSettings == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.morning_spinner;
      Spinner morningSpinner = ViewBindings.findChildViewById(rootView, id);
      if (morningSpinner == null) {
        break missingId;
      }

      id = R.id.overall_label;
      TextView overallLabel = ViewBindings.findChildViewById(rootView, id);
      if (overallLabel == null) {
        break missingId;
      }

      id = R.id.overall_layout;
      RelativeLayout overallLayout = ViewBindings.findChildViewById(rootView, id);
      if (overallLayout == null) {
        break missingId;
      }

      id = R.id.overall_price_text_view;
      TextView overallPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (overallPriceTextView == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_text;
      EditText priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.quantity_editText;
      EditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (quantityEditText == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      RelativeLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.recipient_label;
      TextView recipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabel == null) {
        break missingId;
      }

      id = R.id.recipient_spinner;
      Spinner recipientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (recipientSpinner == null) {
        break missingId;
      }

      id = R.id.rv_stock_list;
      RecyclerView rvStockList = ViewBindings.findChildViewById(rootView, id);
      if (rvStockList == null) {
        break missingId;
      }

      id = R.id.stock_label;
      TextView stockLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockLabel == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      RelativeLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_spinner;
      Spinner stockSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stockSpinner == null) {
        break missingId;
      }

      id = R.id.submit_Button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Looked up as a plain View because it is handed straight to AppBarLayoutBinding.bind, which
      // casts it to Toolbar and checks its own children; a failure there throws that method's
      // exception naming the inner id, not toolbar_settings.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      // The nested binding is built before total_label and total_text are checked, so a missing
      // inner toolbar view is reported ahead of those two.
      AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_text;
      EditText totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView comes last, so a root that
      // is not a RelativeLayout passes all lookups and then fails here with ClassCastException.
      return new ActivityStockHandlingBinding((RelativeLayout) rootView, accountLabel,
          accountLayout, accountNameLayout, accountNameText, accountPhoneText, accountsSpinner,
          addLabel, addText, appBarSettings, backButton, detailsLayout, morningSpinner, overallLabel,
          overallLayout, overallPriceTextView, priceLabel, priceText, quantityEditText,
          quantityLabel, quantityLayout, recipientLabel, recipientSpinner, rvStockList, stockLabel,
          stockLayout, stockSpinner, submitButton, binding_toolbarSettings, totalLabel, totalText);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // com.callatra.milk:id/price_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught in this class, so the exception reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
