/*
 * Binds the app_bar_layout layout, whose root is a Toolbar holding cancel, exit and save image
 * views and a title text view. It can be used directly through inflate or bind.
 * ActivityStockHandlingBinding also passes its toolbar_settings view to bind, so the same checks
 * run for that nested toolbar. A missing child ends bind with a NullPointerException naming its
 * id.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class AppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView exitButton;

  /**
   * Refers to the same object as rootView: both hold the root Toolbar, one reached through getRoot
   * and this one public.
   */
  @NonNull
  public final Toolbar mainAppBar;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView textviewTop;

  private AppBarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView cancelButton,
      @NonNull ImageView exitButton, @NonNull Toolbar mainAppBar, @NonNull ImageView saveButton,
      @NonNull TextView textviewTop) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
    this.mainAppBar = mainAppBar;
    this.saveButton = saveButton;
    this.textviewTop = textviewTop;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The root itself is the main app bar, so it is cast instead of searched for and can never
      // be reported missing. A root that is not a Toolbar throws ClassCastException here, before
      // save_button and textviewTop are checked.
      Toolbar mainAppBar = (Toolbar) rootView;

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textviewTop;
      TextView textviewTop = ViewBindings.findChildViewById(rootView, id);
      if (textviewTop == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same Toolbar as mainAppBar.
      return new AppBarLayoutBinding((Toolbar) rootView, cancelButton, exitButton, mainAppBar,
          saveButton, textviewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
