/*
 * Binds the activity_medical_record layout to typed fields. inflate builds the view tree from that
 * resource, attaches it to a parent only when asked, and hands the root to bind. bind looks up
 * each required child by id and passes them all to the private constructor. The constructor runs
 * only after every lookup succeeds, so each public field is non-null for the life of the object. A
 * missing view stops binding with a NullPointerException naming the first absent id, and the view
 * under toolbar_settings is wrapped in its own AppBarLayoutBinding rather than kept as a raw view.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * The instance only holds references and never inflates or changes a view, so all visible state
 * lives in the tree returned by getRoot.
 */
public final class ActivityMedicalRecordBinding implements ViewBinding {
  /**
   * The outermost view that bind received, narrowed to RelativeLayout; bind's cast raises
   * ClassCastException if the layout root is of any other type.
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

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final EditText dignosisText;

  @NonNull
  public final TextView expectedDate;

  @NonNull
  public final TextView expectedDateLabel;

  @NonNull
  public final RelativeLayout expectedLayout;

  @NonNull
  public final TextView fromDateLabel;

  @NonNull
  public final EditText fromToDate;

  @NonNull
  public final RelativeLayout inseminationProviderLayout;

  @NonNull
  public final EditText inseminationProviderText;

  @NonNull
  public final RelativeLayout inseminationTypeLayout;

  @NonNull
  public final Spinner inseminationTypeSpinner;

  @NonNull
  public final EditText prescriptionText;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final TextView providerLabel;

  @NonNull
  public final Button submitButton;

  /**
   * A nested binding built from the view with id toolbar_settings, so views inside that included
   * block are reached through this object's fields, not through this class.
   */
  @NonNull
  public final AppBarLayoutBinding toolbarSettings;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final EditText uploadAttachment;

