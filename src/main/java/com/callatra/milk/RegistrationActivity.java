/*
 * Runs the registration form for the signed-in account. It prefills the form from that account's
 * Users record and car in the Firebase Realtime Database. Most fields are written back one at a
 * time when they lose focus or a spinner changes. The profile picture and documents go to Firebase
 * Storage, and their download URLs are stored on the user or car record. The AppConstants node
 * decides which uploads are shown and required and supplies the API and SMS endpoints. On save, a
 * fixed chain of checks runs, then backend registration if needed, then full user and car writes,
 * then MainActivity.
 */
package com.callatra.milk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.gson.Gson;
import com.callatra.milk.model.ericapi.Result;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.ApiRequestArray;
import com.callatra.milk.util.DateGeneral;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.NetworkUtil;
import com.callatra.milk.util.Permissions;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Behaviour is keyed on userType: "driver" must link to a partner by phone, "partner" also fills
 * in car details, and "customer" is exempt from the licence check. Most state below is filled by
 * asynchronous database callbacks, so other methods check for null or false before relying on it.
 */
public class RegistrationActivity extends AppCompatActivity {

    private ArrayAdapter<String> arrAdapterCarModel, arrAdapterCarFuelType, arrAdapterCarBodyType, arrAdapterCarColor,
            arrAdapterLevel, arrAdapterCarMake;

    /**
     * documentKey records which document the chooser was opened for, and fileExtension records the
     * chosen type ("jpg" or "pdf"); onActivityResult reads both. carMake and carModel hold the
     * stored selections, so they can be applied whether the stored car or the spinner list arrives
     * first. uniqueCarID stays null until a car record is found or first written.
     */
    private String checker = "", parentID, fileExtension = "", skillLevel = "Beginner",
            profileUrl, idUrl, licenceUrl, logbookUrl, carImageUrl, carMake, carModel, carInsuranceUrl,
            dateRegistered, uniqueCarID, documentKey = "", coreApiUrl, customApiUrl, smsGateway, senderID,
            userType, currentUserID, defaultPhone, username;
    private TextView textViewTop;
    private EditText phoneEditText, nameEditText, emailEditText, idEditText, uploadCarInsuranceEditText,
            residenceEditText, uploadIDEditText, uploadLicenceEditText, uploadLogbookEditText, carYearMadeEditText,
            uploadCarImageEditText, carEngineCCEditText, carLogBookNoEditText, carInsuranceNoEditText,
            carNumberPlateEditText, phone2EditText;
    private ImageView saveButton, exitButton;
    private TextView profileChangeBtn;
    /**
     * imageUri is the cropped profile picture and fileUri is the picked document; they are handled
     * by separate upload paths.
     */
    private Uri imageUri, fileUri;
    /**
     * Holds whichever upload started most recently; the profile and document uploads share it.
     */
    private StorageTask uploadTask;
    private StorageReference storageProfilePicsRef;
    /**
     * Point at the Users, CarClassification, ProficiencyLevels and Cars nodes under the database
     * root.
     */
    private DatabaseReference carClassificationReference, drivingLevelsReference, usersReference;
    private DatabaseReference carsReference;
    /**
     * Shared by document uploads and the save flow; each path dismisses it on its own success and
     * failure branches.
     */
    private ProgressDialog LoadingBar;
    private CircleImageView profileImageView;
    private Spinner carFuelTypeSpinner, carColorSpinner, skillLevelSpinner, carBodyTypeSpinner, carMakeSpinner, carModelSpinner;
    private FirebaseAuth mAuth;
    /**
     * dg gives the readable date stored as date_registered and used in the SMS text; dob is
     * rebuilt with a yyyy-MM-dd pattern before each backend request.
     */
    private DateGeneral dg,timestamp,dob;
    private ApiRequest apiRequest;
    private AlertDialogGeneral ad;
    /**
     * checkedCars stays false until the car scan in setAlreadySuppliedInfo finishes, so the
     * spinners filling themselves at start do not overwrite the stored make and model. exists is
     * set only by checkUserExistsBackend and only ever to true. newUser and userApproved keep
     * their defaults unless the stored record has those keys.
     */
    private boolean checkedCars=false,newUser=true,userApproved=true,carApproved=false,
            carInspected=false,exists;



