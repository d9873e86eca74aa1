/*
 * Shows a map and a grid of menu tiles chosen by the user role stored in shared preferences, and
 * each tapped tile opens an activity with the tile title as its "action" extra. The check-in
 * button sends the current position and address through MainActivity.sendCheckIn and flips the
 * stored "label" between "Check In" and "Check Out" after each success. Location starts only after
 * the map is ready: onMapReady builds the Play Services client, onConnected requests updates, and
 * each onLocationChanged stores LastLocation and persists it to preferences. A set of Firebase and
 * GeoFire routines shares fields such as LastLocation, instructorFoundID, sessionKey and
 * requestPending to find nearby instructors, list them, track the chosen one and create or resume
 * a session record. GetDistanceAndPrice turns a picked destination into a distance, time and cost
 * through the backend and writes the booking under the customer's node.
 */
package com.callatra.milk;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.callatra.milk.adapter.ClickListener;
import com.callatra.milk.adapter.RecyclerViewAdapter;
import com.callatra.milk.adapter.RecyclerViewPlaces.PlacesAdapter;
import com.callatra.milk.common.ConfigApp;
import com.callatra.milk.interfaces.HttpResponse;
import com.callatra.milk.interfaces.IFCMService;
import com.callatra.milk.model.CarDetail;
import com.callatra.milk.model.Category;
import com.callatra.milk.model.billseazysupportapi.BillsEazyResult;
import com.callatra.milk.model.placesapi.PlacesResponse;
import com.callatra.milk.model.placesapi.Results;
import com.callatra.milk.retrofit.IGoogleAPI;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.DateGeneral;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.LocationClass;
import com.callatra.milk.util.NetworkUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment itself is the map callback, the Play Services connection and failure listener, and
 * the location listener, so all of these callbacks land on the fields below.
 */
public class LearnerFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Null until onMapReady runs; GettingInstructorLocation checks it before adding a marker.
     */
    private GoogleMap mMap;
    GoogleApiClient googleApiClient;
    /**
     * Latest position, assigned only in onLocationChanged and null before the first update;
     * check-in, the geo query, distance pricing and address lookup all read it.
     */
    Location LastLocation;
    LocationRequest locationRequest;
    private FirebaseAuth mAuth;
    /**
     * Nodes are keyed by user: DestinationsRef holds one booking per customer ID plus pushed
     * copies under "archived", InstructorAvailableRef is the GeoFire index searched for cars, and
     * InstructorLocationRef holds each instructor's GeoFire entry.
     */
    private DatabaseReference CustomerDatabaseRef, DestinationsRef, InstructorAvailableRef, InstructorLocationRef;
    /**
     * SessionRef children are pushed session records; ConnectionsRef children are keyed by
     * instructor ID and carry customerID, sessionID, awaitingStart, driverEnds and
     * customerInitiateEndTime, which checkConnection reads to restore state.
     */
    private DatabaseReference SessionRef, ConstantsRef, UsersRef, CarsRef, ConnectionsRef, carMakeRef;
    /**
     * dg supplies the timestamp that initiateEndSession writes.
     */
    private DateGeneral dg, locationDate;
    /**
     * cost is a decimal string set by InitiateSessionByAmount, checkLoadingBalance or
     * GetDistanceAndPrice and later parsed with Float.parseFloat; sessionKey stays null until a
     * session is created or resumed, which the arrival dialog uses to avoid a second session.
     */
    private String customerID,cost,finalCalculate,instructorFoundID, parentID, mPlaceLocation, myPlaceDestination, sessionKey, car, carReg, mPlaceDestination, mPlaceIdDestination, mPlaceIdOrigin;
    /**
     * offlineToastCount and arrivalPromptCount start at 0 and are raised once to limit a toast and
     * a dialog to one showing per fragment instance.
     */
    public int offlineToastCount, arrivalPromptCount, amount;
    /**
     * carsCounter is raised for every key the geo query reports entering, repeats included.
     */
    private int carsCounter = 0, z, endCounter = 0;
    /**
     * Set when the ended-session dialog is shown; it is never reset inside this class.
     */
    private boolean endedDialogShown;
    /**
     * instructorFound stops new geo query keys from being listed; requestPending makes the request
     * button act as cancel; sessionStarted and activeSession record which session state the screen
     * is showing.
     */
    private Boolean instructorFound = false, requestPending = false, enteredProfile = false, activeSession = false, sessionStarted = false;
    Marker InstructorMarker, PickUpMarker;
    /**
     * Backing list for adapter; LoadInstructorsList appends to it and onKeyExited removes entries
     * whose id matches the exiting key.
     */
    private List<ListItemModel> instructorsList;
    private ListItemAdapter adapter;
    private ProgressDialog LoadingBar;
    private RelativeLayout relativeLayout,bottomLayout;
    private Button CallCabCarButton, Logout, SettingsButton;
    private CircleImageView profilePic;
    private CircleImageView carPic;
    private TextView txtName, txtPhone, txtCarName;
    /**
     * Keys already listed from the geo query, so a key that enters again is not loaded a second
     * time.
     */
    private ArrayList<String> Keys;
    /**
     * Pick-up point copied from LastLocation when a request is confirmed or restored by
     * checkConnection.
     */
    private LatLng CustomerPickUpLocation;
    private ValueEventListener InstructorLocationRefListner;
    private FirebaseUser currentUser;
    /**
     * Kept in a field so the query created in getClosestInstructorCab stays reachable after the
     * method returns.
     */
    GeoQuery geoQuery;
    private EditText fromEditText;
    private EditText toEditText;
    private PlacesAdapter placesAdapter;
    private NetworkUtil networkUtil;
    private RecyclerView recyclerView,rvDestinationPlaces;
    private LinearLayoutManager layoutManager;
    private GeoFire geoFire;
    /**
     * Cars keyed by owner user_id, filled by populateCarList and read by LoadCars; a second car
     * with the same owner replaces the first.
     */
    public HashMap<String,CarDetail> carMap;
    private Marker destinationMarker;
    /**
     * toAndFro doubles distance and time in GetDistanceAndPrice; initiatedByAmount picks the
     * balance-check branch in ProceedWithRequest and, when true, suppresses the top-up prompt in
     * checkEnoughBalance.
     */
    private boolean toAndFro = true,initiatedByAmount = true;
