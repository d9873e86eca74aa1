/*
 * Wraps the views of the fragment_blank layout so callers reach two linear layouts, a recycler
 * view and two text views through typed fields instead of repeated ID lookups. Both inflate
 * overloads end in bind. bind looks up each required ID under the root, casts the root to
 * RelativeLayout, and either returns a filled instance or throws a NullPointerException that names
 * the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class FragmentBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDestinationInput;

  @NonNull
  public final RecyclerView rvId;

  @NonNull
  public final LinearLayout toAndFro;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvNewProducts;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all five
   * children were found non-null.
   */
  private FragmentBlankBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDestinationInput, @NonNull RecyclerView rvId,
      @NonNull LinearLayout toAndFro, @NonNull TextView tvCategories,
      @NonNull TextView tvNewProducts) {
    this.rootView = rootView;
    this.llDestinationInput = llDestinationInput;
    this.rvId = rvId;
    this.toAndFro = toAndFro;
    this.tvCategories = tvCategories;
    this.tvNewProducts = tvNewProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters.
    // Attaching is left to addView below, which means a caller passing attachToParent true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so a break out of this block leaves it holding
    // the first missing view's ID. For example, if rv_id is absent, the search stops there, and
    // to_and_fro, tvCategories and tvNewProducts are never looked up.
    missingId: {
      id = R.id.ll_destination_input;
      LinearLayout llDestinationInput = ViewBindings.findChildViewById(rootView, id);
      if (llDestinationInput == null) {
        break missingId;
      }

      id = R.id.rv_id;
      RecyclerView rvId = ViewBindings.findChildViewById(rootView, id);
      if (rvId == null) {
        break missingId;
      }

      id = R.id.to_and_fro;
      LinearLayout toAndFro = ViewBindings.findChildViewById(rootView, id);
      if (toAndFro == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvNewProducts;
      TextView tvNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvNewProducts == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a RelativeLayout; any other root type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new FragmentBlankBinding((RelativeLayout) rootView, llDestinationInput, rvId, toAndFro,
          tvCategories, tvNewProducts);
    }
    // getResourceName turns the ID that stopped the search into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
