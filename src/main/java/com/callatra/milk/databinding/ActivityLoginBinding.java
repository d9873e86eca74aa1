/*
 * Binds the login layout's two text fields, submit button and two text views to final fields in
 * one pass. inflate delegates to bind, which checks each view in order and fails on the first
 * missing one, so a returned binding always has every field set.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the login layout, cast to RelativeLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textviewLogin;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgotPasswordText, @NonNull EditText password,
      @NonNull Button submitButton, @NonNull TextView textviewLogin, @NonNull EditText username) {
    this.rootView = rootView;
    this.forgotPasswordText = forgotPasswordText;
    this.password = password;
    this.submitButton = submitButton;
    this.textviewLogin = textviewLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed when attachToParent is true, since attaching is done with addView after
   * inflating with attachment turned off.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five views in order. If, say, password is absent, id still holds R.id.password
   * when the block is left, and the exception names it. The root must be a RelativeLayout or the
   * final cast fails.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so the error path below reports the one that failed.
      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textviewLogin;
      TextView textviewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, forgotPasswordText, password,
          submitButton, textviewLogin, username);
    }
    // The resource name makes the message readable instead of a bare number; the throw stops a
    // partly filled binding from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
