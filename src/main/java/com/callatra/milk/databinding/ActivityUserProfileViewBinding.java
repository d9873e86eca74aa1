/*
 * Gives typed access to the single WebView in the activity_user_profile_view layout, whose root is
 * a ConstraintLayout. inflate builds the tree and passes its root to bind. bind finds webLink by
 * id and builds the binding, or throws a NullPointerException naming the id when it is absent.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class ActivityUserProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webLink;

  private ActivityUserProfileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webLink) {
    this.rootView = rootView;
    this.webLink = webLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child the labeled block has one exit; a root that is not a ConstraintLayout
   * passes the lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webLink;
      WebView webLink = ViewBindings.findChildViewById(rootView, id);
      if (webLink == null) {
        break missingId;
      }

      return new ActivityUserProfileViewBinding((ConstraintLayout) rootView, webLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