  /**
   * Private, so bind is the only way in. Many parameters share a type (several TextView, EditText
   * and RelativeLayout values), so swapping two arguments would still compile but would put views
   * in the wrong fields.
   */
  private ActivityMedicalRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountLabel, @NonNull RelativeLayout accountLayout,
      @NonNull Spinner accountsSpinner, @NonNull AppBarLayout appBarSettings,
      @NonNull TextView backButton, @NonNull TextView categoryLabel,
      @NonNull RelativeLayout categoryLayout, @NonNull Spinner categorySpinner,
      @NonNull EditText commentText, @NonNull RelativeLayout dateLayout,
      @NonNull EditText dignosisText, @NonNull TextView expectedDate,
      @NonNull TextView expectedDateLabel, @NonNull RelativeLayout expectedLayout,
      @NonNull TextView fromDateLabel, @NonNull EditText fromToDate,
      @NonNull RelativeLayout inseminationProviderLayout,
      @NonNull EditText inseminationProviderText, @NonNull RelativeLayout inseminationTypeLayout,
      @NonNull Spinner inseminationTypeSpinner, @NonNull EditText prescriptionText,
      @NonNull ImageView previousImage, @NonNull TextView providerLabel, @NonNull Button submitButton,
      @NonNull AppBarLayoutBinding toolbarSettings, @NonNull TextView typeLabel,
      @NonNull EditText uploadAttachment) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.accountsSpinner = accountsSpinner;
    this.appBarSettings = appBarSettings;
    this.backButton = backButton;
    this.categoryLabel = categoryLabel;
    this.categoryLayout = categoryLayout;
    this.categorySpinner = categorySpinner;
    this.commentText = commentText;
    this.dateLayout = dateLayout;
    this.dignosisText = dignosisText;
    this.expectedDate = expectedDate;
    this.expectedDateLabel = expectedDateLabel;
    this.expectedLayout = expectedLayout;
    this.fromDateLabel = fromDateLabel;
    this.fromToDate = fromToDate;
    this.inseminationProviderLayout = inseminationProviderLayout;
    this.inseminationProviderText = inseminationProviderText;
    this.inseminationTypeLayout = inseminationTypeLayout;
    this.inseminationTypeSpinner = inseminationTypeSpinner;
    this.prescriptionText = prescriptionText;
    this.previousImage = previousImage;
    this.providerLabel = providerLabel;
    this.submitButton = submitButton;
    this.toolbarSettings = toolbarSettings;
    this.typeLabel = typeLabel;
    this.uploadAttachment = uploadAttachment;
  }

  /**
   * Returns the RelativeLayout stored at construction, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no container supplies LayoutParams, so the root's layout_ attributes from
   * XML are not turned into params and nothing is attached.
   */
  @NonNull
  public static ActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated layout itself rather than
    // the parent; a given parent only supplies LayoutParams. Attaching is done by hand afterwards
    // so that bind receives the layout root it casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_medical_record, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches below rootView for the id, and a null result ends the block. The lookups
   * run in a fixed order, so when several views are absent the earliest in this sequence is
   * reported: if comment_text and type_label are both missing, the message names comment_text.
   */
  @NonNull
  public static ActivityMedicalRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left it still holds the id that was not
      // found.
      id = R.id.account_label;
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

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.category_layout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dignosis_text;
      EditText dignosisText = ViewBindings.findChildViewById(rootView, id);
      if (dignosisText == null) {
        break missingId;
      }

      id = R.id.expected_date;
      TextView expectedDate = ViewBindings.findChildViewById(rootView, id);
      if (expectedDate == null) {
        break missingId;
      }

      id = R.id.expected_date_label;
      TextView expectedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expectedDateLabel == null) {
        break missingId;
      }

      id = R.id.expected_layout;
      RelativeLayout expectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expectedLayout == null) {
        break missingId;
      }

      id = R.id.from_date_label;
      TextView fromDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLabel == null) {
        break missingId;
      }

      id = R.id.fromToDate;
      EditText fromToDate = ViewBindings.findChildViewById(rootView, id);
      if (fromToDate == null) {
        break missingId;
      }

      id = R.id.insemination_provider_layout;
      RelativeLayout inseminationProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (inseminationProviderLayout == null) {
        break missingId;
      }

      id = R.id.insemination_provider_text;
      EditText inseminationProviderText = ViewBindings.findChildViewById(rootView, id);
      if (inseminationProviderText == null) {
        break missingId;
      }

      id = R.id.insemination_type_layout;
      RelativeLayout inseminationTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inseminationTypeLayout == null) {
        break missingId;
      }

      id = R.id.insemination_type_spinner;
      Spinner inseminationTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inseminationTypeSpinner == null) {
        break missingId;
      }

      id = R.id.prescription_text;
      EditText prescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionText == null) {
        break missingId;
      }

      id = R.id.previous_image;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.provider_label;
      TextView providerLabel = ViewBindings.findChildViewById(rootView, id);
      if (providerLabel == null) {
        break missingId;
      }

      id = R.id.submit_Button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Fetched as a plain View and handed to AppBarLayoutBinding.bind; the resulting binding, not
      // the view, is what the constructor receives.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

      id = R.id.type_label;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.upload_attachment;
      EditText uploadAttachment = ViewBindings.findChildViewById(rootView, id);
      if (uploadAttachment == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView is the final
      // check, and a root of another type raises ClassCastException instead of the missing-view
      // error.
      return new ActivityMedicalRecordBinding((RelativeLayout) rootView, accountLabel, accountLayout,
          accountsSpinner, appBarSettings, backButton, categoryLabel, categoryLayout, categorySpinner,
          commentText, dateLayout, dignosisText, expectedDate, expectedDateLabel, expectedLayout,
          fromDateLabel, fromToDate, inseminationProviderLayout, inseminationProviderText,
          inseminationTypeLayout, inseminationTypeSpinner, prescriptionText, previousImage,
          providerLabel, submitButton, binding_toolbarSettings, typeLabel, uploadAttachment);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing type_label
    // gives "Missing required view with ID: com.callatra.milk:id/type_label". An id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
