/*
 * Holds app-wide static state and constants: the signed-in user's ID and auth value, role and
 * supply-chain labels, database table names, a support contact link, the current location and a
 * preferences name. It also obtains service clients for the backend URL in ConfigApp and prices a
 * trip by distance. It sends a pickup notification to a driver by reading the driver's token from
 * the token table and posting a request to the backend. sendRequestToDriver reads Common.userID
 * and Common.userAuth at the moment it runs, so both must be set before it is called.
 */
package com.callatra.milk.common;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.callatra.milk.interfaces.IFCMService;
import com.callatra.milk.messages.Errors;
import com.callatra.milk.messages.Messages;
import com.callatra.milk.messages.ShowMessage;
import com.callatra.milk.model.fcm.FCMResponse;
import com.callatra.milk.model.fcm.Notification;
import com.callatra.milk.model.fcm.Sender;
import com.callatra.milk.model.firebase.Pickup;
import com.callatra.milk.retrofit.GoogleMapsAPI;
import com.callatra.milk.retrofit.IFCMClient;
import com.callatra.milk.retrofit.IGoogleAPI;
import com.callatra.milk.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class Common {
    /**
     * Shared mutable identity of the current user. sendRequestToDriver sends it as the ID entry of
     * the notification body.
     */
    public static String userID;
    public static String userAuth = "";

//    System users
    public final static String vet = "Vet";
    public final static String farmManager = "Farm Manager";
    public final static String farmWorker = "Farm Worker";
    public static final String deliveryPerson = "Delivery Person";
    public static final String admin = "Admin";
    public final static String salesManager = "Sales Manager";
    public final static String salesPerson = "Salesperson";
    public final static String packagingPerson = "Packaging Person";


//    supply chain members
    public static String customer = "Customer";
    public final static String supplier = "Supplier";
    public static final String supportContact = "254700000000";
    public static final String supportContactUrl = "https://api.whatsapp.com/send/?phone="+supportContact+"&text=hello from mara app";

//    firebase database tables
    public static final String history_driver = "DriverHistory";
    /**
     * Non-final, so any code can change which database node sendRequestToDriver reads tokens from.
     */
    public static String token_tbl = "Tokens";

    public static final String customApiUrl = "https://portal.example";

    public static boolean notifiedAlready = false;

    public static LatLng currenLocation;
    public static final String PREFS_NAME = "com.callatra.milk.PrefsFile";

    //    price by distance only; the time argument is not used
    public static double getPrice(double km, int min) {
        // Example: with the default distanceRate of 75.0, getPrice(2.0, 10) returns 150.0.
        // baseFare and timeRate take no part.
        return ConfigApp.distanceRate * km;

    }

    //    FCM
    public static IFCMService getFCMService() {
        // ConfigApp.BACKEND_URL is read on each call, so a changed URL applies from the next call.
        // A slash is appended here, while getGoogleService passes the URL unchanged.
        return IFCMClient.getClient(ConfigApp.BACKEND_URL + "/").create(IFCMService.class);
    }
    //    google apis requests
    public static IGoogleAPI getGoogleService() {
        return GoogleMapsAPI.getClient(ConfigApp.BACKEND_URL).create(IGoogleAPI.class);
    }

    //    fcm requests
    public static void sendRequestToDriver(String driverID, IFCMService mService, Context context, String info) {

        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference(token_tbl);

        // Keys under one node are unique, so equalTo(driverID) matches at most one child. A
        // single-value listener fires once and is then dropped.
        tokens.orderByKey().equalTo(driverID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                    String token = postSnapShot.getValue(String.class);

                    Pickup pickup = new Pickup();
                    pickup.setID(Common.userID);
                    pickup.setInfo(info);


                    String content = new Gson().toJson(pickup);
                    Notification data = new Notification("Pickup", content);

                    new Sender(token, data);

                    // The request body is built from plain maps. notification holds the title
                    // "Pickup" and a body map of ID and Info, and the top-level map pairs it with
                    // the target token under "to".
                    Map<String, String> notificationContent = new HashMap<>();
                    notificationContent.put("ID", Common.userID);
                    notificationContent.put("Info", info);

                    Map<String, Object> notification = new HashMap<>();
                    notification.put("title", "Pickup");
                    notification.put("body", notificationContent);

                    Map<String, Object> postData = new HashMap<>();
                    postData.put("to", token);
                    postData.put("notification", notification);


                    // The authorization value is "Bearer " followed by userAuth as it stands at
                    // this moment.
                    ApiRequest postRequest = new ApiRequest(postData, "Bearer " + Common.userAuth);
                    try {
                        // A reply containing "ApiException:" is logged and shown as a send failure.
                        // The return ends the whole callback.
                        String result = postRequest.execute(ConfigApp.BACKEND_URL + "/Firebase/FCM/SendNotification").get();
                        if (result != null && result.contains("ApiException:")) {
                            Log.d("ERROR", result);
                            ShowMessage.messageError(context, Errors.SENT_FAILED);
                            return;
                        } else {
                            // If result is null, Gson returns null here, so reading success throws
                            // and the catch below reports the send failure.
                            FCMResponse reply = new Gson().fromJson(result, FCMResponse.class);

                            // Only a success value of exactly 1 counts as sent. Any other value
                            // shows SENT_FAILED.
                            if (reply.success == 1) {
                                ShowMessage.message(context, Messages.REQUEST_SUCCESS);
                            } else {
                                ShowMessage.messageError(context, Errors.SENT_FAILED);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from sending, waiting for the reply or parsing it lands
                        // here and shows SENT_FAILED. Unlike the ApiException branch, it does not
                        // return.
                        e.printStackTrace();
                        ShowMessage.messageError(context, Errors.SENT_FAILED);
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    public static final int PICK_IMAGE_REQUEST = 9999;
}
