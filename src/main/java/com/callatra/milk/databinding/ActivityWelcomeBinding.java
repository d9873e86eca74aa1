/*
 * Binds the activity_welcome layout: a RelativeLayout root with privacy and terms text views and
 * three buttons named for customer, driver and partner. Both inflate overloads end in bind. bind
 * looks up the five children in field order and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Button welcomeCustomerBtn;

  @NonNull
  public final Button welcomeDriverBtn;

  @NonNull
  public final Button welcomePartnerBtn;

  /**
   * Private and unchecked; bind calls it only once every argument has been found, so no field is
   * ever null.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView privacy,
      @NonNull TextView terms, @NonNull Button welcomeCustomerBtn,
      @NonNull Button welcomeDriverBtn, @NonNull Button welcomePartnerBtn) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.terms = terms;
    this.welcomeCustomerBtn = welcomeCustomerBtn;
    this.welcomeDriverBtn = welcomeDriverBtn;
    this.welcomePartnerBtn = welcomePartnerBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching, when asked for, happens through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view; for
    // example, with welcome_driver_btn absent, privacy, terms and welcome_customer_btn are found
    // first and the message names welcome_driver_btn.
    int id;
    missingId: {
      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.welcome_customer_btn;
      Button welcomeCustomerBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCustomerBtn == null) {
        break missingId;
      }

      id = R.id.welcome_driver_btn;
      Button welcomeDriverBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDriverBtn == null) {
        break missingId;
      }

      id = R.id.welcome_partner_btn;
      Button welcomePartnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (welcomePartnerBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a wrong root type fails here with
      // ClassCastException rather than through the id message.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, privacy, terms,
          welcomeCustomerBtn, welcomeDriverBtn, welcomePartnerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
