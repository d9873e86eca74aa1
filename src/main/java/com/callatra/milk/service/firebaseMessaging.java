/*
 * Reacts to push messages and token refreshes. It acts on a notification titled Pickup only while
 * Common.notifiedAlready is false. The notification body is read as JSON into Pickup, and
 * NotificationActivity opens with its Info and ID. A new token is written to the database under
 * the signed-in user's id.
 */
package com.callatra.milk.service;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.callatra.milk.NotificationActivity;
import com.callatra.milk.common.Common;
import com.callatra.milk.model.firebase.Pickup;

public class firebaseMessaging extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored here, as are notifications
        // with any other title.
        if(remoteMessage.getNotification() != null && "Pickup".equals(remoteMessage.getNotification().getTitle()) && !Common.notifiedAlready) {
            Pickup pickup = new Gson().fromJson(remoteMessage.getNotification().getBody(), Pickup.class);
            Intent intent = new Intent(getBaseContext(),NotificationActivity.class);
            // This flag is required because the activity is started from a service rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("info",pickup.Info);
            intent.putExtra("rider",pickup.ID);
            startActivity(intent);
        }

    }

    @Override
    public void onNewToken(String tokenID) {
        super.onNewToken(tokenID);

        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference(Common.token_tbl);

        // Without a signed-in user the token is not stored.
        if(FirebaseAuth.getInstance().getCurrentUser() != null)
            tokens.child(FirebaseAuth.getInstance().getUid()).setValue(tokenID);
    }
}
