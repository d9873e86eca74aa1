/*
 * Registers either a cow or calf record or a user account with a farm API, chosen by the "action"
 * extra of the launching intent. onCreate picks the visible fields, reuses the shared text fields
 * for user data, fills the spinners and wires the birth-date picker; in cow mode onStart fills the
 * parent spinner from an account list cached in shared preferences. Submitting checks two fields,
 * asks for confirmation and calls createAccount, which posts the form with the stored bearer token
 * and on success empties the matching cache so the next load refetches. Other methods read
 * session, user and car nodes from Firebase for the profile views and write a rating.
 */
package com.callatra.milk;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.callatra.milk.common.Common;
import com.callatra.milk.model.callatra.Account;
import com.callatra.milk.model.callatra.AccountExecutionResult;
import com.callatra.milk.model.callatra.GeneralResult;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.InputDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The launching intent must carry an "action" extra, because onCreate reads it through getExtras()
 * without a check and every later branch depends on its value.
 */
public class CreateAccountActivity extends AppCompatActivity {
    private CircleImageView profileImage;
    private TextView name, userno, hours, car;
    private RatingBar ratingBar;
    private EditText comment, cowName, numberOfLactations;
    private ImageView closeButton, saveButton;
    private Spinner accountsSpinner, sexSpinner,breedSpinner, parentSpinner;
    private Button submit;
    private EditText fromEditText, originEditText, dobEditText;
    private TextView textViewTop,expectedDate, expectedDateLabel, backButton,carHeader;
    private Toolbar mToolBar;
    private RelativeLayout relativeLayout, breedLayout, sexLayout,originLayout,parentLayout,dobLayout,carLayout;
    /**
     * accountType is set only in cow mode, and onStart uses it as the signal to load the parent
     * list.
     */
    private String userID, userType, sessionID, from, otherUser, ratingsKey, parentID, ratingKey, accountType;

    private String otherUserType;
    private String otherUserID;
    private DatabaseReference UsersRef, RatingsRef, SessionRef;
    private String action,currentUserType;
    private Float rating;

    /**
     * Holds the bearer token under "token", the optional "address" used for new user accounts, and
     * the cached account lists under accountsCows, accountsOperations and accountsFloat.
     */
    SharedPreferences settings;
    private ArrayAdapter<String> arrAdapterAccount, arrayAdapterParent, arrAdapterBreed, arrAdapterSex;


