/*
 * Wraps the view tree of the activity_create_account layout, a form whose root is a
 * RelativeLayout, in one object with a public final field for each required child view. The
 * inflate methods build the tree from the layout resource and pass it to bind, which can also be
 * called directly on an existing root. bind looks up the ids one after another and returns an
 * instance only when every one is found; the first missing id stops the search and is reported by
 * name in a NullPointerException. The toolbar_settings view is the last lookup and is wrapped in
 * an AppBarLayoutBinding before the object is built.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.callatra.milk.R;

/**
 * The private constructor means bind is the only way to obtain an instance, so every field is
 * non-null once one exists.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final Spinner accountsSpinner;

  @NonNull
  public final AppBarLayout appBarSettings;

  /**
   * Declared as a TextView, so any click handling is attached to a text view rather than a Button.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView breedLabel;

  @NonNull
  public final RelativeLayout breedLayout;

  @NonNull
  public final Spinner breedSpinner;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final EditText cowNameText;

  @NonNull
  public final RelativeLayout dateOfBirthLayout;

  @NonNull
  public final TextView dobLabel;

  @NonNull
  public final EditText dobText;

  /**
   * An EditText, so the count arrives as text; nothing here limits it to digits or parses it.
   */
  @NonNull
  public final EditText numberOfLactationsText;

  @NonNull
  public final TextView originLabel;

  @NonNull
  public final RelativeLayout originLayout;

  @NonNull
  public final EditText originText;

  @NonNull
  public final TextView parentLabel;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final Spinner parentSpinner;

  @NonNull
  public final TextView sexLabel;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final Spinner sexSpinner;

  /**
   * The field is camel-cased, while the id it is found by, submit_Button, keeps its capital
   * letter; a rename must change the id as written.
   */
  @NonNull
  public final Button submitButton;

  /**
   * A nested binding built from the toolbar_settings view rather than the view itself.
   */
  @NonNull
  public final AppBarLayoutBinding toolbarSettings;

  /**
   * Arguments follow the order of the lookups in bind; many share a type, such as the spinners and
   * layouts, so a swapped pair would compile and bind the wrong widgets.
   */
  private ActivityCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountLabel, @NonNull RelativeLayout accountLayout,
      @NonNull Spinner accountsSpinner, @NonNull AppBarLayout appBarSettings,
      @NonNull TextView backButton, @NonNull TextView breedLabel,
      @NonNull RelativeLayout breedLayout, @NonNull Spinner breedSpinner,
      @NonNull EditText commentText, @NonNull EditText cowNameText,
      @NonNull RelativeLayout dateOfBirthLayout, @NonNull TextView dobLabel,
      @NonNull EditText dobText, @NonNull EditText numberOfLactationsText,
      @NonNull TextView originLabel, @NonNull RelativeLayout originLayout,
      @NonNull EditText originText, @NonNull TextView parentLabel,
      @NonNull RelativeLayout parentLayout, @NonNull Spinner parentSpinner,
      @NonNull TextView sexLabel, @NonNull RelativeLayout sexLayout, @NonNull Spinner sexSpinner,
      @NonNull Button submitButton, @NonNull AppBarLayoutBinding toolbarSettings) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.accountsSpinner = accountsSpinner;
    this.appBarSettings = appBarSettings;
    this.backButton = backButton;
    this.breedLabel = breedLabel;
    this.breedLayout = breedLayout;
    this.breedSpinner = breedSpinner;
    this.commentText = commentText;
    this.cowNameText = cowNameText;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.dobLabel = dobLabel;
    this.dobText = dobText;
    this.numberOfLactationsText = numberOfLactationsText;
    this.originLabel = originLabel;
    this.originLayout = originLayout;
    this.originText = originText;
    this.parentLabel = parentLabel;
    this.parentLayout = parentLayout;
    this.parentSpinner = parentSpinner;
    this.sexLabel = sexLabel;
    this.sexLayout = sexLayout;
    this.sexSpinner = sexSpinner;
    this.submitButton = submitButton;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and is
    // not added to any group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's own root, which bind needs;
    // attaching then happens through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each search, so after a break it names the view that was not found;
    // the lookups that follow never run.
    missingId: {
      id = R.id.account_label;
      // findChildViewById infers its type from this declaration, so a view of a different class
      // under this id throws ClassCastException at assignment instead of reaching the missing-view
      // error.
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accounts_spinner;
      Spinner accountsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountsSpinner == null) {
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

      id = R.id.breed_label;
      TextView breedLabel = ViewBindings.findChildViewById(rootView, id);
      if (breedLabel == null) {
        break missingId;
      }

      id = R.id.breed_layout;
      RelativeLayout breedLayout = ViewBindings.findChildViewById(rootView, id);
      if (breedLayout == null) {
        break missingId;
      }

      id = R.id.breed_spinner;
      Spinner breedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (breedSpinner == null) {
        break missingId;
      }

      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.cow_name_text;
      EditText cowNameText = ViewBindings.findChildViewById(rootView, id);
      if (cowNameText == null) {
        break missingId;
      }

      id = R.id.date_of_birth_layout;
      RelativeLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.dob_label;
      TextView dobLabel = ViewBindings.findChildViewById(rootView, id);
      if (dobLabel == null) {
        break missingId;
      }

      id = R.id.dob_text;
      EditText dobText = ViewBindings.findChildViewById(rootView, id);
      if (dobText == null) {
        break missingId;
      }

      id = R.id.number_of_lactations_text;
      EditText numberOfLactationsText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLactationsText == null) {
        break missingId;
      }

      id = R.id.origin_label;
      TextView originLabel = ViewBindings.findChildViewById(rootView, id);
      if (originLabel == null) {
        break missingId;
      }

      id = R.id.origin_layout;
      RelativeLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.origin_text;
      EditText originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.parent_label;
      TextView parentLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentLabel == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.parent_spinner;
      Spinner parentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (parentSpinner == null) {
        break missingId;
      }

      id = R.id.sex_label;
      TextView sexLabel = ViewBindings.findChildViewById(rootView, id);
      if (sexLabel == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_spinner;
      Spinner sexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sexSpinner == null) {
        break missingId;
      }

      id = R.id.submit_Button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Fetched as a plain View because it is passed straight to AppBarLayoutBinding.bind on the
      // next step; as the last lookup, that wrapping runs only after every other view was found.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

      // The cast assumes the layout's root is a RelativeLayout; any other root fails here with
      // ClassCastException, even though all children were found.
      return new ActivityCreateAccountBinding((RelativeLayout) rootView, accountLabel,
          accountLayout, accountsSpinner, appBarSettings, backButton, breedLabel, breedLayout,
          breedSpinner, commentText, cowNameText, dateOfBirthLayout, dobLabel, dobText,
          numberOfLactationsText, originLabel, originLayout, originText, parentLabel, parentLayout,
          parentSpinner, sexLabel, sexLayout, sexSpinner, submitButton, binding_toolbarSettings);
    }
    // getResourceName maps the numeric id to its full name, for example
    // com.callatra.milk:id/submit_Button, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; any layout change that drops or renames
    // one of these ids fails here when bind runs, not at build time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
