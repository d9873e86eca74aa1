/*
 * Entry screen where the user picks a role. It asks for fine location permission, starts Firebase
 * with a Play Integrity App Check provider, and wires three role buttons plus privacy and terms
 * links. Each role button stores its userType string in private shared preferences and then opens
 * AuthenticationActivity, so the choice is saved before sign-in starts. The two links open their
 * pages in whatever app handles web URLs.
 */
package com.callatra.milk;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.callatra.milk.util.Permissions;

public class WelcomeActivity extends AppCompatActivity {


    private Button driver, partner, customer;
    private TextView privacy, terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        //Permission
        Permissions permissions = new Permissions(this);
        permissions.askForPermission(Manifest.permission.ACCESS_FINE_LOCATION,1,this);


        // Wherever userType is read, the same file name must be used.
        final SharedPreferences settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);
        // FirebaseApp must be initialised before FirebaseAppCheck.getInstance, which returns the
        // check for the default app. Installing the provider here makes later Firebase calls carry
        // Play Integrity tokens.
        FirebaseApp.initializeApp(this);
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance());

        partner = findViewById(R.id.welcome_partner_btn);
        customer = findViewById(R.id.welcome_customer_btn);
        driver = findViewById(R.id.welcome_driver_btn);
        privacy = findViewById(R.id.privacy);
        terms = findViewById(R.id.terms);

        driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the chosen value is saved before the next screen
                // opens.
                settings.edit().putString("userType","driver").commit();
                sendUserToAuthenticationActivity();
            }
        });

        partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.edit().putString("userType","partner").commit();

                sendUserToAuthenticationActivity();
            }
        });

        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                settings.edit().putString("userType","customer").commit();

                sendUserToAuthenticationActivity();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the URL to whatever app the system picks, usually a browser,
                // and this activity stays on the back stack.
                Uri uri = Uri.parse("https://vendor.example/privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://vendor.example/terms-conditions.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


    }

    /**
     * This activity is not finished, so Back from the authentication screen returns to the role
     * choice.
     */
    private void sendUserToAuthenticationActivity() {
        Intent intent = new Intent(WelcomeActivity.this, AuthenticationActivity.class);
        startActivity(intent);
    }

}