CheckBox simpleCheckBox;
public IFCMService fcmService;
private EditText amountEditText;
    /**
     * settings is the preferences file opened in onCreateView; sendCheckInData and
     * onLocationChanged read and write "label", "username", "check_in_time", "lat", "long" and
     * "address" in it.
     */
    public AlertDialogGeneral ad;SharedPreferences settings;
    private List<CarDetail> carList;
    private Marker riderMarket;
    private IGoogleAPI mService;
    private Button checkInBtn;
    /**
     * The tiles shown in the grid; their titles also act as the dispatch keys in the click
     * handler, so a title must match the strings compared there exactly.
     */
    List<Category> lstCategories;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //keep screen on
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
// The "type", "label" and "username" values read below come from this file.
settings = getActivity().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_learner, container, false);
        // The map is a child fragment in the inflated layout; getMapAsync later calls onMapReady,
        // which is where location updates begin.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        RecyclerView mRecView = view.findViewById(R.id.rv_id);


        checkInBtn = view.findViewById(R.id.checkin_button);
        // Restores the label saved by the last successful request, so the button offers the other
        // action; with no saved label it offers "Check In".
        checkInBtn.setText(settings.getString("label","Check In"));
        checkInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent only when the dialog callback receives a non-null input; a
                // null input leaves everything unchanged.
                AlertDialogGeneral ad = new AlertDialogGeneral("Confirmation","Do you want to proceed with this request?", getContext());
                ad.displayChoiceDialog(new InputDialog() {
                    @Override
                    public void displayInput(String input) {

                        if(input != null){
                            sendCheckInData();
                        }
                    }
                });

            }
        });
        lstCategories = new ArrayList<>();
        // show the modules allowed for the user type

