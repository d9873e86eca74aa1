/*
 * Runs the app's main screen. It hosts one fragment at a time under a bottom navigation bar and
 * keeps login, role, wallet and configuration state in public fields that other classes can read
 * or change. Startup state comes from a private preferences file (token, login time, check-in time
 * and label, cached lists) and from two Firebase Realtime Database reads. The setConstants
 * callback fills the configuration fields and then runs VerifyUserExistence, which chains
 * ValidateKey, setupDashboard, checkAgentNoAndId and checkLoggedIn. Each server call builds an
 * ApiRequest and waits on get() for the reply text, where the marker "ApiException:" means the
 * request reported an error.
 */
package com.callatra.milk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.callatra.milk.common.Common;
import com.callatra.milk.databinding.ActivityMainBinding;
import com.callatra.milk.model.billseazysupportapi.AuthResult;
import com.callatra.milk.model.billseazysupportapi.BillsEazyResult;
import com.callatra.milk.model.ericapi.CheckLoggedIn;
import com.callatra.milk.model.ericapi.DashboardResponse;
import com.callatra.milk.model.ericapi.RegisterAgentResponse;
import com.callatra.milk.model.ericapi.Result;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.ApiRequestArray;
import com.callatra.milk.util.DateGeneral;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.NetworkUtil;
import com.callatra.milk.util.Permissions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Endpoints on the fixed host send userAuth as a Bearer header; endpoints under coreApiUrl send
 * token as a Basic header. Most request helpers return the raw reply text and leave parsing to the
 * caller.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Opened in onCreate before any other use. Later code reads and writes the keys token, time,
     * check_in_time, label, the cached list keys and the profile keys stored by ValidateKey.
     */
    SharedPreferences settings;
    /**
     * Replaced by a freshly inflated binding on every initiateFragment call, so a reference held
     * from an earlier start points at a layout that is no longer shown.
     */
    public ActivityMainBinding binding;
    private SimpleDateFormat dateFormat;
    public FirebaseAuth mAuth;
    public String currentUserID;
    public DateGeneral gd;
    public String userType;
    public String parentID;
    /**
     * Filled from the agent_id child of the user's Firebase record, or from the registration reply
     * in checkAgentNoAndId. It stays 0 until one of them runs, and WithdrawCash and transferCash
     * send it as they find it.
     */
    public long agentID;
    /**
     * Basic credential read from the user's Firebase record. It is used only for the coreApiUrl
     * calls (dashboard, logged-in check, wallet load), so those calls need VerifyUserExistence to
     * have run first.
     */
    public String token;
    private Calendar calendar;
    public ApiRequest apiRequest;
    private DateGeneral dateGeneral;
    public long exceptionTimes;
    public boolean confirmed;
    /**
     * Stays true unless the Firebase user record carries an approved child.
     */
    public boolean approved = true;
    public String accountNumber;
    /**
     * Text form of the wallet balance. It is "0" until setupDashboard succeeds and is then kept in
     * step with balance.
     */
    public String balanceString = "0";
    public String carIconUrl;
    /**
     * These defaults hold until setConstants finds a matching child under AppConstants and
     * overwrites them. A missing child leaves the default in place.
     */
    public long instructorLogSpeed = 5000;
    public double radius = 2;
    public double customerRadius = 50;
    public double averageRatePerKM = 75;
    public double minimumBalance = 0;
    public String channelName;
    public String coreApiUrl;
    public String moneyIconUrl;
    public String whatsapp_url;
    public String website_url;
    public boolean showTransferSection;
    public boolean showDistanceCostEstimateSection = true;
    public String superPass;
    public String superUser;
    public String defaultPhone;
    public String smsGateway;
    public String senderID;
    public String howitworks_url;
    public String username;

    /**
     * Mirrors the newUser flag of the Firebase record. When that flag is true, VerifyUserExistence
     * sends the user to login before reading anything else.
     */
    public boolean newUser;
    public String inventory;
    public String users;
    public String accountsOperation;
    public String accountsCows;
    /**
     * Bearer token for the fixed-host endpoints. onCreate sets it to "na" when no token is saved,
     * and VerifyUserExistence replaces it with the user_auth child when present.
     */
    public String userAuth;
    /**
     * Prefill text for the amount dialog. It is cleared each time an amount is submitted, so the
     * next dialog opens empty.
     */
    public String autoFill;
    public String status;
    /**
     * Guards against two wallet operations at once. setAmount refuses to start while it is true.
     */
    public boolean walletRequestPending;
    public String action;
    public double amount;
    public String recipientUsername;
    public double balance;
    /**
     * Holds the one player created by playAlertSound. It is released before a new one is assigned.
     */
    public MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        // An empty or absent token is replaced by "na" and written with commit(), which writes
        // before returning, so later reads see a non-empty value.
        String storedToken = settings.getString("token", "");
        if (storedToken.equals("")) {
            settings.edit().putString("token", "na").commit();
            userAuth = "na";
        } else {
            userAuth = settings.getString("token", "na");
        }
        //request for permission
        Permissions permissions = new Permissions(this);
        // Four separate permission requests all use request code 1, so a result handler cannot
        // tell them apart by code alone.
        permissions.askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1, this);
        Permissions permissionsRead = new Permissions(this);
        permissionsRead.askForPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 1, this);
        Permissions permissionsWrite = new Permissions(this);
        permissionsWrite.askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, this);
        Permissions permissionsCamera = new Permissions(this);
        permissionsCamera.askForPermission(Manifest.permission.CAMERA, 1, this);
        //check network
        if (!new NetworkUtil(MainActivity.this).availableNetwok()) {
            AlertDialogGeneral alertDialog = new AlertDialogGeneral("Alert!", "You are not connected to the internet.Please connect wifi or data.", MainActivity.this);
            alertDialog.DisplayOkAlert();

        }

        //check if location is enabled
        if (!new NetworkUtil(MainActivity.this).isGPSEnabled()) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Enable Location", "Enable location (High accuracy option) on your phone settings:location for smooth working of the app?", MainActivity.this);
            alertDialogGeneral.displayConfirmDialog(new InputDialog() {
                @Override
                public void displayInput(String input) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
        }
    }

    /**
     * Fetches the accounts of one account type as raw text. On the error marker it shows the text
     * in an alert and returns null. An empty reply is treated as a lost session, so it goes to
     * login (finishing this activity) and returns "". Any thrown exception is printed and the
     * method returns null.
     */
    public String retrieveAccounts(String type) {
        String accounts = null;

        try {
            ApiRequest apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
            String url = "https://portal.company.example/Company/StockOperation/GetAccounts?accountTypeName=" + type;
            accounts = apiRequest.execute(url).get();

            // ApiRequest reports failures in the reply text itself, so the error text is shown to
            // the user as it is.
            if ((accounts != null && accounts.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", accounts, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return null;
            }
            // The empty string is put first in equals, so a null reply skips this branch without
            // throwing.
            if ("".equals(accounts)) {
                sendUserToLoginActivity();
                accounts =  "";
            }
        } catch (Exception e) {
            e.printStackTrace();


        }

        return accounts;
    }
    /**
     * Same flow as retrieveAccounts, but for inventory filtered by category. The empty check calls
     * equals on the reply itself, so a null reply ends in the catch block and the method returns
     * null.
     */
    public String retrieveInventory(String type) {
        String inventory = null;

        try {
            ApiRequest apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
            String url = "https://portal.company.example/Company/StockOperation/GetInventory?category=" + type;
            inventory = apiRequest.execute(url).get();

            if ((inventory != null && inventory.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", inventory, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return null;
            }
            if (inventory.equals("")) {
                sendUserToLoginActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();


        }

        return inventory;
    }
    /**
     * Sends the given details map to the report summary endpoint. It returns the raw reply, or
     * null after showing the error marker or after an exception. An empty reply is returned as it
     * is and does not lead to login.
     */
    public String RetrieveReportSummary(HashMap<String, Object> details) {
        String resp = null;

        try {
            ApiRequest apiRequest = new ApiRequest(details, "Bearer " + settings.getString("token", null));
            String url = "https://portal.company.example/Company/StockOperation/RetrieveReportSummary";
            resp = apiRequest.execute(url).get();

            if ((resp != null && resp.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", resp, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();


        }

        return resp;
    }

    /**
     * Expects half_way, end_session or near_end; each call releases the previous player and
     * creates a new one for that key.
     */
    public void playAlertSound(String alert) {
        // Releasing first frees the player from the previous alert before the field is
        // overwritten.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (alert.equals("half_way")) {
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.half_way);
        }
        if (alert.equals("end_session")) {
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.end_session);
        }
        if (alert.equals("near_end")) {
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.near_end);
        }
        mediaPlayer.start();
    }


    /**
     * Loads the dashboard from coreApiUrl with the Basic token. On success it stores the account
     * number, username and balance, and returns the balance text. It returns null on the error
     * marker, on a not-okay reply (after a toast) and on any exception. An empty or null reply
     * also gives null, because balanceText is never set in that case. Both coreApiUrl and token
     * must be set first.
     */
    public String setupDashboard() {
         String  balanceText=null;
        apiRequest = new ApiRequest(null, "Basic " + token);


        try {
            String url =coreApiUrl + "/Agent/DashBoard/GetDashBoard";
            String dashboard = apiRequest.execute(url).get();
            // The error marker returns null here without any alert, unlike the other request
            // helpers.
            if (dashboard != null && dashboard.contains("ApiException:")) {
                return  null;
            }
            if ((dashboard != null) && (!dashboard.equals(""))) {
                DashboardResponse dashboardResponse = new Gson().fromJson(dashboard, DashboardResponse.class);

                // IsOkay decides between storing the result and showing the server's Message.
                if (dashboardResponse.IsOkay) {
                    accountNumber = dashboardResponse.Result.AccountNumber;
                    username = dashboardResponse.Result.UserName;

                    // "#.##" keeps at most two decimals and drops trailing zeros, so 1234.567
                    // becomes "1234.57" and 250.0 becomes "250". The decimal point is a dot in
                    // every locale, since the text is parsed back below and by the callers.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    balanceText = df.format(dashboardResponse.Result.WalletBalance);

                    balanceString = balanceText;
                   // Parsing the text back rounds the stored balance too: a wallet balance of
                   // 1234.567 leaves balance at 1234.57.
                   this.balance=Double.parseDouble(balanceText);

                } else {
                    // display an error here
                    Toast.makeText(MainActivity.this, dashboardResponse.Message, Toast.LENGTH_SHORT).show();
                 return  null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

        return balanceText;
    }

    /**
     * Swaps the given fragment into the flame_layout container. commit() runs the transaction
     * later on the main thread rather than right away.
     */
    public void ReplaceFragment(Fragment fragment) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();

        fTransaction.replace(R.id.flame_layout, fragment);
        fTransaction.commit();
    }

    /**
     * Reads AppConstants once from Firebase and copies each child that is present into its field.
     * The work happens in the listener, after this method has already returned. Only when the
     * snapshot exists does it go on to VerifyUserExistence.
     */
    public boolean setConstants() {
        // A one-element array lets the anonymous listener write a flag declared in this method,
        // since captured locals must be effectively final.
        final boolean[] loaded = {false};
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("AppConstants");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {

                    if (snapshot.hasChild("instructor_location_log_speed")) {
                        // Going through toString lets the same parse accept the value whatever
                        // boxed type Firebase returns. Whole numbers come back as Long, so a
                        // stored 5000 becomes "5000" and parses to 5000.
                        instructorLogSpeed = Long.parseLong(snapshot.child("instructor_location_log_speed").getValue().toString());
                    }
                    if (snapshot.hasChild("average_rate_per_km")) {
                        averageRatePerKM = Double.parseDouble(snapshot.child("average_rate_per_km").getValue().toString());
                    }
                    if (snapshot.hasChild("minimum_balance")) {
                        minimumBalance = Double.parseDouble(snapshot.child("minimum_balance").getValue().toString());
                    }
                    if (snapshot.hasChild("core_api_url")) {
                        coreApiUrl = snapshot.child("core_api_url").getValue().toString();
                    }
                    snapshot.hasChild("custom_api_url");
                    if (snapshot.hasChild("channel_name")) {
                        channelName = snapshot.child("channel_name").getValue().toString();
                    }
                    if (snapshot.hasChild("car_proximity_radius")) {
                        radius = Double.parseDouble(snapshot.child("car_proximity_radius").getValue().toString());
                    }
                    if (snapshot.hasChild("customer_proximity_radius")) {
                        customerRadius = Double.parseDouble(snapshot.child("customer_proximity_radius").getValue().toString());
                    }
                    if (snapshot.hasChild("car_icon_url")) {
                        carIconUrl = snapshot.child("car_icon_url").getValue().toString();
                    }
                    if (snapshot.hasChild("money_icon_url")) {
                        moneyIconUrl = snapshot.child("money_icon_url").getValue().toString();
                    }
                    if (snapshot.hasChild("show_transfer_section")) {
                        // The unboxing cast needs a stored boolean. A string such as "true" would
                        // throw a ClassCastException inside the callback.
                        showTransferSection = (boolean) snapshot.child("show_transfer_section").getValue();
                    }
                    if (snapshot.hasChild("show_distance_cost_estimate_section")) {
                        showDistanceCostEstimateSection = (boolean) snapshot.child("show_distance_cost_estimate_section").getValue();
                    }
                    if (snapshot.hasChild("super_pass")) {
                        superPass = snapshot.child("super_pass").getValue().toString();
                    }
                    if (snapshot.hasChild("super_username")) {
                        superUser = snapshot.child("super_username").getValue().toString();
                    }
                    if (snapshot.hasChild("whatsapp_url")) {
                        whatsapp_url = snapshot.child("whatsapp_url").getValue().toString();
                    }
                    if (snapshot.hasChild("website_url")) {
                        website_url = snapshot.child("website_url").getValue().toString();
                    }
                    if (snapshot.hasChild("default_phone_number")) {
                        defaultPhone = snapshot.child("default_phone_number").getValue().toString();
                    }
                    if (snapshot.hasChild("all_app_users_message")) {
                        // Shown on every successful load while the child exists, so every user
                        // sees the notice each time constants are read.
                        AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("General Notice", snapshot.child("all_app_users_message").getValue().toString(), MainActivity.this);
                        alertDialogGeneral.DisplayOkAlert();
                    }
                    if (snapshot.hasChild("sms_gateway")) {
                        smsGateway = snapshot.child("sms_gateway").getValue().toString();
                    }
                    if (snapshot.hasChild("sender_id")) {
                        senderID = snapshot.child("sender_id").getValue().toString();
                    }
                    if (snapshot.hasChild("howitworks_url")) {
                        howitworks_url = snapshot.child("howitworks_url").getValue().toString();
                    }

                    loaded[0] = true;

                    // Chained here so that coreApiUrl, channelName and the other constants are in
                    // place before the user checks make their requests.
                    VerifyUserExistence();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return loaded[0];
    }

    @Override
    protected void onStart() {
        // Each start checks the saved login time, validates the token if it is old, keeps the
        // daily check-in label and then rebuilds the screen.
        super.onStart();


        String loginTime = settings.getString("time", "");
        // A missing login time means no recorded login, which also covers the case after Logout
        // removes the key.
        if (loginTime.equals("")) {
            sendUserToLoginActivity();
        } else {
            // Both times use the same minute-level pattern, so the difference below is a whole
            // number of minutes expressed in seconds.
            dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

            Date loggedInAt = null;
            Date now = null;
            try {
                loggedInAt = dateFormat.parse(loginTime);
                now = dateFormat.parse(dateGeneral.generateDate());


            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Login at 08:00 and now 11:00 gives 10800 seconds, which is above 10000, so the token
            // is validated. At 10:00 the difference is 7200 and no validation runs.
            long difference = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - loggedInAt.getTime());
            if (difference > 10000) {
                ValidateKey();
            }
            // The first start with no stored check-in writes the current time and the label "Check
            // In".
            if (settings.getString("check_in_time", "").equals("")) {
                settings.edit().putString("label", "Check In").commit();
                DateGeneral dt=new DateGeneral("yyyy-MM-dd HH:mm");
                settings.edit().putString("check_in_time", dt.generateDate()).commit();
            }else{
                Date checkInDT = null;
                try {
                    checkInDT = dateFormat.parse(settings.getString("check_in_time", ""));


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A stored check-in on another day (day, month or year) resets a "Check Out" label
                // back to "Check In".
                if(checkInDT.getDate()!=now.getDate() || checkInDT.getMonth()!=now.getMonth() || checkInDT.getYear()!=now.getYear()){
                    if(settings.getString("label","").equals("Check Out")){
                        settings.edit().putString("label", "Check In").commit();

                    }
                }
            }
        }

        // Runs on every start, so the layout is re-inflated here and the home fragment (or the stock
        // form of an action) is replaced each time onStart fires.
        initiateFragment();


    }

    /**
     * Fetches the user list as raw text. It shows the error marker and returns null. An empty
     * reply goes to login and returns "". An exception is printed and the method returns null.
     */
    public String retrieveUsers() {
        String users = null;
        try {
            ApiRequest apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
            String url = "https://portal.company.example/Company/StockOperation/GetUsers";
            users = apiRequest.execute(url).get();
            if ((users != null && users.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", users, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return null;
            }
            if ("".equals(users)) {
                sendUserToLoginActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();


        }

        return users;
    }

    /**
     * Inflates a new layout and shows the learner screen when action is null, or the instructor
     * screen otherwise. The bottom navigation only gets its listener when a network is available;
     * without one, the bar stays inert and an alert is shown.
     */
    private void initiateFragment() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ReplaceFragment(action == null ? new LearnerFragment() : new InstructorFragment());
        NetworkUtil networkUtil = new NetworkUtil(MainActivity.this);
        if (networkUtil.availableNetwok()) {
            // Each tap creates a new fragment instance, so tapping the current tab rebuilds it.
            // Returning true marks the tapped item as selected for every id, including ids that no
            // case matches.
            binding.bottomNavigationView.setOnItemSelectedListener(item -> {

                switch (item.getItemId()) {

                    case R.id.home:
                        ReplaceFragment(new LearnerFragment());
                        break;


                    case R.id.progress:
                        ReplaceFragment(new BlankFragment());
                        break;

                    case R.id.transactions:
                        ReplaceFragment(new SessionsFragment());
                        break;
                    case R.id.settings:
                        ReplaceFragment(new SettingsFragment());
                        break;


                }
                return true;

            });
        } else {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Alert!", "You are not connected to the internet.Please connect wifi or data.", MainActivity.this);
            alertDialogGeneral.DisplayOkAlert();

        }
    }

    /**
     * Asks the core API whether the session is still logged in and sends the user to login when
     * the result says no. The error marker and exceptions end the check quietly, so the user stays
     * on this screen.
     */
    private void checkLoggedIn() {
        HashMap<String, Object> details = new HashMap<>();
        // Unlike the GET-style helpers, this request is given an empty details map rather than
        // null.
        apiRequest = new ApiRequest(details, "Basic " + token);


        try {
            String url = coreApiUrl + "/Auth/UserProfile/CheckLoggedIn";
            String reply = apiRequest.execute(url).get();
            if (reply != null && reply.contains("ApiException:")) {
                return;
            }
            CheckLoggedIn response = new Gson().fromJson(reply, CheckLoggedIn.class);

            if (!response.Result.IsOkay) {
                sendUserToLoginActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Checks userAuth against the token validation endpoint with no authorization header. On
     * success it caches the email, phone, entity name, entity type name and username in
     * preferences. A not-okay result sends the user to login.
     */
    private void ValidateKey() {

        String url = "https://portal.company.example/Authentication/ValidateToken?token=" + userAuth + "&domain=http://portal.company.example";
        String reply = null;
        try {
            reply = new ApiRequest(null, null).execute(url).get();

            if ((reply != null && reply.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", reply, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            AuthResult authResult = new Gson().fromJson(reply, AuthResult.class);
            if (authResult.IsOkay) {
                // Each key goes through its own editor and commit(), so every value is written
                // before the next line runs.
                settings.edit().putString("email", authResult.Result.EmailAddress).commit();
                settings.edit().putString("phone", authResult.Result.PhoneNumber).commit();
                settings.edit().putString("name", authResult.Result.AccountEntity.EntityName).commit();
                settings.edit().putString("type", authResult.Result.AccountEntity.AccountEntityType.TypeName).commit();
                settings.edit().putString("username", authResult.Result.Username).commit();

            } else {
                sendUserToLoginActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Ends the server session. It returns false on the error marker, on an empty reply and on any
     * exception. It returns true once a reply is parsed, whether or not IsOkay holds. Only an okay
     * result resets the token and opens login, and this activity is not finished here.
     */
    public boolean Logout() {

        apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
        try {
            String url = "https://portal.company.example/Authentication/EndSession";

            String reply = apiRequest.execute(url).get();

            if ((reply != null && reply.contains("ApiException:"))) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", reply, MainActivity.this);
                alertDialog.DisplayOkAlert();

                return false;
            }
            if (reply.equals("")) {
                Toast.makeText(MainActivity.this, "Unauthorized:Invalid token", Toast.LENGTH_SHORT).show();
                return false;
            }
            AuthResult authResult = new Gson().fromJson(reply, AuthResult.class);
            if (authResult.IsOkay) {
                settings.edit().putString("token", "na").commit();
                // Writing null removes the time key, so the next onStart sees no login time and
                // goes to login.
                settings.edit().putString("time", null).commit();
                Toast.makeText(MainActivity.this, "Logout successful", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Asks whether the given session is active and returns the raw reply, or null if the request
     * throws. The error marker is returned as it is, so callers need to check for it.
     */
    public  String checkActiveSession(String sessionID) {
        ApiRequest apiRequest = new ApiRequest(null, "Bearer " + userAuth);
        String session_status =null;

        try {
            String url = "https://portal.company.example/Sessions/Session/CheckActiveSession/" + sessionID;
            session_status = apiRequest.execute(url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session_status;
    }

    /**
     * Sends one location record. The error marker only produces a toast, and the reply is not
     * returned.
     */
    public void logLocation(HashMap<String, Object> logDetail) {
        try {
            ApiRequest apiRequest = new ApiRequest(logDetail, "Bearer " + userAuth);
            String url = "https://portal.company.example/Sessions/Session/LogLocation";
            String reply = apiRequest.execute(url).get();
            if (reply != null && reply.contains("ApiException:")) {
                //display error
               Toast.makeText(MainActivity.this,reply,Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a check-in record and returns the raw reply, including any error text, after showing
     * that text in a toast. It returns null if the request throws.
     */
    public String sendCheckIn(HashMap<String, Object> checkIn) {
        String checkResponse =null;
        try {
            ApiRequest apiRequest = new ApiRequest(checkIn, "Bearer " + userAuth);
            String url = "https://portal.company.example/Company/StockOperation/CheckIn";
            checkResponse = apiRequest.execute(url).get();
            if (checkResponse != null && checkResponse.contains("ApiException:")) {
                //display error
                Toast.makeText(MainActivity.this,checkResponse,Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkResponse;
    }

    /**
     * Starts a session and returns true only when the reply parses with IsOkay set. On a not-okay
     * reply the server message is shown in a toast; on the error marker it appears in an alert.
     */
    public boolean startSession(HashMap<String, Object> session_data) {
        boolean session_started = false;
        try {
            ApiRequest apiRequest = new ApiRequest(session_data, "Bearer " + userAuth);
            String url = "https://portal.company.example/Sessions/Session/Start";
            String session = apiRequest.execute(url).get();
            if (session != null && session.contains("ApiException:")) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", session, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return false;
            }
            BillsEazyResult sessionReturn = new Gson().fromJson(session, BillsEazyResult.class);
            if (sessionReturn.IsOkay) {
                session_started = true;
            } else {
                Toast.makeText(MainActivity.this, sessionReturn.Message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session_started;
    }

    /**
     * Ends the given session and returns the raw reply. It returns null after showing an alert for
     * either the error marker or an exception message.
     */
    public String endSession(String sessionID) {

        String session = null;
        try {
            ApiRequest apiRequest = new ApiRequest(null, "Bearer " + userAuth);
            String url = "https://portal.company.example/Sessions/Session/End/" + sessionID;
            session = apiRequest.execute(url).get();
            if (session != null && session.contains("ApiException:")) {
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", session, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return null;
            }
        } catch (Exception e) {

            e.printStackTrace();
            AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", e.getMessage(), MainActivity.this);
            alertDialog.DisplayOkAlert();
            return null;
        }


        return session;
    }

    /**
     * Reads Users/currentUserID once and walks the record in a fixed order: role change, approval,
     * token, dashboard for customers, parent, user_auth, token validation, agent ids, logged-in
     * check. currentUserID and userType must both be set before it runs, since the path and the
     * role comparisons use them.
     */
    public void VerifyUserExistence() {

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The record counts as registered only when completed_registration exists and
                // holds boolean true. Anything else goes to the else branch below.
                if (dataSnapshot.exists() && dataSnapshot.hasChild("completed_registration")
                        && (boolean) dataSnapshot.child("completed_registration").getValue()) {

                        if (dataSnapshot.hasChild("phone")) {
                            username = dataSnapshot.child("phone").getValue().toString();
                        }

                        // A record still flagged newUser stops here, before roles, tokens or the
                        // dashboard are read.
                        if (dataSnapshot.hasChild("newUser")) {
                            newUser = (boolean)dataSnapshot.child("newUser").getValue();
                            if(newUser) {
                                sendUserToLoginActivity();
                                return;
                            }
                        }

                        if (dataSnapshot.hasChild("user_type")) {
                            String type = dataSnapshot.child("user_type").getValue().toString();

                            // When the stored role differs from the local userType, the new role
                            // is saved, the parent link and the availability entry are removed,
                            // and registration is shown again. The three branches differ only in
                            // role name and the order of the two removals.
                            if (type.equals("partner") && !userType.equals("partner")) {
                                SharedPreferences preferences = getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("userType", type).commit();
                                FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID).child("parent_id").removeValue();
                                FirebaseDatabase.getInstance().getReference().child("PartnersAvailable").child(currentUserID).removeValue();

                                SendUserToRegistrationActivity();
                                return;
                            } else if (type.equals("driver") && !userType.equals("driver")) {
                                SharedPreferences preferences = getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("userType", type).commit();
                                FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID).child("parent_id").removeValue();
                                FirebaseDatabase.getInstance().getReference().child("PartnersAvailable").child(currentUserID).removeValue();

                                SendUserToRegistrationActivity();
                                return;
                            } else if (type.equals("customer") && !userType.equals("customer")) {
                                SharedPreferences preferences = getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("userType", type).commit();
                                FirebaseDatabase.getInstance().getReference().child("PartnersAvailable").child(currentUserID).removeValue();
                                FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID).child("parent_id").removeValue();
                                SendUserToRegistrationActivity();
                                return;
                            }

                        }
                        if (dataSnapshot.hasChild("approved")) {
                            approved = (boolean) dataSnapshot.child("approved").getValue();

                        }

                        if (dataSnapshot.hasChild("token")) {
                            token = dataSnapshot.child("token").getValue().toString();

                        }
                        // setupDashboard waits for its reply, so the balance written here is fresh
                        // on success or the earlier value when the dashboard call fails.
                        if (userType.equals("customer")) {
                            setupDashboard();
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Destinations").child(currentUserID);
                            databaseReference.child("loading_balance").setValue(balance);
                        }
                        if (dataSnapshot.hasChild("parent_id")) {
                            parentID = dataSnapshot.child("parent_id").getValue().toString();

                        }
                        // Read before ValidateKey so that validation uses the token from the
                        // record rather than the one from preferences.
                        if (dataSnapshot.hasChild("user_auth")) {
                            userAuth = dataSnapshot.child("user_auth").getValue().toString();

                        }
                        ValidateKey();
                        if (dataSnapshot.hasChild("agent_id") || dataSnapshot.hasChild("user_no")) {
                            // Firebase hands back whole numbers as Long, hence the cast to long. A
                            // record with user_no alone keeps agentID as it is.
                            if (dataSnapshot.hasChild("agent_id")) {
                                agentID = (long) dataSnapshot.child("agent_id").getValue();
                            }
                        } else {

                            // A record with neither id asks the core API to create agent details.
                            // These are written back to Firebase, so later reads take the branch
                            // above.
                            checkAgentNoAndId();
                        }
                        checkLoggedIn();


                } else {
                    // An unregistered or missing record is removed from partner availability
                    // before registration opens.
                    FirebaseDatabase.getInstance().getReference().child("PartnersAvailable").child(currentUserID).removeValue();
                    SendUserToRegistrationActivity();
                    return;

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Records online or offline state with a timestamp under Usage/uid/usageState. updateChildren
     * merges into the node, so going "offline" sets timeOffline and state but leaves the last
     * timeOnline in place.
     */
    private void UpdateUserStatus(String state) {

        currentUserID = mAuth.getCurrentUser().getUid();
        gd = new DateGeneral("dd MMM yyyy hh:mm:ss a");
        HashMap<String, Object> hashMap = new HashMap<>();
        if (state.equals("offline")) {
            hashMap.put("timeOffline", gd.generateDate());
        } else {
            hashMap.put("timeOnline", gd.generateDate());
        }

        hashMap.put("state", state);

        FirebaseDatabase.getInstance().getReference().child("Usage").child(currentUserID).child("usageState").updateChildren(hashMap);


    }

    /**
     * Clears the cached list keys before leaving, so the next session fetches them again. The
     * token and login time are kept, and finish() removes this activity from the back stack.
     */
    public void sendUserToLoginActivity() {
        settings.edit().putString("users","").commit();
        settings.edit().putString("accountsOperations","").commit();
        settings.edit().putString("accountsCows","").commit();
        settings.edit().putString("accountsFloat","").commit();
        settings.edit().putString("inventory","").commit();
        settings.edit().putString("inventoryFeeds","").commit();
        Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Opens the authentication screen and finishes this one, so Back does not return here.
     */
    public void SendUserToAuthenticationActivity() {
        Intent signupIntent = new Intent(MainActivity.this, AuthenticationActivity.class);
        startActivity(signupIntent);
        finish();


    }

    /**
     * Opens registration and finishes this one. VerifyUserExistence returns right after calling
     * it.
     */
    public void SendUserToRegistrationActivity() {
        Intent RegistrationActivityIntent = new Intent(MainActivity.this, RegistrationActivity.class);
        startActivity(RegistrationActivityIntent);
        finish();


    }

    /**
     * Posts a single SMS entry, wrapped in a one-element JSON array, to the smsGateway address
     * from AppConstants with the configured sender id. The reply is ignored, and failures are only
     * printed.
     */
    public void sendTextMessage(String recipient, String message) {
        JSONArray text_msg_array = new JSONArray();
        JSONObject sms_data = new JSONObject();
        try {
            sms_data.put("number", recipient);

            sms_data.put("text", message);
            sms_data.put("type", "sms");
            sms_data.put("delivery", true);
            sms_data.put("senderID", senderID);
            text_msg_array.put(sms_data);
            ApiRequestArray apiRequestArray = new ApiRequestArray(text_msg_array, null);
            apiRequestArray.execute(smsGateway).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the core API to create or fetch agent details, using username both as the national id
     * and as the phone number, with fixed placeholder values for the other fields. On success it
     * stores the agent id locally and writes user_no and agent_id to the user's Firebase record.
     */
    public void checkAgentNoAndId() {
        Map<String, Object> registration = new HashMap<>();
        registration.put("AgentId", "0");
        registration.put("ClientUserId", "0");
        registration.put("AgentNumber", "uniqueID");
        registration.put("NationalId", username);
        registration.put("Name", "");
        registration.put("Email", "");
        registration.put("DateofBirth", "");
        registration.put("GenderTypeId", "1");
        registration.put("DocumentTypeId", "4");
        registration.put("PhoneCountryCodeId", "1");
        registration.put("Phone", username);
        try {
            apiRequest = new ApiRequest(registration, null);
            String url = coreApiUrl + "/Auth/SelfRegistration/GenerateAgentDetailsFromNatId";
            String agentDetails = apiRequest.execute(url).get();
            if (agentDetails != null && agentDetails.contains("ApiException:")) {
                //display error
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", agentDetails, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            // A null reply has nothing to parse, so the method stops without a message.
            if (agentDetails == null) {
                return;
            }
            // The reply is parsed twice: first as the generic result to read IsOkay, then as the
            // full registration response to read the agent fields.
            Result result = new Gson().fromJson(agentDetails, Result.class);
            if (result.IsOkay) {
                RegisterAgentResponse agentResponse = new Gson().fromJson(agentDetails, RegisterAgentResponse.class);
                HashMap<String, Object> userinfo = new HashMap<>();
                userinfo.put("user_no", agentResponse.Result.AgentNumber); //userno
                userinfo.put("agent_id", agentResponse.Result.AgentId); //agentid
                agentID=agentResponse.Result.AgentId;

                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID);
                databaseReference.updateChildren(userinfo);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Fetches the current messaging token and stores it in the token table under the signed-in
     * user's uid. A failed fetch is only logged.
     */
    private void updateFirebaseToken() {

        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference(Common.token_tbl);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FIREBASE_TOKEN", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String fcmToken = task.getResult();
                        FirebaseAuth mAuth = FirebaseAuth.getInstance();
                        tokens.child(mAuth.getUid()).setValue(fcmToken);

                    }
                });

    }
    /**
     * walletRequestPending is set once the amount parses and cleared by LoadWallet, WithdrawCash
     * and transferCash on every exit path, or right away if the input is not a number.
     */
    public void setAmount(String operation, Context context) {
        // Refuses a second wallet operation while one is still marked pending.
        if(walletRequestPending){
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Alert", "Another request is being processed already.Please wait for it to complete first", MainActivity.this);
            alertDialogGeneral.DisplayOkAlert();
            return;
        }
        AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Enter Amount", "amount here", context);
        alertDialogGeneral.displayInputDialog(new InputDialog() {
            @Override
            public void displayInput(String input) {
                autoFill="";

                try {
                    // Double.valueOf throws on text such as "abc" or an empty input, which lands in
                    // the catch below.
                    amount = Double.valueOf(input);
                    // Set only after the amount parses, so bad input never leaves the flag stuck.
                    // Each operation method clears it on all its exits.
                    walletRequestPending=true;

                    if (operation.equals("load")) {
                        LoadWallet(context);
                    } else if (operation.equals("withdraw")) {
                        WithdrawCash(context);
                    } else if (operation.equals("transfer")) {

                        // The recipient is read from the field at the moment the amount is
                        // submitted, so the recipient dialog must already have been answered by
                        // then.
                        transferCash(context,recipientUsername,amount);

                    }

                } catch (Exception ex) {
                    walletRequestPending=false;
                   Toast.makeText(context,"Please enter a valid amount figure",Toast.LENGTH_SHORT).show();
                }


            }
        }, autoFill);
        // Both dialogs are opened from the same call, and the recipient answer only updates
        // recipientUsername.
        if (operation.equals("transfer")) {
            AlertDialogGeneral recipientDialog = new AlertDialogGeneral("Enter the recipient phone number", "phone no.eg.2547...", context);
            recipientDialog.displayInputDialog(new InputDialog() {
                @Override
                public void displayInput(String input) {
                    // A local number with a leading zero gets the country prefix in its place, so
                    // "0XXXXXXXXX" becomes "254XXXXXXXXX". Input without a leading zero is kept as
                    // it is.
                    if (input.startsWith("0")) {
                        input = "254" + input.substring(1);
                    }
                   recipientUsername=input;

                }
            }, "");
        }

    }
    /**
     * Sends a purchase request for this account on the configured channel. The server's message is
     * shown on success, and walletRequestPending is cleared on every path.
     */
    public void LoadWallet(Context context) {
        HashMap<String, Object> hashMap = new HashMap<>();

        // The account's username is sent as the number that receives the payment prompt.
        hashMap.put("MPESAPurchaseNo", username);
        hashMap.put("Balance", amount);
        // Balance carries the amount as typed while Amount is rounded to a whole long: 1499.6
        // sends Balance 1499.6 and Amount 1500, and 2.5 rounds up to 3.
        hashMap.put("Amount", Math.round(amount));
        hashMap.put("AccountNumber", accountNumber);
        hashMap.put("ChannelName", channelName);
        // This call goes to coreApiUrl with the Basic token, unlike withdraw and transfer, which
        // use the Bearer token on the fixed host.
        apiRequest = new ApiRequest(hashMap, "Basic " + token);


        try {
            String url = coreApiUrl + "/Agent/Float/FloatPurchase/PurchaseFloat";
            String reply = apiRequest.execute(url).get();
            if (reply != null && reply.contains("ApiException:")) {
                //display error
                walletRequestPending=false;
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", reply, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            // The reply is parsed as the generic result, so only IsOkay and Message are read.
            Result result = (new Gson()).fromJson(reply, Result.class);
            if (!result.IsOkay) {

                walletRequestPending=false;
                Toast.makeText(context, result.Message, Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("MPESA Push", result.Message, context);
            alertDialogGeneral.DisplayOkAlert();
            walletRequestPending=false;
        } catch (Exception e) {
            walletRequestPending=false;
            e.printStackTrace();

        }


    }

    /**
     * Sends the filter values for dashboard transactions and returns the raw reply, or null if the
     * request throws.
     */
    public String GetDashboardTransactions(HashMap<String,Object> values) {
        apiRequest = new ApiRequest(values, "Bearer " + userAuth);
        String history = null;

        try {
            String url =  "https://portal.company.example/Dashboard/Dashboard/RetrieveTransactions";
            history = apiRequest.execute(url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return history;

    }

    /**
     * Fetches the session history for currentUserID. The id goes into the path, so it must be set
     * before the call.
     */
    public String GetSessionHistory() {
        apiRequest = new ApiRequest(null, "Bearer " + userAuth);
        String history = null;

        try {
            String url =  "https://portal.company.example/Sessions/Session/GetUserSessionHistory/" + currentUserID;
            history = apiRequest.execute(url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return history;

    }
    /**
     * Withdraws the rounded amount for this username and agent id. A failure or success message
     * appears in a dialog, and the pending flag is cleared on every exit.
     */
    private void WithdrawCash(Context context) {
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("Username", username);
        hashMap.put("AgentID", agentID);
        hashMap.put("Amount", Math.round(amount));
        apiRequest = new ApiRequest(hashMap, "Bearer " + userAuth);


        try {
            String url =   "https://portal.company.example/Withdrawal/CashWithdrawal/WithdrawCash";
            String reply = apiRequest.execute(url).get();

            if (reply != null && reply.contains("ApiException:")) {
                //display error
                walletRequestPending=false;
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", reply, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            BillsEazyResult result = new Gson().fromJson(reply, BillsEazyResult.class);

            if (!result.IsOkay) {

                walletRequestPending=false;
                AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Failed", result.Message, context);
                alertDialogGeneral.DisplayOkAlert();
                return;
            }
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Success", result.Message, context);
            alertDialogGeneral.DisplayOkAlert();
            walletRequestPending=false;
        } catch (Exception e) {
            walletRequestPending=false;
            e.printStackTrace();

        }


    }
    /**
     * Shows the message and sets confirmed. Nothing in this class sets it back to false.
     */
    public void displayConfirmation(String message) {
        AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Confirmed", message, MainActivity.this);
        alertDialogGeneral.DisplayOkAlert();
        confirmed=true;


    }
    /**
     * Transfers the amount from this user to the given recipient. The parameter shadows the amount
     * field and, unlike withdraw and load, is sent without rounding. The pending flag is cleared
     * on every exit.
     */
    public void transferCash(Context context,String RecipientUsername,double amount) {
        HashMap<String, Object> transferValue = new HashMap<>();
        transferValue.put("Username", username);
        transferValue.put("RecipientUsername", RecipientUsername);
        transferValue.put("SenderAgentID", agentID);
        transferValue.put("Amount", amount);
        apiRequest = new ApiRequest(transferValue, "Bearer " + userAuth);

        try {
            String url = "https://portal.company.example/Charge/ChargeAnAccount/TransferFloat";
            String reply = apiRequest.execute(url).get();
            if (reply != null && reply.contains("ApiException:")) {
                //display error
                walletRequestPending=false;
                AlertDialogGeneral alertDialog = new AlertDialogGeneral("Error", reply, MainActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            BillsEazyResult result = new Gson().fromJson(reply, BillsEazyResult.class);
            if (!result.IsOkay) {
                walletRequestPending=false;
                AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Failed", result.Message, context);
                alertDialogGeneral.DisplayOkAlert();
                return;
            }
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Success", result.Message, context);
            alertDialogGeneral.DisplayOkAlert();

            walletRequestPending=false;
        } catch (Exception e) {
            walletRequestPending=false;
            e.printStackTrace();

        }
    }


}