    private DatabaseReference drivingLevelsReference;
    private boolean isReproductive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_create_account);

        settings=this.getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
            // Only "Add User Account" and "Add Cow Account" change the layout. Any other value
            // keeps the default layout, leaves accountType null and sends submit down the
            // user-account branch of createAccount.
            action = getIntent().getExtras().get("action").toString();
            relativeLayout= findViewById(R.id.account_layout);
            breedLayout= findViewById(R.id.breed_layout);
            sexLayout= findViewById(R.id.sex_layout);
            originLayout = findViewById(R.id.origin_layout);
            parentLayout = findViewById(R.id.parent_layout);
            dobLayout= findViewById(R.id.date_of_birth_layout);
            accountsSpinner=findViewById(R.id.accounts_spinner);
            sexSpinner=findViewById(R.id.sex_spinner);
            breedSpinner=findViewById(R.id.breed_spinner);
            parentSpinner = findViewById(R.id.parent_spinner);
            originEditText=findViewById(R.id.origin_text);
            dobEditText=findViewById(R.id.dob_text);
            submit= findViewById(R.id.submit_Button);
            backButton= findViewById(R.id.back_button);
            comment= findViewById(R.id.comment_text);
            cowName= findViewById(R.id.cow_name_text);
            numberOfLactations= findViewById(R.id.number_of_lactations_text);
            textViewTop=findViewById(R.id.textviewTop);
            // User mode reuses the cow fields: cowName carries the user name, numberOfLactations
            // the phone number and comment the email, and createAccount's user branch reads them
            // that way.
            if (action.equals("Add User Account")){
                textViewTop.setText("Add User Account");
                relativeLayout.setVisibility(View.VISIBLE);
                breedLayout.setVisibility(View.GONE);
                parentLayout.setVisibility(View.GONE);
                sexLayout.setVisibility(View.GONE);
                dobLayout.setVisibility(View.GONE);
                originLayout.setVisibility(View.GONE);
                cowName.setHint("Enter user name");
                numberOfLactations.setHint("User phone number");
                comment.setHint("Email");
            }else if(action.equals("Add Cow Account")){
                textViewTop.setText("Add new Cow or Calf");
                accountType="Cow";
                numberOfLactations.setHint("number of lactations:0 if none");
            }
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only these two fields are required. Origin, birth date and comment may stay
                    // empty and are then sent as empty strings.
                    if(TextUtils.isEmpty(cowName.getText().toString()) || TextUtils.isEmpty(numberOfLactations.getText().toString())){
                        new AlertDialogGeneral("Failed","All fields should be filled",CreateAccountActivity.this).DisplayOkAlert();
                       return;
                    }
                    // createAccount runs only when the dialog passes a non-null value; with a null
                    // value the form is left as it is.
                    new AlertDialogGeneral("Confirmation", "Do you want to send registration details for account:"+cowName.getText().toString()+"?",
                            CreateAccountActivity.this).displayChoiceDialog(new InputDialog() {
                        @Override
                        public void displayInput(String input) {
                            if(input != null) {
                                createAccount();
                            }
                        }
                    });

                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CreateAccountActivity.this,MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes this activity and everything below
                    // it, so MainActivity becomes the only screen and Back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

        // createAccount parses only the number before the first dash as the account entity type
        // id, so "10-Farm Worker" yields 10, and each label needs that numeric prefix.
        ArrayList<String> staffList =new ArrayList<>();
        staffList.add("1-Salesperson");
        staffList.add("2-"+ Common.customer);
        staffList.add("3-Supplier");
        staffList.add("4-Farm Manager");
        staffList.add("5-Delivery Person");
        staffList.add("6-Admin");
        staffList.add("7-Packaging Person");
        staffList.add("8-Vet");
        staffList.add("9-Sales Manager");
        staffList.add("10-Farm Worker");
        arrAdapterAccount = new ArrayAdapter<>(this,
                com.hbb20.R.layout.support_simple_spinner_dropdown_item,staffList);
        accountsSpinner.setAdapter(arrAdapterAccount);

        // The breed and sex texts are sent verbatim as BreedName and SexName.
        ArrayList<String> breedList =new ArrayList<>();
        breedList.add("Ayrshire");
        breedList.add("Friesian");
        breedList.add("Guernsey");
        breedList.add("Holstein");
        breedList.add("Jersey");


        breedList.add("Fleckvieh");

        breedList.add("Boran");
        breedList.add("Sahiwal");
        breedList.add("Zebu");
        breedList.add("Brahman");
        breedList.add("Brown Swiss");
        breedList.add("Red Freshian");
        breedList.add("Crosses");
        arrAdapterBreed = new ArrayAdapter<>(this,
                com.hbb20.R.layout.support_simple_spinner_dropdown_item,breedList);
        breedSpinner.setAdapter(arrAdapterBreed);

        ArrayList<String> sexList =new ArrayList<>();
        sexList.add("Bull");
        sexList.add("Heifer");
        sexList.add("NA");
        arrAdapterSex = new ArrayAdapter<>(this,
                com.hbb20.R.layout.support_simple_spinner_dropdown_item,sexList);
        sexSpinner.setAdapter(arrAdapterSex);

            dobEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    DatePickerDialog picker = new DatePickerDialog(CreateAccountActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                          String monthString,dayString;
                          // DatePicker months run from 0 to 11, so 1 is added. Month and day are
                          // zero-padded, so month index 2 and day 5 give "-03-05 00:00", the
                          // yyyy-MM-dd HH:mm shape that setExpectedDate parses.
                          month=month+1;
                          monthString = String.valueOf(month);
                          dayString = String.valueOf(day);
                          if (month<10) monthString= "0"+String.valueOf(month);
                            if (day<10) dayString= "0"+String.valueOf(day);
                            dobEditText.setText(year+"-"+monthString+"-"+dayString+" 00:00");
                        }
                    }, year, month, day);
                    picker.show();
                }
            });

    }

    /**
     * Parses fromEditText as yyyy-MM-dd HH:mm, moves the date nine months forward and writes it to
     * expectedDate in the same format. Calendar.add keeps the day of month where the target month
     * has it and otherwise clamps it, so day 31 of month 5 becomes the last day of month 2 of the
     * next year.
     */
    private void setExpectedDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(fromEditText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, 9);  // number of months
        expectedDate.setText(simpleDateFormat.format(c.getTime()));

    }

    /**
     * Sends the form to the cow or user endpoint depending on action. A failure, such as a
     * lactations value that is not a whole number, is shown in an error dialog.
     */
    private void createAccount() {
        if(action.equals("Add Cow Account")) {
            HashMap<String, Object> requestMap = new HashMap<>();
            // Sex, breed and origin are wrapped in single-key maps, so the body carries objects
            // such as CowSex: {SexName: "Heifer"} rather than plain strings.
            HashMap<Object, Object> sexMap = new HashMap<>();
            sexMap.put("SexName", sexSpinner.getSelectedItem().toString());
            HashMap<Object, Object> breedMap = new HashMap<>();
            breedMap.put("BreedName", breedSpinner.getSelectedItem().toString());
            HashMap<Object, Object> originMap = new HashMap<>();
            originMap.put("Origin", originEditText.getText().toString());

            requestMap.put("CowSex", sexMap);
            requestMap.put("CowBreed", breedMap);
            requestMap.put("CowOrigin", originMap);
            requestMap.put("CowName", cowName.getText().toString());
            requestMap.put("Narration", comment.getText().toString());

            try {
                // parseInt throws on empty or non-numeric text such as "two", and the catch below
                // turns that into an error dialog before any request is sent.
                requestMap.put("NumberOfLactations", Integer.parseInt(numberOfLactations.getText().toString()));
                requestMap.put("DateOfBirth", dobEditText.getText().toString());

                // "No Parent" must match the first entry added in retrieveTheAccounts. Other entries
                // look like "Id-AccountNumber", and only the part before the first dash is parsed, so
                // "12-C-045" sends 12. With no parent list loaded nothing is selected, and no ParentId
                // is sent either.
                if (parentSpinner.getSelectedItem() != null && !parentSpinner.getSelectedItem().toString().equals("No Parent"))
                    requestMap.put("ParentId", Integer.parseInt(parentSpinner.getSelectedItem().toString().split("-")[0]));

                String response = new ApiRequest(requestMap, "Bearer " + settings.getString("token", null)).execute("https://portal.farmapi.example/Farm/StockOperation/CreateCowAccount").get();
                // The reply is checked in two stages. A body containing "ApiException:" is shown
                // as it stands; any other body is parsed as a GeneralResult, and its IsOkay flag
                // decides between failure and success.
                if (response != null && response.contains("ApiException:")) {
                    new AlertDialogGeneral("Error", response, this).DisplayOkAlert();
                    return;
                } else {
                    GeneralResult generalResult = new Gson().fromJson(response,GeneralResult.class);
                    if (!generalResult.IsOkay) {
                        // On failure the cow branch shows TechnicalMessage, while the user branch
                        // shows Message.
                        new AlertDialogGeneral("Failed", generalResult.TechnicalMessage, this).DisplayOkAlert();
                        return;
                    }

                    new AlertDialogGeneral("Success", generalResult.Message, this).DisplayOkAlert();
                    // Emptying the cached cow list makes the next retrieveTheAccounts("Cow")
                    // refetch, so the new cow can appear as a parent option. Origin and birth date
                    // keep their values for the next entry.
                    settings.edit().putString("accountsCows","").commit();
                    comment.setText("");
                    cowName.setText("");
                    numberOfLactations.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                new AlertDialogGeneral("Error", e.toString(), this).DisplayOkAlert();
            }
        }else {
            HashMap<String, Object> requestMap = new HashMap<>();

            // AccountNumber and Phone1 both take the phone number typed into numberOfLactations,
            // and EntityName repeats the account name.
            requestMap.put("AccountNumber", numberOfLactations.getText().toString());
            requestMap.put("AccountName", cowName.getText().toString());

            HashMap<Object, Object> accountMap = new HashMap<>();
                accountMap.put("Phone1", numberOfLactations.getText().toString());
            // PhysicalAddress falls back to "Farm App" when no address is saved.
            accountMap.put("PhysicalAddress", settings.getString("address","Farm App"));
            accountMap.put("PostalAddress", "Farm");
            accountMap.put("EntityName", cowName.getText().toString());
            accountMap.put("Email", comment.getText().toString());
            // Takes the id prefix from the staff entry, so "4-Farm Manager" gives 4.
            accountMap.put("AccountEntityTypeId", Integer.parseInt(accountsSpinner.getSelectedItem().toString().split("-")[0]));

            requestMap.put("AccountEntity", accountMap);

            try {

                String response = new ApiRequest(requestMap, "Bearer " + settings.getString("token", null)).execute("https://portal.farmapi.example/Accounts/MeterAccount/Add").get();
                if (response != null && response.contains("ApiException:")) {
                    new AlertDialogGeneral("Error", response, this).DisplayOkAlert();
                    return;
                } else {
                    GeneralResult generalResult = new Gson().fromJson(response,GeneralResult.class);
                    if (!generalResult.IsOkay) {
                        new AlertDialogGeneral("Failed", generalResult.Message, this).DisplayOkAlert();
                        return;
                    }

                    new AlertDialogGeneral("Success", generalResult.Message, this).DisplayOkAlert();
                    // A new user account clears the cached Float list, not the cow list.
                    settings.edit().putString("accountsFloat","").commit();
                    comment.setText("");
                    cowName.setText("");
                    numberOfLactations.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
                new AlertDialogGeneral("Error", e.toString(), this).DisplayOkAlert();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, but the preference cache keeps repeat calls
        // off the network until createAccount empties it.
        if(accountType!=null)
            retrieveTheAccounts(accountType);
    }

    /**
     * Each account type is cached in preferences under its own key, and an empty string means not
     * cached. Only responses without "ApiException:" are stored, because retrieveAccounts returns
     * null for those, and a reply that reports a failure is dropped from the cache again, so the
     * next call refetches. The method always returns null; its effect is the parent spinner.
     */
    public String retrieveTheAccounts(String account) {
            AccountExecutionResult res = null;
            String result = null;
            // Each known type first checks its own cache key and fetches only when that key holds
            // an empty string.
            if(account.equals("Cow")){
                if(settings.getString("accountsCows","").equals("")){
                    String response = retrieveAccounts("Cow");
                    if(response!=null) {
                        settings.edit().putString("accountsCows", response).commit();
                        result = response;
                    }
                }else
                    result=settings.getString("accountsCows",null);

            } else if(account.equals("Operations")){
                if(settings.getString("accountsOperations","").equals("")){
                    String response = retrieveAccounts("Operations");
                    if(response!=null) {
                        settings.edit().putString("accountsOperations", response).commit();
                        result = response;
                    }
                }else
                    result=settings.getString("accountsOperations",null);


            }else if(account.equals("Float")) {
                if(settings.getString("accountsFloat","").equals("")){
                    String response = retrieveAccounts("Float");
                    if(response!=null) {
                        settings.edit().putString("accountsFloat", response).commit();
                        result = response;
                    }
                }else
                    result=settings.getString("accountsFloat",null);
            }
                try {
                    // An unknown account name or a failed fetch leaves result null. Gson then
                    // returns null, and the exception that follows is caught below, so the spinner
                    // keeps its previous adapter.
                    res = new Gson().fromJson(result, AccountExecutionResult.class);

                    if (!res.IsOkay) {
                        // The key is rebuilt from the name: "Cow" maps to accountsCows, and
                        // "Float" gives "accounts" + "Float" = accountsFloat, matching the keys
                        // written above.
                        settings.edit().putString(account.equals("Cow") ? "accountsCows" : "accounts" + account, "").commit();
                        Toast.makeText(this, res.Message, Toast.LENGTH_SHORT).show();
                        return null;
                    }

                    ArrayList<String> parentList = new ArrayList<>();
                    parentList.add("No Parent");
                    for (Account parentAccount : res.Result) {
                        parentList.add(parentAccount.Id + "-" + parentAccount.AccountNumber);
                    }
                    arrayAdapterParent = new ArrayAdapter<>(this,
                            com.hbb20.R.layout.support_simple_spinner_dropdown_item, parentList);
                    // A new adapter puts the selection back on position 0, "No Parent".
                    parentSpinner.setAdapter(arrayAdapterParent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
    }

/**
 * Fetches the accounts of one type, named in the accountTypeName query, with no request body. An
 * "ApiException:" reply is shown in a dialog and turned into null so that callers never cache it.
 * After any other exception the method returns result as it stood, which is null when the request
 * itself threw.
 */
public String retrieveAccounts(String account){
    String result = null;
    try {

        result = new ApiRequest(null, "Bearer " + settings.getString("token",null)).execute("https://portal.farmapi.example/Farm/StockOperation/GetAccounts?accountTypeName="+account).get();
        if (result != null && result.contains("ApiException:")) {
            new AlertDialogGeneral("Error", result, this).DisplayOkAlert();
            return null;
        }
    } catch (Exception e) {
        e.printStackTrace();
        return result;
    }
    return result;
}


    /**
     * Keeps a listener on the sessionID node, so it reacts to every later change and not only to
     * the first read. currentUserType and otherUser hold the names of child keys in that node. The
     * child named by currentUserType is compared with userID, and the child named by otherUser
     * supplies otherUserID.
     */
    private void CheckCurrentSession() {
        SessionRef.child(sessionID).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Only a node that has all three children is examined; a session still missing any
                // of them is ignored until a later change adds it.
                if(dataSnapshot.hasChild("customerID") && dataSnapshot.hasChild("instructorID") && dataSnapshot.hasChild("sessionEnded")){

                    String currentUserID = dataSnapshot.child(currentUserType).getValue().toString();
                    // getValue() must return Boolean true, so a sessionEnded stored as the string
                    // "true" does not match.
                    if(currentUserID.equals(userID) && dataSnapshot.child("sessionEnded").getValue().equals(true)){
                        otherUserID =  dataSnapshot.child(otherUser).getValue().toString();
                        PopulateUserData();
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    private void SaveRatings() {



        // updateChildren merges these five fields into the ratingsKey node and leaves its other
        // children as they are. A null value, such as an otherUserID not yet set by
        // CheckCurrentSession, removes that child instead.
        HashMap ratingsMap = new HashMap();
        ratingsMap.put("sessionID",sessionID);
        ratingsMap.put("ratedByUserID",userID);
        ratingsMap.put("rating",rating);
        ratingsMap.put("userID",otherUserID);
        ratingsMap.put("comment",comment.getText().toString());

        RatingsRef.child(ratingsKey).updateChildren(ratingsMap);

    }

    private void GetCarName() {
        // Cars are looked up under the parent account when PopulateUserData found a parent_id, and
        // otherwise under the rated user.
        String user = otherUserID;
        if(parentID!=null){
            user = parentID;
        }

        final String finalUserid = user;
        // Reads the whole Cars node once and scans every entry. When several entries match
        // user_id, the last one's make, model and registration remain shown; when none match, the
        // car text is left unchanged.
        FirebaseDatabase.getInstance().getReference().child("Cars").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                 if(snapshot.child("user_id").getValue().toString().equals(finalUserid)){
                    String carMake = snapshot.child("car_make").getValue().toString();
                     String carModel =  snapshot.child("car_model").getValue().toString();
                     String carReg =  snapshot.child("car_reg_no").getValue().toString();

                     car.setText(carMake +" "+carModel +" "+carReg);
                 }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void PopulateUserData() {
        // Listens on the other user's node, so every change refreshes the views. name,
        // date_registered, user_no and user_type are read unconditionally, while parent_id and
        // user_profile_image_url are optional.
        UsersRef.child(otherUserID).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    String userName = dataSnapshot.child("name").getValue().toString();
                    String dateRegistered = dataSnapshot.child("date_registered").getValue().toString();
                    String userNo = dataSnapshot.child("user_no").getValue().toString();

                    name.setText(userName);
                    userno.setText(userNo);
                    // parentID has to be set before GetCarName runs below, because it decides
                    // whose car is shown.
                    if(dataSnapshot.hasChild("parent_id")){
                        parentID = dataSnapshot.child("parent_id").getValue().toString();
                   }

                    String userType = dataSnapshot.child("user_type").getValue().toString();
                    // Any user_type other than "customer" gets a car line. A customer reuses the
                    // same row, relabelled, for the registration date.
                    if(!userType.equals("customer")){
                        carLayout.setVisibility(View.VISIBLE);
                        GetCarName();
                    }
                    else{
                        carLayout.setVisibility(View.VISIBLE);
                        carHeader.setText("Date Registered");
                        car.setText(dateRegistered);
                    }
                    if (dataSnapshot.hasChild("user_profile_image_url")) {
                        String image = dataSnapshot.child("user_profile_image_url").getValue().toString();
                        // Picasso shows the profile drawable until the remote image has loaded.
                        Picasso.get().load(image).placeholder(R.drawable.profile).into(profileImage);
                    }
                }
            }



            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