if(settings.getString("type","").equals("Admin")){
    // Role names are compared exactly and case-sensitively against "type"; the first matching
    // branch wins, and an unknown or missing type leaves the list empty, so the grid shows no
    // tiles.
    lstCategories.add(new Category("Information Centre",R.drawable.education));
    lstCategories.add(new Category("Add Stock",R.drawable.add_inventory));
    lstCategories.add(new Category("Transfer Stock",R.drawable.transfer));
    lstCategories.add(new Category("Make Sale",R.drawable.sell));
    lstCategories.add(new Category("Credit Delivery",R.drawable.delivery_on_credit));
    lstCategories.add(new Category("Collect Milk",R.drawable.milking_cow));
    lstCategories.add(new Category("Feed Cows",R.drawable.feeding_cow));
    lstCategories.add(new Category("Add Medical Record",R.drawable.medical_record));
    lstCategories.add(new Category("Cow Insemination",R.drawable.inseminate));
    lstCategories.add(new Category("Add Cow Account",R.drawable.add_cow));
    lstCategories.add(new Category("Add User Account",R.drawable.user_add));
}else if(settings.getString("type","").equals("Salesperson")){
    // A salesperson gets three tiles; the order added here is the order drawn in the grid.
    lstCategories.add(new Category("Information Centre",R.drawable.education));
    lstCategories.add(new Category("Make Sale",R.drawable.sell));
    lstCategories.add(new Category("Credit Delivery",R.drawable.delivery_on_credit));
}else if(settings.getString("type","").equals("Delivery Person")){
    // Same three tiles as a salesperson but with "Credit Delivery" placed before "Make Sale".
    lstCategories.add(new Category("Information Centre",R.drawable.education));
    lstCategories.add(new Category("Credit Delivery",R.drawable.delivery_on_credit));
    lstCategories.add(new Category("Make Sale",R.drawable.sell));
}
else if(settings.getString("type","").equals("Farm Manager")){
    // The farm manager set is the admin set without "Add Stock", "Make Sale" and "Credit
    // Delivery", in a different order.
    lstCategories.add(new Category("Information Centre",R.drawable.education));
    lstCategories.add(new Category("Add Medical Record",R.drawable.medical_record));
    lstCategories.add(new Category("Cow Insemination",R.drawable.inseminate));
    lstCategories.add(new Category("Transfer Stock",R.drawable.transfer));
    lstCategories.add(new Category("Add Cow Account",R.drawable.add_cow));
    lstCategories.add(new Category("Collect Milk",R.drawable.milking_cow));
    lstCategories.add(new Category("Feed Cows",R.drawable.feeding_cow));
    lstCategories.add(new Category("Add User Account",R.drawable.user_add));
}else if(settings.getString("type","").equals("Packaging Person")){
    lstCategories.add(new Category("Information Centre",R.drawable.education));
    // "Package Stock" is only added for this role and for "Sales Manager"; it falls through to
    // StockHandlingActivity when tapped.
    lstCategories.add(new Category("Package Stock",R.drawable.collect_milk));
}else if(settings.getString("type","").equals("Vet")) {
    lstCategories.add(new Category("Information Centre", R.drawable.education));
    lstCategories.add(new Category("Add Medical Record", R.drawable.medical_record));
    lstCategories.add(new Category("Cow Insemination", R.drawable.inseminate));
}
else if(settings.getString("type","").equals("Farm Worker")) {
    lstCategories.add(new Category("Information Centre", R.drawable.education));
    lstCategories.add(new Category("Collect Milk", R.drawable.milking_cow));
    lstCategories.add(new Category("Feed Cows", R.drawable.feeding_cow));
}
else if(settings.getString("type","").equals("Sales Manager")) {
    lstCategories.add(new Category("Information Centre", R.drawable.education));
    lstCategories.add(new Category("Transfer Stock", R.drawable.transfer));

    lstCategories.add(new Category("Credit Delivery", R.drawable.delivery_on_credit));
    lstCategories.add(new Category("Make Sale", R.drawable.sell));
    lstCategories.add(new Category("Package Stock", R.drawable.collect_milk));

    lstCategories.add(new Category("Add User Account", R.drawable.user_add));
}



        // Three columns: the eleven admin tiles fill three full rows and put two tiles on a
        // fourth.
        RecyclerViewAdapter myAdapter = new RecyclerViewAdapter(getContext(), lstCategories);
        mRecView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecView.setAdapter(myAdapter);

        //initialize click event
        myAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            // Dispatch uses the tapped tile's title rather than its position, so the role lists
            // can be reordered without touching this handler.
            @Override
            public void onItemClick(View view, int pos) {

                // Information Centre opens the profile view without an "action" extra; every other
                // branch passes the title so the target screen knows which form to show.
                if(lstCategories.get(pos).getTitle().equals("Information Centre")) {
                    Intent mainIntent = new Intent(getContext(), UserProfileViewActivity.class);

                    startActivity(mainIntent);
                }else if(lstCategories.get(pos).getTitle().equals("Add Medical Record")){
                    // Medical records and insemination share one activity and differ only by the
                    // "action" extra.
                    Intent mainIntent = new Intent(getContext(), MedicalRecordActivity.class);
                    mainIntent.putExtra("action",lstCategories.get(pos).getTitle());
                    startActivity(mainIntent);
                }  else if(lstCategories.get(pos).getTitle().equals("Cow Insemination")){
                    Intent mainIntent = new Intent(getContext(), MedicalRecordActivity.class);
                    mainIntent.putExtra("action",lstCategories.get(pos).getTitle());
                    startActivity(mainIntent);
                } else if(lstCategories.get(pos).getTitle().equals("Add User Account")){
                    // User and cow accounts share one creation screen, told apart by the "action"
                    // extra.
                    Intent mainIntent = new Intent(getContext(), CreateAccountActivity.class);
                    mainIntent.putExtra("action",lstCategories.get(pos).getTitle());
                    startActivity(mainIntent);
                }else if(lstCategories.get(pos).getTitle().equals("Add Cow Account")){
                    Intent mainIntent = new Intent(getContext(), CreateAccountActivity.class);
                    mainIntent.putExtra("action",lstCategories.get(pos).getTitle());
                    startActivity(mainIntent);
                } else{
                    // Every title not matched above, such as "Add Stock", "Transfer Stock", "Make
                    // Sale", "Credit Delivery", "Collect Milk", "Feed Cows" and "Package Stock",
                    // goes to the stock screen with its title as the action.
                    Intent mainIntent = new Intent(getContext(), StockHandlingActivity.class);
                    mainIntent.putExtra("action",lstCategories.get(pos).getTitle());
                    startActivity(mainIntent);
                }


            }
        });
        return view;
    }

    private void sendCheckInData(){

        // A check-in unless the saved label is exactly "Check Out"; a missing label counts as a
        // check-in.
        boolean checkIn =(settings.getString("label","").equals("Check Out")) ? false : true;
        // LastLocation is only assigned in onLocationChanged, so with no fix yet (or no location
        // permission) nothing is sent.
        if(LastLocation == null){
            AlertDialogGeneral ad = new AlertDialogGeneral("Failed", "Your location is not known yet. Turn on location, allow the app to use it and try again", getContext());
            ad.DisplayOkAlert();
            return;
        }
        // The map keys are the request's field names; latitude and longitude go in as doubles and
        // LocationAddress comes from the geocoder, which yields "N/A" when no address is found.
        HashMap<String,Object> params = new HashMap<>();
        params.put("Username",settings.getString("username",""));
        params.put("Latitude",LastLocation.getLatitude());
        params.put("Longitude",LastLocation.getLongitude());
        params.put("LocationAddress",GetCurrentPlaceAddress());
        params.put("IsCheckIn",checkIn);
        params.put("Narration","Farm");

        // The cast requires the hosting activity to be MainActivity; the returned string is either
        // the server reply or text containing "ApiException:".
        String result = ((MainActivity)getActivity()).sendCheckIn(params);
        // An empty or missing reply, or a failed request ("ApiException:", already shown as a
        // toast), is treated as a server error. Any other reply is parsed as a BillsEazyResult.
        if(result != null && !"".equals(result) && !result.contains("ApiException:")){
            //convert to response here
            Gson gsonResponse = new Gson();

            // The reply must be JSON matching BillsEazyResult; IsOkay decides between the failure
            // and success dialogs, both of which show the server's Message.
            BillsEazyResult response = gsonResponse.fromJson(result, BillsEazyResult.class);
            if(response.IsOkay == false){
                AlertDialogGeneral ad = new AlertDialogGeneral("Failed", response.Message, getContext());
                ad.DisplayOkAlert();
            }else {
                // On success the time is stored with minute precision under "check_in_time", using
                // commit so the write completes before the next line runs.
                AlertDialogGeneral ad = new AlertDialogGeneral("Success", response.Message, getContext());
                ad.DisplayOkAlert();
                //persist check in time
                settings.edit().putString("check_in_time", new DateGeneral("yyyy-MM-dd HH:mm").generateDate()).commit();

                // The check-in time is saved on every success, and the stored label and the button
                // text switch to the other request.
                if(checkIn == true) {
                    settings.edit().putString("label","Check Out").commit();
                    checkInBtn.setText("Check Out");
                } else {
                    settings.edit().putString("label","Check In").commit();
                    checkInBtn.setText("Check In");
                }

            }
        }else{
            AlertDialogGeneral ad = new AlertDialogGeneral("Failed", "Server error occurred", getContext());
            ad.DisplayOkAlert();

        }
    }
    /**
     * Parses the typed amount; non-numeric text returns with amount left at 0, and "-5" returns
     * with amount left at -5, so only a positive whole number continues. For "250", amount becomes
     * 250 and cost becomes "250".
     */
    private void InitiateSessionByAmount(String amountText) {

if(getActivity() == null)return;
        amount = 0;
        try {
            amount = Integer.parseInt(amountText);
            if (amount <= 0)
                return;
        } catch (Exception ex) {
            return;
        }
        // cost is later parsed as a float by ProceedWithRequest, so it must hold a plain number
        // string.
        cost = String.valueOf(amount);
        ((MainActivity) getActivity()).amount = amount;
        // The token is MainActivity.userAuth, and substring(5) drops the first five characters of
        // the backend URL before "http" is prefixed, so a URL whose scheme is "https" is sent as
        // "http".
        String url = ConfigApp.BACKEND_URL + "/Authentication/ValidateToken?token=" +
                ((MainActivity) getActivity()).userAuth + "&domain=http" + ConfigApp.BACKEND_URL.substring(5);
        // The reply body is not read; reaching the success callback is enough to start the wallet
        // load and show the request button.
        networkUtil.httpRequest(url, null, new HttpResponse() {
            @Override
            public void httpResponseSuccess( String results) {

                Toast.makeText(getContext(), "Processing MPESA request for amount " + amount, Toast.LENGTH_SHORT).show();
                ((MainActivity) getActivity()).LoadWallet(getContext());

                bottomLayout.setVisibility(View.VISIBLE);
                CallCabCarButton.setText("Request a driving session");

            }

        });

    }
    /**
     * Records when the customer asked to end and clears the instructor confirmation;
     * instructorFoundID and sessionKey must both be set before this runs.
     */
    private void initiateEndSession() {
        ConnectionsRef.child(instructorFoundID).child("customerInitiateEndTime").setValue(dg.generateDate());
        SessionRef.child(sessionKey).child("confirmedByInstructor").setValue(false);
    }

