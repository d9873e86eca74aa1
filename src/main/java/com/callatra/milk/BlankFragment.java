/*
 * Builds a three-column grid of report categories, chosen by the "type" value in shared
 * preferences, and opens a report screen when one is tapped. onCreateView fills lstCategories with
 * Category entries, each a title plus a drawable, for the stored user type. Admin and Farm Manager
 * get six entries, Vet two, Sales Manager one, and any other value none. The list goes to
 * RecyclerViewAdapter along with a click listener that matches the tapped item's title against
 * fixed strings to pick the target activity, passing the title as the "action" extra. newInstance
 * and onCreate carry two optional string arguments through the fragment's Bundle.
 */
package com.callatra.milk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoQuery;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.callatra.milk.adapter.RecyclerViewAdapter;
import com.callatra.milk.adapter.RecyclerViewPlaces.PlacesAdapter;
import com.callatra.milk.interfaces.IFCMService;
import com.callatra.milk.model.CarDetail;
import com.callatra.milk.model.Category;
import com.callatra.milk.retrofit.IGoogleAPI;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.DateGeneral;
import com.callatra.milk.util.NetworkUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the report categories available to the current user type.
 */
public class BlankFragment extends Fragment {

    private RelativeLayout bottomLayout;
    private EditText fromEditText,toEditText, amountEditText;
    CheckBox simpleCheckBox;
    private RecyclerView recyclerView;
    private List<ListItemModel> instructorsList;




    /**
     * Assigned in onCreateView from the same preferences file as the sign-in screen; only the
     * "type" key is read here.
     */
    SharedPreferences settings;
    private NetworkUtil networkUtil;
    private DateGeneral dg,locationDate;



    //firebase
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private String customerID,parentID;
    private DatabaseReference UsersRef, ConstantsRef;

    private DatabaseReference CustomerDatabaseRef;
    private DatabaseReference ConnectionsRef;



    private Button Logout, SettingsButton,CallCabCarButton;

    private LatLng CustomerPickUpLocation;

    private RelativeLayout relativeLayout;
    private TextView txtName, txtPhone, txtCarName;
    private CircleImageView profilePic, carPic;

    private LinearLayoutManager layoutManager;
    private ListItemAdapter adapter;
    private Marker riderMarket, destinationMarker;
    Marker PickUpMarker, InstructorMarker;

    private String instructorFoundID;

    private DatabaseReference InstructorAvailableRef,InstructorLocationRef;
    private ValueEventListener InstructorLocationRefListner;
    // GeoFire
    private GeoFire geoFire;
    LocationRequest locationRequest;
    Location LastLocation;
    GeoQuery geoQuery;
    private String finalCalculate;

    private ProgressDialog LoadingBar;

    private String cost;
    private String mPlaceLocation, mPlaceDestination, mPlaceIdOrigin, mPlaceIdDestination;
    public IFCMService fcmService;
    private String myPlaceDestination;
    private RecyclerView rvDestinationPlaces;
    private PlacesAdapter placesAdapter;
    private IGoogleAPI mService;





       //firebase Database

    private DatabaseReference CarsRef,DestinationsRef;
    private DatabaseReference SessionRef;
    private DatabaseReference carMakeRef;

    private int z;
    public int counter,i,amount;
    private int endCounter=0;
    private int carsCounter=0;

    private List<CarDetail> carList;
    public HashMap<String, CarDetail> carMap;
    private ArrayList<String> Keys;
    public AlertDialogGeneral ad;

    private String car;
    private String carReg;

    private boolean entered;
    private Boolean instructorFound = false;
    private Boolean requestType=false;
    private Boolean enteredProfile=false;
    private Boolean activeSession=false;
    private Boolean sessionStarted = false;
    private String sessionKey=null;
    private boolean toAndFro=true;
    private  boolean initiatedByAmount=true;