    /**
     * All default to false and are set only from AppConstants, so with no such node no upload is
     * required or shown.
     */
    private boolean requireProfile,requireID,requireInsurance,requireCarPhoto,requireLicence,requireLogbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        //check for file permissions
        Permissions permissions=new Permissions(this);
        // Request code 1 is passed to the Permissions helper; this activity has no result handler
        // for that code.
        permissions.askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,1,this);

        //check if user has internet connection
        NetworkUtil networkUtil=new NetworkUtil(this);
        // The network check only warns; setup carries on, so the database reads below may simply
        // wait for a connection.
        if(!networkUtil.availableNetwok()){
            new AlertDialogGeneral("Alert!","You are not connected to the internet.Please connect wifi or data.",this)
                    .DisplayOkAlert();
        }
        //get auth instance
        mAuth = FirebaseAuth.getInstance();

        //get current user id
        currentUserID = mAuth.getCurrentUser().getUid() ;

        LoadingBar = new ProgressDialog(this);
        dg=new DateGeneral("dd MMM yyyy hh:mm:ss a");
        timestamp=new DateGeneral("ssyyyymmMMhhdd");

        //get shared preferences
        SharedPreferences sharedPreferences=getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        //initialize variables
        username=sharedPreferences.getString("username","");
        // The prefs value drives the visibility and listener choices in onCreate;
        // setAlreadySuppliedInfo may later replace userType with the stored user_type, which then
        // applies to validation and saving.
        userType=sharedPreferences.getString("userType","");
        textViewTop=findViewById(R.id.textviewTop);
        textViewTop.setText("User Registration");

        //initialize firebase database references
        usersReference= FirebaseDatabase.getInstance().getReference().child("Users");
        carClassificationReference = FirebaseDatabase.getInstance().getReference().child("CarClassification");
        drivingLevelsReference = FirebaseDatabase.getInstance().getReference().child("ProficiencyLevels");
        carsReference= FirebaseDatabase.getInstance().getReference().child("Cars");

        storageProfilePicsRef=FirebaseStorage.getInstance().getReference().child("Profile Pictures");

        //initialize views for the registration form
        profileImageView = findViewById(R.id.profile_image);
        nameEditText = findViewById(R.id.name);
        phoneEditText = findViewById(R.id.phone_number);
        idEditText = findViewById(R.id.id_number);
        phone2EditText = findViewById(R.id.phone_number2);
        emailEditText = findViewById(R.id.email);
        residenceEditText = findViewById(R.id.residence);
        uploadIDEditText = findViewById(R.id.upload_id);
        uploadLicenceEditText = findViewById(R.id.upload_licence);
        uploadLogbookEditText = findViewById(R.id.upload_log_book);
        uploadCarImageEditText = findViewById(R.id.upload_car_image);
        uploadCarInsuranceEditText = findViewById(R.id.upload_car_insurance);
        carNumberPlateEditText = findViewById(R.id.car_reg_no);
        carEngineCCEditText= findViewById(R.id.car_engine_capacity);
        carLogBookNoEditText = findViewById(R.id.car_log_book_no);

        carMakeSpinner = findViewById(R.id.car_make_spinner);
        carModelSpinner = findViewById(R.id.car_model_spinner);
        carColorSpinner = findViewById(R.id.car_color_spinner);
        carBodyTypeSpinner = findViewById(R.id.car_body_type_spinner);
        carFuelTypeSpinner = findViewById(R.id.car_fuel_type_spinner);
        skillLevelSpinner = findViewById(R.id.skill_level_spinner);
        carYearMadeEditText= findViewById(R.id.car_year_of_make);
        carInsuranceNoEditText= findViewById(R.id.car_insurance_cert_no);


        // set views for input phone
        phoneEditText.setText(username);
        phoneEditText.setEnabled(false);

        // For drivers, the second phone holds the car owner's number; leaving the field runs a
        // lookup that fills parentID.
        if(userType.equals("driver")){
            phone2EditText.setVisibility(View.VISIBLE);
            phone2EditText.setHint("Registered Car owner phone");
            phone2EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        //check for existence
                        checkParentExistence();
                    }
                }
            });
        }

        // Each personal field is saved to Users/<uid>/<key> as soon as it loses focus, so a
        // half-finished form keeps what was typed.
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    insertToDB("name",nameEditText.getText().toString(),true);
                }
            }
        });
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    insertToDB("phone",phoneEditText.getText().toString(),true);
                }
            }
        });
        idEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    insertToDB("id_no",idEditText.getText().toString(),true);
                }
            }
        });

        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    insertToDB("email",emailEditText.getText().toString(),true);
                }
            }
        });

        residenceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    insertToDB("residence",residenceEditText.getText().toString(),true);
                }
            }
        });

        exitButton = findViewById(R.id.exit_button);
        exitButton.setVisibility(View.VISIBLE);
        saveButton = findViewById(R.id.save_button);
        profileChangeBtn = findViewById(R.id.change_picture_btn);

        //open documents and images
        uploadCarInsuranceEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentKey="car_insurance_doc_url";
                Upload();
            }
        });
        uploadIDEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentKey="user_id_doc_url";
                Upload();
            }
        });
        uploadLicenceEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentKey="user_licence_doc_url";
                Upload();
            }
        });

        uploadLogbookEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentKey="user_logbook_doc_url";
                Upload();
            }
        });

        uploadCarImageEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentKey="car_image_url";
                Upload();
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSaveOnlyInformation();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set user status
                FirebaseDatabase.getInstance().getReference().child("Usage").child(mAuth.getCurrentUser().getUid())
                        .child("user_logged_in").setValue(false);
                mAuth.signOut();
                startActivity(new Intent(RegistrationActivity.this,WelcomeActivity.class));
            }
        });


        // The picture and its button both open the square cropper; the crop result starts the
        // profile upload.
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToUpload();
            }
        });
        profileChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToUpload();
            }
        });

        // Car fields are only made visible and wired for partners; other user types never write
        // car data from these fields.
        if(userType.equals("partner")){
            //set fields visible
            carNumberPlateEditText.setVisibility(View.VISIBLE);
            carMakeSpinner.setVisibility(View.VISIBLE);
            carModelSpinner.setVisibility(View.VISIBLE);


            //display car details
            carClassificationReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    List<String> carTypes = new ArrayList<>();

                    for (DataSnapshot s : snapshot.child("CarMake").getChildren()) {
                        carTypes.add(s.getKey());
                    }

                    arrAdapterCarMake = new ArrayAdapter<>(RegistrationActivity.this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, carTypes);
                    carMakeSpinner.setAdapter(arrAdapterCarMake);
                    if(carMake!=null){
                        carMakeSpinner.setSelection(arrAdapterCarMake.getPosition(carMake));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // Spinner choices go straight to the car record; with isUser false, insertToDB also
            // stamps user_id and creates uniqueCarID on the first car write.
            carColorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    insertToDB("car_colour",carColorSpinner.getSelectedItem().toString(),false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            carFuelTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    insertToDB("car_fuel_type",carFuelTypeSpinner.getSelectedItem().toString(),false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            carBodyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    insertToDB("car_body_type",carBodyTypeSpinner.getSelectedItem().toString(),false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            carEngineCCEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        insertToDB("car_engine_cc",carEngineCCEditText.getText().toString(),false);
                    }
                }
            });

            carInsuranceNoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        insertToDB("car_insurance_cert_no",carInsuranceNoEditText.getText().toString(),false);
                    }
                }
            });

            // The plate is not saved directly: checkCarExistence writes it only when no other car
            // already uses it.
            carNumberPlateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        //check for the existence of the car in the database
                        checkCarExistence();
                    }
                }
            });

            carYearMadeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        insertToDB("car_year_of_make",carYearMadeEditText.getText().toString(),false);
                    }
                }
            });

            carLogBookNoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        insertToDB("car_log_book_no",carLogBookNoEditText.getText().toString(),false);
                    }
                }
            });

            //load car models
            carMakeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String make=carMakeSpinner.getSelectedItem().toString();
                    if( checkedCars){
                        insertToDB("car_make",make,false);
                    }
                    carClassificationReference.child("CarMake").child(make).addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            List<String> carModels = new ArrayList<>();
                            for (DataSnapshot s : snapshot.getChildren()) {
                                carModels.add(s.getKey());
                            }
                            arrAdapterCarModel = new ArrayAdapter<>(RegistrationActivity.this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, carModels);
                            carModelSpinner.setAdapter(arrAdapterCarModel);
                            // Restores the stored model once the model list for the selected make
                            // is built.
                            if(carModel!=null){
                                carModelSpinner.setSelection(arrAdapterCarModel.getPosition(carModel));
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            carModelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Same guard as the make: selections made while the stored car is still
                    // loading are not written.
                    if(checkedCars){
                        insertToDB("car_model",carModelSpinner.getSelectedItem().toString(),false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        //display documents and car image if they already exist
        setAlreadySuppliedInfo();
        //get constants
        setConstants();
    }

    //check parent existence
    private void checkParentExistence() {
        // Reads every child of Users once and keeps the key of any record whose phone equals the
        // typed second phone and whose user_type is "partner"; with several matches the last one
        // scanned wins. parentID is not cleared first, so the toast appears only when parentID is
        // still null after the scan.
        usersReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot s:snapshot.getChildren()){
                    if(s.hasChild("user_type")&&s.hasChild("phone")){
                        if(s.child("phone").getValue().toString()
                                .equals(phone2EditText.getText().toString())
                                &&s.child("user_type").getValue().toString().equals("partner")){
                            //the parent exists
                            parentID=s.getKey();
                        }
                    }
                }
                if(parentID==null){
                    Toast.makeText(RegistrationActivity.this, "No car owner with this phone number.check and try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    //check for car number plate valid
    private void checkCarExistence() {
        // Scans every car once. A match counts only when car_reg_no equals the typed plate and the
        // key differs from uniqueCarID, so re-entering this user's own plate is accepted. Example:
        // if this user's car is "A" and car "B" already has the plate, typing it clears the field;
        // if only "A" has it, the plate is saved to "A".
        carsReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String carID=null;
                for(DataSnapshot s:snapshot.getChildren()){
                    if(s.hasChild("car_reg_no")&&s.child("car_reg_no").getValue().toString()
                            .equals(carNumberPlateEditText.getText().toString())&&!s.getKey().equals(uniqueCarID)){
                        carID=s.getKey();
                    }
                }

                if(carID!=null){
                    //another car has this car plate no
                    Toast.makeText(RegistrationActivity.this, "Car with this registration No. is already registered", Toast.LENGTH_SHORT).show();
                    carNumberPlateEditText.setText(null);
                }else{
                    insertToDB("car_reg_no",carNumberPlateEditText.getText().toString(),false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * User fields are set as single children of Users/<uid>. Car fields are merged with
     * updateChildren alongside user_id, which is how setAlreadySuppliedInfo later finds the car by
     * scanning for this uid.
     */
    public void insertToDB(String key, String item, boolean isUser) {
        if (isUser) {
            //insert key and item to the database
            usersReference.child(currentUserID).child(key).setValue(item);
        }else{
            Map<String,Object> carDetails=new HashMap<>();
            carDetails.put(key,item);
            carDetails.put("user_id",currentUserID);
            if(uniqueCarID==null){
                // push().getKey() makes a new unique key on the device; keeping it in uniqueCarID
                // sends every later car write to the same record.
                uniqueCarID=carsReference.push().getKey();
            }

            carsReference.child(uniqueCarID).updateChildren(carDetails);
        }
    }

    public void sendToUpload() {
        // checker is only ever set to "clicked"; the crop result reaches onActivityResult under
        // CropImage's own request code.
        checker="clicked";
        //send the user to upload activity
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * Called from setConstants only after coreApiUrl may have been read, because the endpoint is
     * built from it. get() waits for the request's response before going on. A response containing
     * "ApiException:" is shown as-is; otherwise it is parsed as a Result, and IsOkay true marks
     * the user as already known. A null response or a failed parse leaves exists unchanged.
     */
    private void checkUserExistsBackend(){
        //check in the backend database
        dob=new DateGeneral("yyyy-MM-dd");

        Map<String,Object> values=new HashMap<>();
        values.put("AgentId","0");

        values.put("ClientUserId","0");

        values.put("AgentNumber","uniqueID");
        values.put("NationalId",username);
        values.put("Name","");
        values.put("Email","");
        values.put("DateofBirth",dob.generateDate());
        values.put("GenderTypeId","1");
        values.put("DocumentTypeId","4");
        values.put("PhoneCountryCodeId","1");
        values.put("Phone",username);
        try {
            apiRequest=new ApiRequest(values,null);
            String api=coreApiUrl+"/Auth/SelfRegistration/GenerateAgentDetailsFromNatId";
            String result=apiRequest.execute(api).get();
            if(result!=null){
                if(result.contains("ApiException:")){
                    //the check failed: tell the user
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    Result registrationResult = new Gson().fromJson(result, Result.class);
                    if (registrationResult.IsOkay) {
                        //user has been added to the system before
                        exists=true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two request codes are checked separately; a crop result uploads the profile picture
        // at once.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            imageUri = result.getUri();
            profileImageView.setImageURI(imageUri);

            uploadProfilePicture();
        }

        //check if he selected a file
        if (requestCode == 438 && resultCode == RESULT_OK && data != null && data.getData() != null) {


            LoadingBar.setTitle("Uploading file");
            LoadingBar.setMessage("Please Wait,as we send your file");
            LoadingBar.setCanceledOnTouchOutside(false);
            LoadingBar.show();

            fileUri = data.getData();

            // The shown name is the last path segment of the content URI string, not necessarily
            // the file's real name; for example ".../document/42" shows "42".
            String filename=new File(fileUri.toString()).getName();
            StorageReference storageRef = null;

            // Folder choice follows documentKey; any key not listed, including the log book key,
            // falls through to Logbook.
            if (documentKey.equals("user_id_doc_url")) {
                storageRef = FirebaseStorage.getInstance().getReference().child("Documents")
                        .child("ID");
                uploadIDEditText.setText(filename);
            } else if(documentKey.equals("user_licence_doc_url")){
                storageRef = FirebaseStorage.getInstance().getReference().child("Documents")
                        .child("Licence");
                uploadLicenceEditText.setText(filename);
            }else if(documentKey.equals("car_image_url")){
                storageRef = FirebaseStorage.getInstance().getReference().child("Documents")
                        .child("Car Images");
                uploadCarImageEditText.setText(filename);
            }else if(documentKey.equals("car_insurance_doc_url")){
                storageRef = FirebaseStorage.getInstance().getReference().child("Documents")
                        .child("Car Insurance");
                uploadCarInsuranceEditText.setText(filename);
            }
            else {
                storageRef = FirebaseStorage.getInstance().getReference().child("Documents")
                        .child("Logbook");
                uploadLogbookEditText.setText(filename);
            }

            // The object name is the uid plus the chosen extension, so a later upload of the same
            // type to the same folder replaces the earlier one.
            final StorageReference fileReference = storageRef.child(currentUserID + "." + fileExtension);
            uploadTask = fileReference.putFile(fileUri);
            // Rethrowing sends an upload failure to the failure listener; on success, the task
            // continues by fetching the download URL.
            uploadTask.continueWithTask(new Continuation() {
                @Override
                public Object then(@NonNull Task task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return fileReference.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {
                        String downloadUrl = task.getResult().toString();



                        // ID and licence URLs go on the user record; log book, car image and
                        // insurance go on the car record. The log book is stored as
                        // car_logbook_doc_url, the key setAlreadySuppliedInfo reads back.
                        if (documentKey.equals("user_id_doc_url")) {
                            idUrl = downloadUrl;
                            insertToDB("user_id_doc_url", idUrl,true);
                        }else if(documentKey.equals("user_licence_doc_url")){
                            licenceUrl=downloadUrl;
                            insertToDB("user_licence_doc_url", licenceUrl,true);
                        }

                        else if (documentKey.equals("user_logbook_doc_url")) {
                            logbookUrl = downloadUrl;
                            insertToDB("car_logbook_doc_url", logbookUrl,false);
                        }else if (documentKey.equals("car_image_url")) {
                            carImageUrl = downloadUrl;
                            insertToDB("car_image_url", carImageUrl,false);
                        }else if (documentKey.equals("car_insurance_doc_url")) {
                            carInsuranceUrl = downloadUrl;
                            insertToDB("car_insurance_doc_url", carInsuranceUrl,false);
                        }

                        // Dismissed here only on success; on failure the failure listener below
                        // dismisses it and shows the error.
                        LoadingBar.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Document uploaded successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LoadingBar.dismiss();
                    Toast.makeText(RegistrationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void uploadProfilePicture() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Profile Picture");
        progressDialog.setMessage("Please wait, while we are setting your profile picture");
        progressDialog.show();

        if (imageUri != null) {
            // Always stored as "<uid>.jpg", so each new profile picture replaces the last one; the
            // URL is saved under user_profile_image_url.
            final StorageReference fileRef = storageProfilePicsRef.child(currentUserID + ".jpg");
            uploadTask = fileRef.putFile(imageUri);
            uploadTask.continueWithTask(new Continuation() {
                @Override
                public Object then(@NonNull Task task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    return fileRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {
                        progressDialog.dismiss();
                        profileUrl = task.getResult().toString();


                        insertToDB("user_profile_image_url", profileUrl,true);

                        progressDialog.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Profile image uploaded successfully", Toast.LENGTH_SHORT).show();
                    }else{
                        progressDialog.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Profile image was not uploaded", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Reached when the crop result had no URI; the dialog was already shown, so it is
            // closed before the toast.
            progressDialog.dismiss();
            Toast.makeText(this, "Image is not selected.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setConstants() {
        // One read of AppConstants. Each flag is set only when its key exists, and the cast
        // assumes it is stored as a boolean. Fields are only switched to visible here, never
        // hidden.
        FirebaseDatabase.getInstance().getReference().child("AppConstants").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){

                    if(snapshot.hasChild("require_id_upload")){
                        requireID=(boolean)snapshot.child("require_id_upload").getValue();
                        //set visibility
                        if(requireID){
                            uploadIDEditText.setVisibility(View.VISIBLE);
                        }
                    }
                    if(snapshot.hasChild("require_log_book_upload")){
                        requireLogbook=(boolean)snapshot.child("require_log_book_upload").getValue();
                        //set visibility
                        if(requireLogbook&&userType.equals("partner")){
                            uploadLogbookEditText.setVisibility(View.VISIBLE);
                        }
                    }

                    if(snapshot.hasChild("require_profile_upload")){
                        // No field is made visible for this one, because the profile picture is
                        // always clickable.
                        requireProfile=(boolean)snapshot.child("require_profile_upload").getValue();

                    }
                    if(snapshot.hasChild("require_car_photo_upload")){
                        requireCarPhoto=(boolean)snapshot.child("require_car_photo_upload").getValue();
                        //set visibility
                        if(requireCarPhoto&&userType.equals("partner")){
                            uploadCarImageEditText.setVisibility(View.VISIBLE);
                        }

                    }
                    if(snapshot.hasChild("require_car_insurance_upload")){
                        requireInsurance=(boolean)snapshot.child("require_car_insurance_upload").getValue();
                        //set visibility
                        if(requireInsurance&&userType.equals("partner")){
                            uploadCarInsuranceEditText.setVisibility(View.VISIBLE);
                        }
                    }

                    if(snapshot.hasChild("require_licence_upload")){
                        requireLicence=(boolean)snapshot.child("require_licence_upload").getValue();
                        //set visibility
                        if(requireLicence){
                            uploadLicenceEditText.setVisibility(View.VISIBLE);
                        }
                    }

                    if(snapshot.hasChild("core_api_url")){
                        coreApiUrl=snapshot.child("core_api_url").getValue().toString();
                    }
                    if(snapshot.hasChild("custom_api_url")){
                        customApiUrl=snapshot.child("custom_api_url").getValue().toString();
                    }
                    if(snapshot.hasChild("sms_gateway")){
                        smsGateway=snapshot.child("sms_gateway").getValue().toString();
                    }
                    if(snapshot.hasChild("sender_id")){
                        senderID=snapshot.child("sender_id").getValue().toString();
                    }
                    if(snapshot.hasChild("default_phone_number")){
                        defaultPhone=snapshot.child("default_phone_number").getValue().toString();
                    }

                    //now check the user existence in backend
                    checkUserExistsBackend();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    public void setAlreadySuppliedInfo() {
        // The user record restores the form, the approval and newUser flags, parentID, and the
        // document URLs that validation checks; a missing key keeps the field's default.
        FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){

                    if(snapshot.hasChild("user_type")){
                        userType=snapshot.child("user_type").getValue().toString();
                    }
                    if(snapshot.hasChild("date_registered")){
                        dateRegistered=snapshot.child("date_registered").getValue().toString();
                    }
                    if(snapshot.hasChild("name")){
                        nameEditText.setText(snapshot.child("name").getValue().toString());
                    }
                    if(snapshot.hasChild("phone")){
                        phoneEditText.setText(snapshot.child("phone").getValue().toString());
                    }

                    if(snapshot.hasChild("phone2")){
                        phone2EditText.setText(snapshot.child("phone2").getValue().toString());
                    }
                    if(snapshot.hasChild("parent_id")){
                        parentID=snapshot.child("parent_id").getValue().toString();
                    }
                    if(snapshot.hasChild("newUser")){
                        newUser=(boolean)snapshot.child("newUser").getValue();
                    }
                    if(snapshot.hasChild("approved")){
                        userApproved=(boolean)snapshot.child("approved").getValue();
                    }
                    if(snapshot.hasChild("email")){
                        emailEditText.setText(snapshot.child("email").getValue().toString());
                    }
                    if(snapshot.hasChild("residence")){
                        residenceEditText.setText(snapshot.child("residence").getValue().toString());
                    }
                    if(snapshot.hasChild("id_no")){
                        idEditText.setText(snapshot.child("id_no").getValue().toString());
                    }
                    if(snapshot.hasChild("user_id_doc_url")){
                        //user has uploaded national id
                        idUrl=snapshot.child("user_id_doc_url").getValue().toString();
                        uploadIDEditText.setText("user national id uploaded");
                    }
                    if(snapshot.hasChild("user_profile_image_url")){

                        profileUrl=snapshot.child("user_profile_image_url").getValue().toString();
                        Picasso.get().load(profileUrl).placeholder(R.drawable.profile).into(profileImageView);
                    }
                    if(snapshot.hasChild("user_licence_doc_url")){
                        //user has uploaded driving licence
                        uploadLicenceEditText.setText("user licence uploaded");
                        licenceUrl=snapshot.child("user_licence_doc_url").getValue().toString();
                    }
                    // The stored skill level is kept only for customers; for other types
                    // skillLevel stays "Beginner", and the save writes that value.
                    if(snapshot.hasChild("skill_level")&&userType.equals("customer")){
                        skillLevel=snapshot.child("skill_level").getValue().toString();
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        //get user car details
        FirebaseDatabase.getInstance().getReference().child("Cars").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot s:snapshot.getChildren()){

                    if(s.hasChild("user_id")&&
                            s.child("user_id").getValue().toString().equals(currentUserID)){
                        //user has already registered a car
                        uniqueCarID=s.getKey();
                        if(s.hasChild("approved")){
                            carApproved=(boolean)s.child("approved").getValue();
                        }
                        if(s.hasChild("inspected")){
                            carInspected=(boolean)s.child("inspected").getValue();
                        }
                        if(s.hasChild("car_reg_no")){
                            carNumberPlateEditText.setText(s.child("car_reg_no").getValue().toString());
                        }

                        if(s.hasChild("car_make")&&userType.equals("partner")){
                            //selected here or when the car makes arrive
                            carMake=s.child("car_make").getValue().toString();
                            // If the make list has not arrived yet, the make listener in onCreate
                            // applies carMake later instead.
                            if(arrAdapterCarMake!=null){
                                carMakeSpinner.setSelection(arrAdapterCarMake.getPosition(carMake));
                            }
                        }
                        if(s.hasChild("car_model")&&userType.equals("partner")){
                            carModel=s.child("car_model").getValue().toString();

                        }
                        if(s.hasChild("car_logbook_doc_url")){
                            //user has uploaded the car log book
                            logbookUrl=s.child("car_logbook_doc_url").getValue().toString();
                            uploadLogbookEditText.setText("Car log book uploaded");
                        }
                        if(s.hasChild("car_image_url")){

                            carImageUrl=s.child("car_image_url").getValue().toString();
                            uploadCarImageEditText.setText("Car photo uploaded");
                        }

                        if(s.hasChild("car_insurance_doc_url")){

                            uploadCarInsuranceEditText.setText("Car insurance uploaded");
                            carInsuranceUrl=s.child("car_insurance_doc_url").getValue().toString();
                        }

                    }
                }
                // Set after the scan even when no car was found, so from now on make and model
                // selections are written.
                checkedCars=true;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * The checks are one else-if chain: the first that fails shows its message and the save stops.
     * For example, a driver with a second phone but no parentID starts the lookup and must press
     * save again once it finishes.
     */
    private void validateAndSaveOnlyInformation() {
        String name = nameEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        String phone2 = phone2EditText.getText().toString();
        String id = idEditText.getText().toString();



        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Please provide your name.", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "Please provide your phone number.", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "Please provide your ID Number.", Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(phone2)&&userType.equals("driver")&&parentID==null){
            checkParentExistence();
            Toast.makeText(this, "Looking for the parent account..", Toast.LENGTH_SHORT).show();
        } else if(idUrl==null&&requireID==true){
            Toast.makeText(this, "Please provide a photo of your national ID", Toast.LENGTH_SHORT).show();
        } else if(profileUrl==null&&requireProfile==true){
            Toast.makeText(this, "Please upload your profile photo", Toast.LENGTH_SHORT).show();
        } else if(licenceUrl==null&&requireLicence==true&&!userType.equals("customer")){
            Toast.makeText(this, "Please upload your driving licence", Toast.LENGTH_SHORT).show();
        }else if(userType.equals("driver")&&parentID==null){
            Toast.makeText(this, "Please provide the car owner phone number below the name input", Toast.LENGTH_SHORT).show();
        }
        else if(userType.equals("partner")&&
                String.valueOf(carModelSpinner.getSelectedItem())=="null"){
            Toast.makeText(this, "Please select car model", Toast.LENGTH_SHORT).show();
        }  else if(logbookUrl==null&&requireLogbook==true&&userType.equals("partner")){
            Toast.makeText(this, "Please provide your car Log book", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(carNumberPlateEditText.getText().toString())&&userType.equals("partner")){
            Toast.makeText(this, "Please provide your car Registration number", Toast.LENGTH_SHORT).show();
        } else if(carImageUrl==null&&requireCarPhoto==true&&userType.equals("partner")){
            Toast.makeText(this, "Please upload the car photo", Toast.LENGTH_SHORT).show();
        }
        else if(carInsuranceUrl==null&&requireInsurance==true&&userType.equals("partner")){
            Toast.makeText(this, "Please upload the car insurance certificate", Toast.LENGTH_SHORT).show();
        }

         else {

             //check if he is already registered in the backend
             if(!exists){

                 LoadingBar.setTitle("Registering you");
                 LoadingBar.setMessage("Please wait");
                 LoadingBar.setCanceledOnTouchOutside(false);
                 LoadingBar.show();
                 //add user to the system
                 dob=new DateGeneral("yyyy-MM-dd");

                 Map<String,Object> values=new HashMap<>();
                 values.put("AgentId","0");

                 values.put("ClientUserId","0");

                 values.put("AgentNumber","uniqueID");
                 values.put("NationalId",username);
                 values.put("Name",nameEditText.getText().toString());
                 values.put("Email","accounts@registration.example");
                 values.put("DateofBirth",dob.generateDate());
                 values.put("GenderTypeId","1");
                 values.put("DocumentTypeId","4");
                 values.put("PhoneCountryCodeId","1");
                 values.put("Phone",username);

                 // Same request body as the lookup, but with the typed name and a fixed email,
                 // sent to the Add endpoint; get() waits for the reply.
                 apiRequest=new ApiRequest(values,null);
                 String api=coreApiUrl+"/Auth/SelfRegistration/Add";
                 String result= null;
                 try {
                     result = apiRequest.execute(api).get();
                     if(result!=null){
                         if(result.contains("ApiException:")){
                             LoadingBar.dismiss();
                             ad=new AlertDialogGeneral("Error",result,RegistrationActivity.this);
                             ad.DisplayOkAlert();
                             return;
                         }else{
                             Result registrationResult = new Gson().fromJson(result, Result.class);
                             if (!registrationResult.IsOkay) {
                                 LoadingBar.dismiss();
                                 Toast.makeText(RegistrationActivity.this, registrationResult.Message, Toast.LENGTH_SHORT).show();
                                 return;
                             }
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                     LoadingBar.dismiss();
                     ad=new AlertDialogGeneral("Error",e.toString(),RegistrationActivity.this);
                     ad.DisplayOkAlert();
                     return;
                 }
             }




            //save user information to the firebase database
            if(dateRegistered==null){
                dateRegistered=dg.generateDate();
            }
            HashMap<String, Object> userMap = new HashMap<>();
            userMap.put("id", currentUserID);
            userMap.put("name", nameEditText.getText().toString());
            userMap.put("phone", phoneEditText.getText().toString());
            userMap.put("phone2", phone2EditText.getText().toString());
            userMap.put("skill_level", skillLevel);
            userMap.put("id_no", idEditText.getText().toString());
            userMap.put("date_registered", dateRegistered);
            userMap.put("newUser",newUser);
            userMap.put("user_type",userType);
            // parentID may be null here; a null value in updateChildren removes parent_id from the
            // record.
            userMap.put("parent_id",parentID);
            userMap.put("approved",userApproved);
            userMap.put("completed_registration",true);


            // The car is written from the current spinner and plate values. uniqueCarID must
            // already come from an earlier car write or the car scan, because child() needs a key.
            if (userType.equals("partner")) {
                HashMap<String, Object> carItem = new HashMap<>();
                carItem.put("user_id", currentUserID);
                carItem.put("id", uniqueCarID);


                carItem.put("car_make", carMakeSpinner.getSelectedItem().toString());
                carItem.put("car_model", carModelSpinner.getSelectedItem().toString());


                carItem.put("car_reg_no", carNumberPlateEditText.getText().toString());
                carItem.put("inspected", carInspected);
                carItem.put("approved",carApproved);
                // The car write is not awaited; only the user write's completion decides success.
                carsReference.child(uniqueCarID).updateChildren(carItem);
            }





                    //send notification to admin
            usersReference.child(currentUserID).updateChildren(userMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()){
                        //notify the admin by sms
                        try{
                            JSONArray jArray=new JSONArray();
                            JSONObject jObj=new JSONObject();
                            jObj.put("number",defaultPhone);
                            jObj.put("text","A new Brightway "+userType+" registered an account on "+dg.generateDate()
                                    +" with userid:"+currentUserID+" username:"+username+" carid:"+uniqueCarID);
                            jObj.put("type","sms");
                            jObj.put("delivery",true);
                            jObj.put("senderID",senderID);
                            jArray.put(jObj);
                            if(newUser){
                                new ApiRequestArray(jArray,null).execute(smsGateway).get();
                            }



                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        LoadingBar.dismiss();
                        String message;
                        if(userType.equals("customer")){
                            message="We are reviewing your submitted information to verify its authentic." +
                                    "Follow instructions to set up your account then proceed to request a driving session";
                        }else {
                            message="We are reviewing your submitted information to verify its authentic so you can start earning." +
                                    "Follow instructions to set up your account";
                        }

                        // Confirming opens MainActivity and finishes this activity, so Back does
                        // not return to the form.
                        new AlertDialogGeneral("Registration Successful",message,RegistrationActivity.this)
                                .displayConfirmDialog(new InputDialog(){

                                    @Override
                                    public void displayInput(String input) {
                                        startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
                                        finish();
                                    }
                                });


                    }else{
                        LoadingBar.dismiss();
                        Toast.makeText(RegistrationActivity.this, "Your information was not saved, try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    /**
     * Index 0 picks an image and index 1 a PDF. fileExtension is set before the chooser opens
     * because onActivityResult uses it to name the stored object. Both choices return under
     * request code 438.
     */
    private void Upload() {
        final CharSequence[] option = new CharSequence[]{
                "Photo",
                "Pdf File"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select file type");
        builder.setItems(option, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    fileExtension = "jpg";
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select photo"), 438);
                }
                if (which == 1) {
                    fileExtension = "pdf";
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    startActivityForResult(Intent.createChooser(intent, "Select pdf file"), 438);
                }
            }
        });
        builder.show();
    }
}