@Override
public void onStart() {
    super.onStart();
    // Runs on every start, so the offline alert reappears each time the fragment returns while the
    // device has no network.
    NetworkUtil network = new NetworkUtil(getContext());
    if(!network.availableNetwok()){
        AlertDialogGeneral ad = new AlertDialogGeneral("Alert!", "You are not connected to the internet.Please connect wifi or data.", getContext());
        ad.DisplayOkAlert();
    }

    else {
        getActivity();

    }
}

    //confirm to users there is enough loading balance to start session
    private void checkLoadingBalance() {

        //check if loading balance is available
        DestinationsRef.child(customerID).child("loading_balance").addValueEventListener(new ValueEventListener() {
            // A persistent listener: it fires again on every change to the loading balance until
            // removed, and the button is shown only while the value exceeds 10.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    // The value is parsed as a double each time; for 25.7 the cast truncates
                    // amount to 25 while cost keeps "25.7". A balance of exactly 10 or less
                    // changes nothing.
                    if (Double.parseDouble(snapshot.getValue().toString()) > 10) {
                        amount = (int) Double.parseDouble(snapshot.getValue().toString());
                        cost = String.valueOf(Double.parseDouble(snapshot.getValue().toString()));
                        bottomLayout.setVisibility(View.VISIBLE);
                        CallCabCarButton.setText("Request a driving session");
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Reads every car once and stores a CarDetail per child keyed by owner user_id, showing a
     * toast with each car name as it goes.
     */
    private void populateCarList(){
        CarsRef.addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    CarDetail car = new CarDetail();
                    // Name is make and model joined by a space; each child needs car_make,
                    // car_model, car_reg_no and user_id present, as getValue() is used on all
                    // four.
                    car.CarName = ds.child("car_make").getValue().toString() + " " + ds.child("car_model").getValue().toString();
                    // Only the first two characters of the registration are kept, so substring(0,
                    // 2) needs at least two characters.
                    car.CarReg = ds.child("car_reg_no").getValue().toString().substring(0, 2);
                    car.UserID = ds.child("user_id").getValue().toString();
                    Toast.makeText(getContext(),car.CarName, Toast.LENGTH_SHORT).show();
                    String image = null;
                    if (ds.hasChild("car_image_url"))
                        image = ds.child("car_image_url").getValue().toString();
                    // Cars without an image use MainActivity.carIconUrl.
                    if (image == null) image = ((MainActivity) getActivity()).carIconUrl;
                    car.CarImage = image;
                    carMap.put(car.UserID,car);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
/**
 * Passes the session key under "sessionID" so the profile screen can open that session.
 */
private void sendUserToProfileViewActivity(String sessionId){

        Intent setupIntent = new Intent(getContext(), UserProfileViewActivity.class);
         setupIntent.putExtra("sessionID",sessionId);
        startActivity(setupIntent);
}
    private void EndSession() {
        // Reads all sessions once and looks for this customer's ended session that the customer
        // has not yet confirmed.
        SessionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    final String key = ds.getKey();
                    // A session lacking any of the four children is skipped before any getValue
                    // call on them.
                    if (ds.hasChild("confirmedByCustomer") && ds.hasChild("customerID") &&ds.hasChild("sessionResult") && ds.hasChild("sessionEnded")) {
                       // equals(false) and equals(true) match only stored booleans; a stored
                       // string "false" would not match.
                       if(ds.child("confirmedByCustomer").getValue().equals(false) && ds.child("customerID").getValue().toString().equals(customerID) && ds.child("sessionEnded").getValue().equals(true)){
                            // endedDialogShown limits the ended-session dialog to once per fragment
                            // instance. Setting confirmedByCustomer to true stops the same session
                            // from matching on later reads.
                            if (endedDialogShown == false && getContext() != null) {
                                endedDialogShown = true;
                                SessionRef.child(key).child("confirmedByCustomer").setValue(true);

                                AlertDialogGeneral ad = new AlertDialogGeneral("Driving session ended",ds.child("sessionResult").getValue().toString(), getContext());

                                // The confirm callback opens the session view whatever input it
                                // receives.
                                ad.displayConfirmDialog(new InputDialog() {
                                    @Override
                                    public void displayInput(String input) {

                                        sendUserToProfileViewActivity(key);
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
private void SessionSetup(){
        // A persistent listener on the current session, so the button text follows later changes
        // to "sessionEnded".
        SessionRef.child(sessionKey).addValueEventListener(new ValueEventListener() {
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        //assess if session is still on
        if(snapshot.hasChild("sessionEnded") && (boolean)snapshot.child("sessionEnded").getValue() == false){
            //session is ongoing
            sessionStarted = true;
            // The else branch below covers both a missing "sessionEnded" and a value of true.
            bottomLayout.setVisibility(View.VISIBLE);
            CallCabCarButton.setText("Driving session active,End?");
        }else{
            //active session still
            activeSession = true;
            bottomLayout.setVisibility(View.VISIBLE);
            CallCabCarButton.setText("Awaiting Session Start");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
});
}

    private void ProceedWithRequest() {
        // requestPending works as a toggle. While it is true, pressing the button cancels the pending
        // request and recreates the activity to reset the screen state.
        if (requestPending) {
            requestPending = false;
            // Removing the customer's GeoFire entry withdraws the pick-up point that was published
            // when the request was confirmed.
            geoFire.removeLocation(customerID);

            if (InstructorMarker != null) {
                InstructorMarker.remove();
            }
            // The connection node is deleted only when an instructor was matched and the session
            // has not started; a started session keeps it.
            if (instructorFound && !sessionStarted) {
                ConnectionsRef.child(instructorFoundID).removeValue();
                relativeLayout.setVisibility(View.GONE);
            }
            // Recreating the activity builds a new fragment, which resets every field here to its
            // initial value.
            getActivity().recreate();
        } else {
            if (initiatedByAmount) {
                // setupDashboard returns the balance as text, which is parsed here; with a minimum
                // of 500 and a balance of 300 the alert is shown and nothing is written.
                float balance = Float.parseFloat(((MainActivity) getActivity()).setupDashboard());

                if (balance < ((MainActivity) getActivity()).minimumBalance) {
                    AlertDialogGeneral ad = new AlertDialogGeneral("Dear customer", "The minimum drive session is worth KES" + ((MainActivity) getActivity()).minimumBalance,
                            getContext());
                    ad.DisplayOkAlert();
                    return;
                }

                // This path writes a fixed time of 15 and distance "1.0" instead of a computed
                // route; cost must already hold a number from an earlier step.
                Map<String, Object> userBookingMap = new HashMap<>();
                userBookingMap.put("cost", Float.parseFloat(cost));
                userBookingMap.put("origin", mPlaceLocation);
                userBookingMap.put("destination", myPlaceDestination);
                userBookingMap.put("time", 15);
                userBookingMap.put("distance", "1.0");
                userBookingMap.put("toandfro", toAndFro);
                userBookingMap.put("balance", balance);

                DestinationsRef.child(customerID).updateChildren(userBookingMap);

            }
            // The balance shown is MainActivity.balance grouped with "#,###.##", so 1234.5 reads
            // "1,234.5".
            AlertDialogGeneral ad = new AlertDialogGeneral("Confirm Session Balance", "Do you want to request a session with account balance Ksh."+new DecimalFormat("#,###.##").format(((MainActivity) getActivity()).balance)+ "?", getContext());
            ad.displayChoiceDialog(new InputDialog() {
                @Override
                public void displayInput(String input) {
                    if (input != null) {
                        // From here the button cancels; LastLocation must be non-null for the two
                        // lines that follow.
                        requestPending = true;
                        // Publishing the customer position under customerID lets instructors'
                        // queries find the request.
                        geoFire.setLocation(customerID, new GeoLocation(LastLocation.getLatitude(), LastLocation.getLongitude()));
                        CustomerPickUpLocation = new LatLng(LastLocation.getLatitude(), LastLocation.getLongitude());
                        CallCabCarButton.setText("Looking for cars...Abort?");
                        // Starts the nearby-instructor search around the same position that was
                        // just published.
                        getClosestInstructorCab();
                    }
                }
            });
        }
    }

    private void startDrivingSession() {
       // push() creates a new unique key, which becomes the session ID stored both here and in the
       // instructor's connection node.
       String key = SessionRef.push().getKey();
        sessionKey = key;
        HashMap<String, Object> sessionMap = new HashMap<>();
        sessionMap.put("customerID", customerID);
        sessionMap.put("instructorID", instructorFoundID);
        sessionMap.put("isCurrentSession", true);
        SessionRef.child(key).updateChildren(sessionMap);
        activeSession = true;
        // Linking the session ID into the connection node is what lets checkConnection and
        // SessionSetup find this session after a restart.
        ConnectionsRef.child(instructorFoundID).child("sessionID").setValue(key);

    }

    private void getClosestInstructorCab() {
        // The dialog stays up until the first instructor key enters the query area, as
        // onKeyEntered dismisses it.
        LoadingBar.setTitle("Looking for available cars");
        LoadingBar.setMessage("Searching...The available cars in your location are currently busy.Try again after a while");
        LoadingBar.setCanceledOnTouchOutside(false);
        LoadingBar.show();
        // Searches the available-instructor index around LastLocation with MainActivity.radius,
        // which GeoFire takes in kilometres.
        geoQuery = new GeoFire(InstructorAvailableRef).queryAtLocation(new GeoLocation(LastLocation.getLatitude(), LastLocation.getLongitude()), ((MainActivity) getActivity()).radius);
        geoQuery.addGeoQueryEventListener(new GeoQueryEventListener() {
            @Override
            public void onKeyEntered(String key, GeoLocation location) {
                // Callbacks can arrive after the fragment is detached; without a context,
                // getResources would fail, so such events are dropped.
                if (getContext() == null) return;
                LoadingBar.dismiss();
                carsCounter++;
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

                // A new key is listed once; after an instructor is matched, new keys still dismiss
                // the dialog and raise the counter but are not listed.
                if (!Keys.contains(key))
                {
                    if (instructorFound) return;

                    recyclerView.setVisibility(View.VISIBLE);
                    Keys.add(key);
                    LoadInstructorsList(key);
                }
            }

            @Override
            public void onKeyExited(String key) {
                if (getContext() == null) return;
                // Removes the key from the seen set and then drops list rows whose id equals it
                // ignoring case.
                Keys.remove(key);
                for (int i = 0; i < instructorsList.size(); i++) {
                    if (key.equalsIgnoreCase(instructorsList.get(i).getId())) {
                        instructorsList.remove(i);
                        adapter.notifyDataSetChanged();

                    }

                }
            }

            @Override
            public void onKeyMoved(String key, GeoLocation location) {

            }

            @Override
            public void onGeoQueryReady() {

            }

            @Override
            public void onGeoQueryError(DatabaseError error) {

            }
        });
    }

    private void GettingInstructorLocation() {
        // Listens on GeoFire's "l" child, which stores the instructor position as a two-element
        // list of latitude then longitude.
        InstructorLocationRef.child(instructorFoundID).child("l").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    List<Object> instructorLocation = (List<Object>) snapshot.getValue();
                    double latitude = 0;
                    double longitude = 0;
                    // A null latitude or longitude is treated as 0.
                    if (instructorLocation.get(0) != null) {
                        latitude = Double.parseDouble(instructorLocation.get(0).toString());
                    }
                    if (instructorLocation.get(1) != null) {
                        longitude = Double.parseDouble(instructorLocation.get(1).toString());
                    }
                    LatLng carLatLng = new LatLng(latitude, longitude);
                    // The previous marker is removed so only one car marker is on the map at a
                    // time.
                    if (InstructorMarker != null) {
                        InstructorMarker.remove();
                    }
                    if (LastLocation != null) {
                        Location customerLocation = new Location("");
                        customerLocation.setLatitude(LastLocation.getLatitude());
                        customerLocation.setLongitude(LastLocation.getLongitude());
                        Location carLocation = new Location("");
                        carLocation.setLatitude(carLatLng.latitude);
                        carLocation.setLongitude(carLatLng.longitude);
                        // distanceTo returns metres, so customerRadius is compared in metres.
                        float distance = customerLocation.distanceTo(carLocation);
                        if (mMap != null && getContext() != null) {
                            // The marker title carries the car's reverse-geocoded address.
                            InstructorMarker = mMap.addMarker(new MarkerOptions().position(carLatLng).title("Car is here:" + LocationClass.GetPlaceAddressFromLatLong(carLatLng.latitude, carLatLng.longitude, getContext())).icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));
                            InstructorMarker.showInfoWindow();
                        }

                        // With customerRadius 100, a car 80 m away shows "Car arrived"; at 250 m
                        // the else branch shows "Car Found: 250.0m".
                        if (getActivity() != null && distance <= ((MainActivity)getActivity()).customerRadius) {

                            CallCabCarButton.setText("Car arrived");
                            // arrivalPromptCount is raised before the dialog is shown, so later
                            // location updates inside the radius do not stack more confirmation
                            // dialogs.
                            if (arrivalPromptCount == 0) {
                                if (getContext() == null) return;

                                AlertDialogGeneral ad = new AlertDialogGeneral("Confirm ready to drive", "Has the car arrived and you are ready to drive?", getContext());
                                arrivalPromptCount++;
                                ad.displayChoiceDialog(new InputDialog() {
                                    @Override
                                    public void displayInput(String input) {

                                        // The session is created only on confirmation and only
                                        // while sessionKey is still null, so repeated
                                        // confirmations cannot push a second session.
                                        if (input != null && sessionKey == null) {
                                            if (InstructorMarker != null) {
                                                InstructorMarker.remove();
                                            }
                                            startDrivingSession();
                                        }

                                    }
                                });
                            }

                        } else {
                            CallCabCarButton.setText("Car Found: " + distance + "m");

                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Without either location permission the method returns and location updates are never
        // started; permission is not requested here.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Building and connecting the client leads to onConnected, which requests the updates.
        buildGoogleApiClient();
        mMap.setMyLocationEnabled(true);
    }

    /** Stops the location updates that onMapReady started for this view. */
    @Override
    public void onDestroyView() {
        // The client may still be null if the map never became ready or permission was missing.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            // Disconnecting after removing updates ends the listener registration made in
            // onConnected.
            googleApiClient.disconnect();
        }
        super.onDestroyView();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for high-accuracy updates about once a second.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Checked again because the listener registration below requires a granted location
        // permission.
        if (getActivity() != null && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Each update is delivered to onLocationChanged on this fragment.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates arriving after detachment are ignored, since the context and preferences below
        // need an activity.
        if(getActivity() == null) return;

        NetworkUtil network = new NetworkUtil(getContext());
        if(!network.availableNetwok()){
            // offlineToastCount makes the offline toast appear once per fragment instance, not on
            // every fix.
            if(offlineToastCount == 0) {
                offlineToastCount++;
                Toast.makeText(getContext(), "You are not connected to internet.Please connect wifi or data", Toast.LENGTH_SHORT).show();
            }
        }
        // LastLocation is updated even when offline; only the toast depends on the network check.
        LastLocation = location;

        //persist lat long and address
        settings.edit().putFloat("lat", (float) location.getLatitude()).commit();
        // Coordinates are stored as floats, so precision below roughly a metre is lost in the
        // saved copy.
        settings.edit().putFloat("long", (float) location.getLongitude()).commit();
        // The address lookup runs on every update, so the geocoder is queried about once a second
        // while updates flow.
        settings.edit().putString("address", GetCurrentPlaceAddress()).commit();
    }
    private void checkConnection() {

        // Reads all connections once to find an entry for this customer and restore the request
        // state after a restart.
        ConnectionsRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {

                    // The "archived" child is not a connection, so it is skipped before reading
                    // customerID.
                    if (ds.getKey().equals("archived")) continue;
                    if (ds.child("customerID").getValue().toString().equals(customerID)) {
                        if (LastLocation != null)
                        {CustomerPickUpLocation = new LatLng(LastLocation.getLatitude(), LastLocation.getLongitude());
                        }
                        // A matching entry means a request is in progress, so both flags are set
                        // and the button becomes a cancel button.
                        requestPending = instructorFound = true;
                        instructorFoundID = ds.getKey();
                        bottomLayout.setVisibility(View.VISIBLE);
                        CallCabCarButton.setText("Locating car...Abort?");

                        // An entry carrying "driverEnds" makes the activity rebuild its screen.
                        if (ds.hasChild("driverEnds")) {
                            getActivity().recreate();
                        }
                        // A stored session ID means a session exists, and SessionSetup follows its
                        // state; otherwise the entry is either waiting to start or still tracking
                        // the car.
                        if (ds.hasChild("sessionID")) {
                            sessionKey = ds.child("sessionID").getValue().toString();
                            //get End value
                            SessionSetup();

                        } else {
                            if (ds.hasChild("awaitingStart")) {
                                activeSession = true;
                                bottomLayout.setVisibility(View.VISIBLE);
                                CallCabCarButton.setText("Awaiting Session Start");
                            } else {
                                GettingInstructorLocation();
                            }

                        }
                        // The instructor card is filled for every matching entry, whichever branch
                        // ran.
                        getAssignedInstructorInformation();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect() returns at once; onConnected or onConnectionFailed is called later.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void LogOutUser() {
        Intent LogoutIntent = new Intent(getContext(), WelcomeActivity.class);
        // The new-task and clear-task flags empty the back stack, so Back does not return to this
        // screen.
        LogoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(LogoutIntent);
    }


    private void getPlacesByString(String searchTerm, boolean isPickUp) {

        // A null search term sends nothing.
        if (searchTerm == null) return;

        String url = ConfigApp.BACKEND_URL + "/Firebase/Maps/GetPlacesByString?query=" + searchTerm;

       if(getActivity() == null) return;

        // The search is authorised with MainActivity.userAuth and the reply arrives in the success
        // callback.
        networkUtil.httpRequest(url, ((MainActivity) getActivity()).userAuth, new HttpResponse() {
            @Override
            public void httpResponseSuccess( String results) {

                // An empty reply returns without showing any list.
                if (results.equals("")) return;

                PlacesResponse places = new Gson().fromJson(results, PlacesResponse.class);
                // With no candidates the alert is shown, and the empty list is still passed on
                // below.
                if (places.candidates.size() == 0) {
                    AlertDialogGeneral ad = new AlertDialogGeneral("Sorry", "Place not found.be more descriptive,add the nearest town", getContext());
                    ad.DisplayOkAlert();
                }

                Iterator<Results> iterator = places.candidates.iterator();
                while (iterator.hasNext()) {
                    Results result = iterator.next();
                    //drop results whose latitude or longitude is missing or empty
                    if (result.geometry.location == null) {
                        iterator.remove();
                        continue;
                    }
                    // Coordinates arrive as strings; null, empty or "0.0" counts as missing, and
                    // the candidate is removed through the iterator so the loop can continue.
                    if (result.geometry.location.lat == null || result.geometry.location.lat.equals("") || result.geometry.location.lat.equals("0.0")) {
                        iterator.remove();
                        continue;
                    }
                    if (result.geometry.location.lng == null || result.geometry.location.lng.equals("") || result.geometry.location.lng.equals("0.0")) {
                        iterator.remove();
                        continue;
                    }

                }

                rvDestinationPlaces.setVisibility(View.VISIBLE);

                // Only candidates with both coordinates reach the destination list.
                implementDestinationRecyclerView(places.candidates);

            }

        });
    }

    private void implementDestinationRecyclerView(ArrayList<Results> places) {
        // The click handler reads positions from the same list given to the adapter, so the two
        // must not diverge.
        placesAdapter = new PlacesAdapter(getContext(), places, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                mPlaceDestination = places.get(position).name;
                myPlaceDestination = places.get(position).formatted_address;
                // The place ID is what GetDistanceAndPrice sends as the route destination.
                mPlaceIdDestination = places.get(position).place_id;
                toEditText.setText(places.get(position).name);
                rvDestinationPlaces.setVisibility(View.GONE);
                // Picking a destination starts pricing straight away.
                GetDistanceAndPrice();
            }
        });
        rvDestinationPlaces.setAdapter(placesAdapter);

    }

    private String GetCurrentPlaceAddress() {
        // Returned unchanged when there is no location, no match or a geocoder IOException.
        String address = "N/A";
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addresses = null;
        try {
            if (LastLocation != null) {
                // Asks for one result and takes its first address line.
                addresses = geocoder.getFromLocation(LastLocation.getLatitude(), LastLocation.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    private void GetDistanceAndPrice() {
        // The request button stays hidden until pricing finishes and checkEnoughBalance shows it
        // again.
        bottomLayout.setVisibility(View.GONE);
        //reverse to address
        GetCurrentPlaceAddress();

        try {
            // The origin is LastLocation as "lat,lng" and the destination is the chosen place ID.
            String url = ConfigApp.BACKEND_URL + "/Firebase/Maps/GetDistanceBetweenLocations?origin=" +
                    LastLocation.getLatitude() + "," + LastLocation.getLongitude() + "&destination=" + mPlaceIdDestination;

            // get() waits for the request to finish, so this method does not continue until the
            // reply arrives.
            String result = new ApiRequest(null, "Bearer " + ((MainActivity) getActivity()).userAuth).execute(url).get();
            if (result != null && result.contains("ApiException:")) {
                AlertDialogGeneral ad = new AlertDialogGeneral("Error", result, getContext());
                ad.DisplayOkAlert();
                return;
            }
            // The reply is read as routes[0].legs[0] with "duration" and "distance" objects; any
            // missing part throws into the catch below.
            JSONObject json = new JSONObject(result);
            JSONArray array = json.getJSONArray("routes");
            JSONObject jsonObject = array.getJSONObject(0);
            JSONArray arrayLeg = jsonObject.getJSONArray("legs");
            JSONObject legs = arrayLeg.getJSONObject(0);
            JSONObject time = legs.getJSONObject("duration");
            JSONObject distance = legs.getJSONObject("distance");
            String distanceText = distance.getString("text");
            // Keeps only digits, dots and backslashes from the distance text, so "12.3 km" becomes
            // 12.3.
            Float distanceFloat = Float.parseFloat(
                    distanceText.replaceAll("[^0-9\\\\.]", "")
            );
            // Text without "km" is read as metres and scaled down: "850 m" becomes 0.85.
            if (!distanceText.contains("km")) {
                distanceFloat = distanceFloat / 1000;
            }
            String timeString = time.getString("text");
            // Strips every non-digit from the duration text, so "25 mins" becomes 25.
            Integer timeInt = Integer.parseInt(
                    timeString.replaceAll("\\D+", "")
            );

            // For a round trip both values double: 0.85 km and 12 min become 1.7 km and 24 min,
            // and with a rate of 100 per km the cost reads 170.
            if (toAndFro) {
                distanceFloat = distanceFloat * 2;
                timeInt = timeInt * 2;
                finalCalculate = "Distance:" + new DecimalFormat("#,###.##").format(distanceFloat) + "km Time:" + timeInt + "min Cost:Ksh" + new DecimalFormat("#,###.##").
                        format(distanceFloat * ((MainActivity) getActivity()).averageRatePerKM)
                        + "(To and Fro selected)";
            }
            else{
                finalCalculate = "Distance:" + new DecimalFormat("#,###.##").format(distanceFloat) + "km Time:" + timeInt + "min Cost:Ksh" + new DecimalFormat("#,###.##").
                        format(distanceFloat * ((MainActivity) getActivity()).averageRatePerKM);
            }


            // cost is distance times MainActivity.averageRatePerKM formatted to two decimals, e.g.
            // 1.7 × 100 gives "170.00", and is parsed back as a float below.
            cost = new DecimalFormat("0.00").format(distanceFloat * ((MainActivity) getActivity()).averageRatePerKM);


            //update database with data
            Map<String, Object> userBookingMap = new HashMap<>();
            // The customer's current booking is overwritten child by child with these values.
            userBookingMap.put("cost", Float.parseFloat(cost));
            userBookingMap.put("origin", mPlaceLocation);
            userBookingMap.put("destination", myPlaceDestination);
            userBookingMap.put("time", timeInt);
            userBookingMap.put("distance", distanceFloat.toString());
            userBookingMap.put("toandfro", toAndFro);
            userBookingMap.put("balance", Float.parseFloat(((MainActivity) getActivity()).setupDashboard()));

            DestinationsRef.child(customerID).updateChildren(userBookingMap);

            // The archive copy adds user_id so entries pushed under "archived" can be traced back
            // to a customer.
            userBookingMap.put("user_id", customerID);
            DestinationsRef.child("archived").push().updateChildren(userBookingMap);
            //check for enough balance
            if (((MainActivity)getActivity()).showDistanceCostEstimateSection) {

                // When the estimate flag is set the user sees the estimate first, and the balance
                // check runs only after a non-null confirmation.
                AlertDialogGeneral ad = new AlertDialogGeneral("Distance & cost estimate", finalCalculate, getContext());
                ad.displayConfirmDialog(new InputDialog() {
                    @Override
                    public void displayInput(String input) {
                        if (input != null) {
                            checkEnoughBalance(Float.parseFloat(cost));

                        }
                    }
                });
            } else {
                // Without the estimate section the balance check runs at once.
                checkEnoughBalance(Float.parseFloat(cost));

            }

        } catch (Exception e) {

            // Any failure here, including a null LastLocation or a malformed reply, is only
            // printed, leaving the request button hidden.
            e.printStackTrace();
        }
    }

    /**
     * Shows the minimum-cost alert, the top-up prompt or the request button depending on cost and
     * balance; the final balance check can return true even after the minimum alert was shown.
     */
    private boolean checkEnoughBalance(float tripCost) {

        boolean enough = true;
        ((MainActivity) getActivity()).setupDashboard();

        // A cost under MainActivity.minimumBalance shows the alert but does not stop the checks
        // below.
        if (tripCost < ((MainActivity) getActivity()).minimumBalance) {
            AlertDialogGeneral ad = new AlertDialogGeneral("Dear customer", "The minimum drive session is worth KES" + ((MainActivity) getActivity()).minimumBalance,
                    getContext());
            ad.DisplayOkAlert();
            enough = false;
        }
        //see if enough
        if (((MainActivity) getActivity()).balance < tripCost && initiatedByAmount == false) {
            // The title shows the shortfall: a cost of 170 with a balance of 45.5 asks for "Topup
            // of KES124.50".
            AlertDialogGeneral ad = new AlertDialogGeneral("Topup of KES" + new DecimalFormat("0.00").format(tripCost - ((MainActivity) getActivity()).balance) + " required",
                    "Your balance is not enough for selected destination.Proceed to topup?", getContext());
            ad.displayChoiceDialog(new InputDialog() {
                @Override
                public void displayInput(String input) {
                    // The amount handed to the top-up screen is rounded up, so the same shortfall
                    // pre-fills "125".
                    if (input != null) {
                        ((MainActivity) getActivity()).autoFill = Long.toString((long) Math.ceil(tripCost - ((MainActivity) getActivity()).balance));
                        ((MainActivity) getActivity()).setAmount("load", getContext());
                    }
                }
            });
            enough = false;
        }
        // When the balance covers the cost the request button is shown and true is returned
        // regardless of the earlier checks.
        if (((MainActivity) getActivity()).balance >= tripCost) {
            bottomLayout.setVisibility(View.VISIBLE);
            CallCabCarButton.setText("Request a driving session");
            return true;
        }


        return enough;
    }

    private void getAssignedInstructorInformation() {

        // Reads the matched instructor's user record once to fill the card at the bottom of the
        // screen.
        UsersRef.child(instructorFoundID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only a record with at least one child fills the card.
                if (snapshot.exists() && snapshot.getChildrenCount() > 0)
                {

                    String instructorname = null, instructorphone = null;
                    if (snapshot.hasChild("name")) {
                        instructorname = snapshot.child("name").getValue().toString();
                    }
                    if (snapshot.hasChild("user_no")) {
                        instructorphone = snapshot.child("user_no").getValue().toString();
                    }

                    // A missing name or phone leaves the value null, which shows as empty text.
                    txtName.setText(instructorname);
                    txtPhone.setText(instructorphone);

                    if (snapshot.hasChild("user_profile_image_url")) {
                        String profileurl = snapshot.child("user_profile_image_url").getValue().toString();
                        Picasso.get().load(profileurl).placeholder(R.drawable.profile).into(profilePic);
                    }
                    // parent_id, when present, is the owner whose car is looked up by GetCarName.
                    if (snapshot.hasChild("parent_id")) {
                        parentID = snapshot.child("parent_id").getValue().toString();
                    }
                    // GetCarName runs after parentID is assigned so it searches for the right
                    // owner.
                    GetCarName();

                    relativeLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    //show available list
    public void LoadInstructorsList(String id) {

        // Three reads run one inside another: the instructor's user record, then all cars, then
        // the per-kilometre rate for each matching car's make and model.
        UsersRef.child(id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists())
                {

                    String instructorname = null;
                    String instructorphone = null;
                    if (snapshot.hasChild("name")) {
                        instructorname = snapshot.child("name").getValue().toString();
                    }
                    if (snapshot.hasChild("user_no")) {
                        instructorphone = snapshot.child("user_no").getValue().toString();
                    }
                    // The car owner is the parent_id when present, otherwise the instructor's own
                    // ID.
                    String parentID = (snapshot.hasChild("parent_id"))?snapshot.child("parent_id").getValue().toString():id;

                    String finalName = instructorname;
                    CarsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            for (DataSnapshot ds : snapshot.getChildren()) {
                                // Every car owned by that user becomes a separate list row, so one
                                // instructor can appear more than once.
                                if (ds.child("user_id").getValue().toString().equals(parentID)) {
                                    String car = ds.child("car_make").getValue().toString() + " " + ds.child("car_model").getValue().toString();
                                    // Only the first three characters of the registration are
                                    // shown, so the value needs at least three.
                                    String carreg = ds.child("car_reg_no").getValue().toString().substring(0, 3);
                                    String image = null;
                                    if (ds.hasChild("car_image_url"))
                                        image = ds.child("car_image_url").getValue().toString();
                                    if (image == null) image = ((MainActivity) getActivity()).carIconUrl;
                                    String finalImage = image;
                                    // The rate node is looked up by make then model under
                                    // carMakeRef.
                                    carMakeRef.child(ds.child("car_make").getValue().toString()).child(ds.child("car_model").getValue().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            // A car whose make and model have no rate node is not
                                            // added to the list.
                                            if (snapshot.exists()) {
                                                String rate = "KES" + snapshot.getValue().toString() + "/KM";
                                                // Each row carries the instructor ID last, which
                                                // onKeyExited compares to remove the row when the
                                                // instructor leaves the area.
                                                instructorsList.add(new ListItemModel(finalImage, car, carreg, finalName, "__________________", rate, id));
                                                adapter.notifyDataSetChanged();

                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void LoadCars(String carMake, String carModel, String carReg, String carId) {

        // Only carId is used, to look up the car name in carMap; the car must already be there for
        // the lookup to return a CarDetail.
        Toast.makeText(getContext(), carMap.get(carId).CarName, Toast.LENGTH_SHORT).show();

    }

    private void GetCarName() {

        // Searches cars by the instructor's parent ID when one was loaded, otherwise by the
        // instructor's own ID.
        String finalUserid = (parentID != null) ? parentID : instructorFoundID;
        CarsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Scans every car; if the owner has several, each match overwrites the text and
                // the last one read stays shown.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    if (ds.child("user_id").getValue().toString().equals(finalUserid)) {
                        // The card shows make, model and full registration, unlike the shortened
                        // registration in the list rows.
                        car = ds.child("car_make").getValue().toString() + " " + ds.child("car_model").getValue().toString() + " " + ds.child("car_reg_no").getValue().toString();
                        txtCarName.setText(car);
                        if (ds.hasChild("car_image_url")) {
                            String image = ds.child("car_image_url").getValue().toString();
                            // The car image is replaced only when one is stored; otherwise the
                            // current picture is left in place.
                            Picasso.get().load(image).placeholder(R.drawable.car).into(carPic);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }
}