    // report categories shown in the grid
    List<Category> lstCategories;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public; values are passed through setArguments, as newInstance does.
     */
    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlankFragment.

     */
    public static BlankFragment newInstance(String param1, String param2) {
        // Arguments set here survive re-creation of the fragment, unlike constructor parameters.
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor, so both
        // parameters are then left null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shared Preferences
        settings = getActivity().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_blank, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.rv_id);

        // The list is rebuilt each time the view is created, so returning to this fragment does
        // not add the same categories twice.
        lstCategories = new ArrayList<>();
        
        // The match is exact and case-sensitive; a missing key reads as "" and matches no branch,
        // leaving the grid empty.
        if (settings.getString("type", "").equals("Admin")) {
            lstCategories.add(new Category("Milk Production Report", R.drawable.reports));
            lstCategories.add(new Category("Milk Sales Report", R.drawable.sell_report));
            lstCategories.add(new Category("Breeding Report", R.drawable.calf));
            lstCategories.add(new Category("Health Report", R.drawable.health_records));
            lstCategories.add(new Category("Cows Report", R.drawable.cowgroups));
            lstCategories.add(new Category("Feeding Report", R.drawable.feeding));
        }
        else if (settings.getString("type", "").equals("Farm Manager")) {
            // Farm Manager gets the same six categories as Admin, in the same order.
            lstCategories.add(new Category("Milk Production Report", R.drawable.reports));
            lstCategories.add(new Category("Milk Sales Report", R.drawable.sell_report));
            lstCategories.add(new Category("Breeding Report", R.drawable.calf));
            lstCategories.add(new Category("Health Report", R.drawable.health_records));
            lstCategories.add(new Category("Cows Report", R.drawable.cowgroups));
            lstCategories.add(new Category("Feeding Report", R.drawable.feeding));
        }
        else if (settings.getString("type", "").equals("Vet")) {
            // Vet sees only the breeding and health categories.
            lstCategories.add(new Category("Breeding Report", R.drawable.calf));
            lstCategories.add(new Category("Health Report", R.drawable.health_records));
        }
        else if (settings.getString("type", "").equals("Sales Manager")) {
            // Sales Manager sees only the sales category.
            lstCategories.add(new Category("Milk Sales Report", R.drawable.sell_report));
        }

        RecyclerViewAdapter myAdapter = new RecyclerViewAdapter(getContext(), lstCategories);

        // Three columns per row: the six-category list fills two rows, the Vet list fills one
        // partial row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatch relies on the title text, so a title changed in the lists above must be
                // changed here too or tapping it does nothing.
                if (lstCategories.get(position).getTitle().equals("Milk Production Report")) {
                    Intent intent = new Intent(getContext(), MilkProductionReportActivity.class);
                    // The tapped title is passed under the "action" extra for the opened activity
                    // to read.
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }
                else if (lstCategories.get(position).getTitle().equals("Breeding Report")) {
                    Intent intent = new Intent(getContext(), BreedingReportActivity.class);
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }
                else if (lstCategories.get(position).getTitle().equals("Health Report")) {
                    Intent intent = new Intent(getContext(), HealthReportActivity.class);
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }
                else if (lstCategories.get(position).getTitle().equals("Cows Report")) {
                    Intent intent = new Intent(getContext(), CowsReportActivity.class);
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }
                else if (lstCategories.get(position).getTitle().equals("Feeding Report")) {
                    Intent intent = new Intent(getContext(), FeedingReportActivity.class);
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }
                else if (lstCategories.get(position).getTitle().equals("Milk Sales Report")) {
                    // The sales category opens NotificationActivity rather than a dedicated report
                    // class.
                    Intent intent = new Intent(getContext(), NotificationActivity.class);
                    intent.putExtra("action",lstCategories.get(position).getTitle());
                    startActivity(intent);
                }


            }
        });

        // The view is returned with its adapter and click listener already attached.
        return v;
    }

}
