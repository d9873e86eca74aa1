/*
 * Ties the views of the activity_registration layout to typed, final fields so callers can read
 * and fill the form without looking views up themselves. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds each required child by id in
 * a fixed order and fails on the first absent one; if all are present it hands them to the private
 * constructor. The child with id toolbar_settings is not stored as a view but wrapped in an
 * AppBarLayoutBinding. No state is kept beyond these view references, and getRoot exposes the top
 * RelativeLayout.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind can build an instance, so code holding one can use every field below without a null
 * check.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarSettings;

  @NonNull
  public final Spinner carBodyTypeSpinner;

  @NonNull
  public final Spinner carColorSpinner;

  @NonNull
  public final EditText carEngineCapacity;

  @NonNull
  public final Spinner carFuelTypeSpinner;

  @NonNull
  public final EditText carInsuranceCertNo;

  @NonNull
  public final EditText carLogBookNo;

  @NonNull
  public final Spinner carMakeSpinner;

  @NonNull
  public final Spinner carModelSpinner;

  @NonNull
  public final EditText carRegNo;

  @NonNull
  public final EditText carYearOfMake;

  @NonNull
  public final TextView changePictureBtn;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText idNumber;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText phoneNumber2;

  /**
   * Typed as CircleImageView rather than a platform view, so callers get that library class's API
   * directly.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final EditText residence;

  @NonNull
  public final Spinner skillLevelSpinner;

  /**
   * Holds the nested binding made from the toolbar_settings view, not the view itself.
   */
  @NonNull
  public final AppBarLayoutBinding toolbarSettings;

  @NonNull
  public final EditText uploadCarImage;

  @NonNull
  public final EditText uploadCarInsurance;

  @NonNull
  public final EditText uploadId;

  @NonNull
  public final EditText uploadLicence;

  @NonNull
  public final EditText uploadLogBook;

  /**
   * Private, so every instance comes through bind after all lookups have succeeded; it stores the
   * arguments as given and validates nothing.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarSettings, @NonNull Spinner carBodyTypeSpinner,
      @NonNull Spinner carColorSpinner, @NonNull EditText carEngineCapacity,
      @NonNull Spinner carFuelTypeSpinner, @NonNull EditText carInsuranceCertNo,
      @NonNull EditText carLogBookNo, @NonNull Spinner carMakeSpinner,
      @NonNull Spinner carModelSpinner, @NonNull EditText carRegNo, @NonNull EditText carYearOfMake,
      @NonNull TextView changePictureBtn, @NonNull EditText email, @NonNull EditText idNumber,
      @NonNull EditText name, @NonNull EditText phoneNumber, @NonNull EditText phoneNumber2,
      @NonNull CircleImageView profileImage, @NonNull EditText residence,
      @NonNull Spinner skillLevelSpinner, @NonNull AppBarLayoutBinding toolbarSettings,
      @NonNull EditText uploadCarImage, @NonNull EditText uploadCarInsurance,
      @NonNull EditText uploadId, @NonNull EditText uploadLicence,
      @NonNull EditText uploadLogBook) {
    this.rootView = rootView;
    this.appBarSettings = appBarSettings;
    this.carBodyTypeSpinner = carBodyTypeSpinner;
    this.carColorSpinner = carColorSpinner;
    this.carEngineCapacity = carEngineCapacity;
    this.carFuelTypeSpinner = carFuelTypeSpinner;
    this.carInsuranceCertNo = carInsuranceCertNo;
    this.carLogBookNo = carLogBookNo;
    this.carMakeSpinner = carMakeSpinner;
    this.carModelSpinner = carModelSpinner;
    this.carRegNo = carRegNo;
    this.carYearOfMake = carYearOfMake;
    this.changePictureBtn = changePictureBtn;
    this.email = email;
    this.idNumber = idNumber;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.phoneNumber2 = phoneNumber2;
    this.profileImage = profileImage;
    this.residence = residence;
    this.skillLevelSpinner = skillLevelSpinner;
    this.toolbarSettings = toolbarSettings;
    this.uploadCarImage = uploadCarImage;
    this.uploadCarInsurance = uploadCarInsurance;
    this.uploadId = uploadId;
    this.uploadLicence = uploadLicence;
    this.uploadLogBook = uploadLogBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind was given, already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach; the parent is passed
    // only so the inflater can build layout params for it.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps the returned root equal to the layout's own top view,
      // which is what bind needs; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // Any required view absent from the inflated layout makes this call throw rather than return a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // id is assigned before each search, so on break it names the first missing view in the order
    // below. For example, if only email is absent, the twelve earlier checks pass, id becomes
    // R.id.email, the block is left, and the exception message ends in ":id/email". Views later in
    // the order are never checked once one is missing.
    missingId: {
      id = R.id.app_bar_settings;
      AppBarLayout appBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (appBarSettings == null) {
        break missingId;
      }

      id = R.id.car_body_type_spinner;
      Spinner carBodyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carBodyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.car_color_spinner;
      Spinner carColorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carColorSpinner == null) {
        break missingId;
      }

      id = R.id.car_engine_capacity;
      EditText carEngineCapacity = ViewBindings.findChildViewById(rootView, id);
      if (carEngineCapacity == null) {
        break missingId;
      }

      id = R.id.car_fuel_type_spinner;
      Spinner carFuelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carFuelTypeSpinner == null) {
        break missingId;
      }

      id = R.id.car_insurance_cert_no;
      EditText carInsuranceCertNo = ViewBindings.findChildViewById(rootView, id);
      if (carInsuranceCertNo == null) {
        break missingId;
      }

      id = R.id.car_log_book_no;
      EditText carLogBookNo = ViewBindings.findChildViewById(rootView, id);
      if (carLogBookNo == null) {
        break missingId;
      }

      id = R.id.car_make_spinner;
      Spinner carMakeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carMakeSpinner == null) {
        break missingId;
      }

      id = R.id.car_model_spinner;
      Spinner carModelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (carModelSpinner == null) {
        break missingId;
      }

      id = R.id.car_reg_no;
      EditText carRegNo = ViewBindings.findChildViewById(rootView, id);
      if (carRegNo == null) {
        break missingId;
      }

      id = R.id.car_year_of_make;
      EditText carYearOfMake = ViewBindings.findChildViewById(rootView, id);
      if (carYearOfMake == null) {
        break missingId;
      }

      id = R.id.change_picture_btn;
      TextView changePictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePictureBtn == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.id_number;
      EditText idNumber = ViewBindings.findChildViewById(rootView, id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number2;
      EditText phoneNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber2 == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.residence;
      EditText residence = ViewBindings.findChildViewById(rootView, id);
      if (residence == null) {
        break missingId;
      }

      id = R.id.skill_level_spinner;
      Spinner skillLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (skillLevelSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Searched as a plain View since the next step needs only a root to build the nested binding
      // from.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      // Happens before the upload fields are checked, so those lookups run only after this nested
      // bind has returned.
      AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

      id = R.id.upload_car_image;
      EditText uploadCarImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadCarImage == null) {
        break missingId;
      }

      id = R.id.upload_car_insurance;
      EditText uploadCarInsurance = ViewBindings.findChildViewById(rootView, id);
      if (uploadCarInsurance == null) {
        break missingId;
      }

      id = R.id.upload_id;
      EditText uploadId = ViewBindings.findChildViewById(rootView, id);
      if (uploadId == null) {
        break missingId;
      }

      id = R.id.upload_licence;
      EditText uploadLicence = ViewBindings.findChildViewById(rootView, id);
      if (uploadLicence == null) {
        break missingId;
      }

      id = R.id.upload_log_book;
      EditText uploadLogBook = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogBook == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, appBarSettings,
          carBodyTypeSpinner, carColorSpinner, carEngineCapacity, carFuelTypeSpinner, carInsuranceCertNo,
          carLogBookNo, carMakeSpinner, carModelSpinner, carRegNo, carYearOfMake, changePictureBtn,
          email, idNumber, name, phoneNumber, phoneNumber2, profileImage, residence, skillLevelSpinner,
          binding_toolbarSettings, uploadCarImage, uploadCarInsurance, uploadId, uploadLicence,
          uploadLogBook);
    }
    // The resource name, in package:type/entry form, makes the failure readable; a numeric id
    // alone would not show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id, not a null argument; only the message tells the
    // two apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
