/*
 * Binds the bottom_sheet_rider layout: a CardView root with three text views named for
 * calculation, destination and location. inflate creates the tree and defers to bind. bind finds
 * txtCalculate, txtDestination and txtLocation in that order and builds the binding only when all
 * three exist.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class BottomSheetRiderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtCalculate;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtLocation;

  private BottomSheetRiderBinding(@NonNull CardView rootView, @NonNull TextView txtCalculate,
      @NonNull TextView txtDestination, @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.txtCalculate = txtCalculate;
    this.txtDestination = txtDestination;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent without attaching gives the root layout parameters for that parent; pass true
   * only with a non-null parent, since addView is called on it.
   */
  @NonNull
  public static BottomSheetRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRiderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtCalculate;
      TextView txtCalculate = ViewBindings.findChildViewById(rootView, id);
      if (txtCalculate == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      // Cast to CardView only after the three lookups, so a root of another class gets past them
      // and then throws ClassCastException.
      return new BottomSheetRiderBinding((CardView) rootView, txtCalculate, txtDestination,
          txtLocation);
    }
    // id still holds the failed lookup here; with txtLocation absent, the other two are found
    // first and the message names txtLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
