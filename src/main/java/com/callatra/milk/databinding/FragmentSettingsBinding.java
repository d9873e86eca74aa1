/*
 * Wraps the settings layout R.layout.fragment_settings in an object that holds typed references to
 * fourteen of its child views plus the root. Both inflate overloads end in bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up each required child by ID in a fixed order
 * and builds the instance only after all of them are found, so a constructed binding never holds a
 * null view. The first ID that is not found stops the lookup and surfaces as a
 * NullPointerException naming that resource.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the layout through getRoot
 * alone.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and assigned once by the constructor, and each matches one ID
   * that bind has already checked, so none of them is null.
   */
  @NonNull
  public final RelativeLayout carLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lastView;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView profileCar;

  @NonNull
  public final TextView profileCarLabel;

  @NonNull
  public final TextView profileHours;

  /**
   * Declared as CircleImageView, so the view with ID profile_image must be of that class for bind
   * to succeed.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final TextView profileRatings;

  @NonNull
  public final TextView profileRatingsLabel;

  @NonNull
  public final TextView profileSupportContacts;

  @NonNull
  public final TextView profileSupportLabel;

  @NonNull
  public final TextView profileSupportWebsite;

  /**
   * Private, so bind is the only way to create an instance; the argument order here must match the
   * call at the end of bind.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout carLayout, @NonNull View lastView, @NonNull TextView logoutBtn,
      @NonNull TextView profileCar, @NonNull TextView profileCarLabel,
      @NonNull TextView profileHours, @NonNull CircleImageView profileImage,
      @NonNull TextView profileName, @NonNull TextView profilePhone, @NonNull TextView profileRatings,
      @NonNull TextView profileRatingsLabel, @NonNull TextView profileSupportContacts,
      @NonNull TextView profileSupportLabel, @NonNull TextView profileSupportWebsite) {
    this.rootView = rootView;
    this.carLayout = carLayout;
    this.lastView = lastView;
    this.logoutBtn = logoutBtn;
    this.profileCar = profileCar;
    this.profileCarLabel = profileCarLabel;
    this.profileHours = profileHours;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
    this.profileRatings = profileRatings;
    this.profileRatingsLabel = profileRatingsLabel;
    this.profileSupportContacts = profileSupportContacts;
    this.profileSupportLabel = profileSupportLabel;
    this.profileSupportWebsite = profileSupportWebsite;
  }

  /**
   * Returns the root that bind received, so changes made through it show in the live layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to turn them into
   * layout parameters, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater.inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true, parent must not be
    // null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every listed ID; the lookups search under
   * rootView, and the cast happens only after all fourteen are found.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before its lookup, so on a break id still names the view
      // that was not found. For example, if last_view and logout_btn are both absent, the break at
      // the last_view check leaves id as R.id.last_view, and only that name is reported.
      id = R.id.car_layout;
      // A null result means no view under rootView has this ID; a view with the ID but of another
      // class fails here with ClassCastException instead of breaking out.
      RelativeLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.last_view;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.profile_car;
      TextView profileCar = ViewBindings.findChildViewById(rootView, id);
      if (profileCar == null) {
        break missingId;
      }

      id = R.id.profile_car_label;
      TextView profileCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileCarLabel == null) {
        break missingId;
      }

      id = R.id.profile_hours;
      TextView profileHours = ViewBindings.findChildViewById(rootView, id);
      if (profileHours == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_phone;
      TextView profilePhone = ViewBindings.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.profile_ratings;
      TextView profileRatings = ViewBindings.findChildViewById(rootView, id);
      if (profileRatings == null) {
        break missingId;
      }

      id = R.id.profile_ratings_label;
      TextView profileRatingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileRatingsLabel == null) {
        break missingId;
      }

      id = R.id.profile_support_contacts;
      TextView profileSupportContacts = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportContacts == null) {
        break missingId;
      }

      id = R.id.profile_support_label;
      TextView profileSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportLabel == null) {
        break missingId;
      }

      id = R.id.profile_support_website;
      TextView profileSupportWebsite = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportWebsite == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentSettingsBinding((RelativeLayout) rootView, carLayout, lastView, logoutBtn,
          profileCar, profileCarLabel, profileHours, profileImage, profileName, profilePhone,
          profileRatings, profileRatingsLabel, profileSupportContacts, profileSupportLabel,
          profileSupportWebsite);
    }
    // getResourceName turns the numeric ID into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
