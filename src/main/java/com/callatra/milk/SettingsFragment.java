/*
 * Shows the user's profile and support screen. onCreateView fills the labels from values cached in
 * the app's shared preferences and wires taps to open a WhatsApp chat, the support website or
 * MainActivity's logout. Two helpers read Firebase Realtime Database once each: PopulateUserData
 * shows name, phone, car or ID number, photo and the average rating, and GetCarName looks up the
 * car for the user or the parent account. Those helpers read userID, userType, parentID, UsersRef
 * and RatingsRef, so these must be set before they are called.
 */
package com.callatra.milk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class SettingsFragment extends Fragment {


    private TextView userno,name,logoutBtn,hours, car,carHeader,supportContacts,ratingBar, supportWebsite;
    private ImageView saveButton,closeButton;
    private EditText comment;
    private FirebaseAuth mAuth;
    private DatabaseReference UsersRef,SessionRef,RatingsRef;
    private String userID,userType,parentID;
    private RelativeLayout carLayout;
    private CircleImageView profileImage;
    /**
     * Running total and count used to average this user's ratings; both are fields and so persist
     * between reads.
     */
    private float rating=0;
    private int ratingCount =0;
    SharedPreferences settings;






    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The same preferences file as SessionsFragment, read here for the profile values.
        settings = getActivity().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        logoutBtn = view.findViewById(R.id.logout_btn);
        carLayout=view.findViewById(R.id.car_layout);
        profileImage=view.findViewById(R.id.profile_image);
        ratingBar=view.findViewById(R.id.profile_ratings);
        name=view.findViewById(R.id.profile_name);
        userno=view.findViewById(R.id.profile_phone);
        hours=view.findViewById(R.id.profile_hours);
        car=view.findViewById(R.id.profile_car);
        carHeader=view.findViewById(R.id.profile_car_label);
        supportContacts=view.findViewById(R.id.profile_support_contacts);
        supportContacts.setText("Click to Whatsapp:"+ "254700000000");
        supportWebsite=view.findViewById(R.id.profile_support_website);
        // Each label shows its cached value, or "N/A" when the key is missing: the email goes into
        // the hours label, the username into the car label and the user type into the rating
        // label.
        name.setText(settings.getString("name", "N/A"));
        userno.setText(settings.getString("phone", "N/A"));
        hours.setText(settings.getString("email", "N/A"));
        car.setText(settings.getString("username", "N/A"));
        ratingBar.setText(settings.getString("type", "N/A"));


        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });



        supportContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WhatsApp link carries the same number shown in the label and a preset
                // greeting as its text parameter.
                Uri uri = Uri.parse("https://api.whatsapp.com/send/?phone="+"254700000000"+"&text=hello from mara app");
                // ACTION_VIEW with an https URI is handed to whatever app handles web links on the
                // device.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        supportWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://portal.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Logout is handled entirely by MainActivity, so this fragment must be attached to
        // MainActivity.
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).Logout();
            }
        });




        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Reads the whole Cars node once and scans every child for a matching user_id.
     */
    private void GetCarName(){
        // Drivers show the car registered to their parent account
        String finalUserid = userType.equals("driver") ? parentID : userID;
        final DatabaseReference root;
        root = FirebaseDatabase.getInstance().getReference().child("Cars");
        root.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot:dataSnapshot.getChildren()) {
                    String ownerID= snapshot.child("user_id").getValue().toString();
                    // For each match the label is set to make, model and registration joined by
                    // spaces, so with several matches the last one read stays shown.
                    if(ownerID.equals(finalUserid)) {

                        String carText=snapshot.child("car_make").getValue().toString()+" "+snapshot.child("car_model").getValue().toString()+" "+snapshot.child("car_reg_no").getValue().toString();
                        car.setText(carText);
                    }

                }


            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    /**
     * Reads the user's node once, then all ratings once; the two listeners are independent and may
     * finish in either order.
     */
    private void PopulateUserData() {
        UsersRef.child(userID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()) {
                    String fullName=dataSnapshot.child("name").getValue().toString();
                    String idNumber=dataSnapshot.child("id_no").getValue().toString();
                    String phone=dataSnapshot.child("phone").getValue().toString();
                    // parentID is set here before GetCarName runs below, so a driver's car lookup
                    // can use the parent account.
                    if(dataSnapshot.hasChild("parent_id")){
                        parentID=dataSnapshot.child("parent_id").getValue().toString();
                    }
                    name.setText(fullName);
                    userno.setText(phone);
                    // Any type other than "customer" shows the car. A customer or a null type
                    // shows the ID number in the same layout under the header "ID Number".
                    if(userType!=null){
                        if(!userType.equals("customer")) {
                            carLayout.setVisibility(View.VISIBLE);
                            GetCarName();
                        }else{
                            carLayout.setVisibility(View.VISIBLE);
                            carHeader.setText("ID Number");
                            car.setText(idNumber);
                        }
                    }else{
                        carLayout.setVisibility(View.VISIBLE);
                        carHeader.setText("ID Number");
                        car.setText(idNumber);
                    }

                    if (dataSnapshot.hasChild("user_profile_image_url"))
                    {
                        String profileImageUrl = dataSnapshot.child("user_profile_image_url").getValue().toString();
                        // Picasso shows the profile drawable while the image loads.
                        Picasso.get().load(profileImageUrl).placeholder(R.drawable.profile).into(profileImage);
                    }


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // The average counts only entries that have both userID and rating, for this user. rating
        // and ratingCount are fields and are not reset here, so a second run would add to the
        // first total.
        RatingsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot:dataSnapshot.getChildren()) {
                    if (snapshot.hasChild("userID")&& snapshot.hasChild("rating")) {
                        if(snapshot.child("userID").getValue().toString().equals(userID)) {
                            ratingCount++;
                            rating +=Float.parseFloat(snapshot.child("rating").getValue().toString());

                        }
                    }
                }
                // Avoid dividing by zero when there are no ratings
                if(ratingCount==0){
                    ratingCount=1;
                }
                // The "0.0" pattern gives one decimal place: ratings of 4 and 5 average to "4.5",
                // and no ratings give 0 divided by 1, shown as "0.0".
                DecimalFormat numberFormat = new DecimalFormat("0.0");
                String rate= numberFormat.format(rating/ratingCount);
                ratingBar.setText(rate);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }


}
