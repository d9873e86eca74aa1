/*
 * Signs a user in with a phone number and an SMS code through Firebase phone authentication, then
 * opens MainActivity. One button drives both steps: before a code is sent, a click reads the full
 * number from the country code picker and starts verification. Once onCodeSent fires, the activity
 * stores the verification id, hides the phone entry layout, shows the code field and relabels the
 * button "Submit", so the next click builds a credential from the typed code. Automatic
 * verification and manual code entry both end in signInWithPhoneAuthCredential, which saves the
 * number to shared preferences, marks the user as logged in in the Realtime Database and
 * redirects. onStart skips the whole flow when a Firebase user is already signed in.
 */
package com.callatra.milk;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.hbb20.CountryCodePicker;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.NetworkUtil;
import com.callatra.milk.util.Permissions;

import java.util.concurrent.TimeUnit;

public class AuthenticationActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private EditText phoneText,codeText;
    private Button submitAndNext;
    private CountryCodePicker ccp;
    private RelativeLayout relativeLayout;
    /**
     * Set to "Code sent" by onCodeSent; together with the button label it switches the click
     * handler from sending a number to checking a code.
     */
    private String checker = "";
    private String phoneNumber = "";
    private ProgressDialog loadingBar;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Verification id handed back in onCodeSent; it is paired with the typed SMS code to build the
     * credential, so it stays null until a code has actually been sent.
     */
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken resendingToken;

    /**
     * Opened on the "com.callatra.milk.PrefsFile" file that other screens also read; this screen
     * writes the "username" key after a successful sign-in.
     */
    private SharedPreferences settings;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getting permissions for app to work
        Permissions permissions = new Permissions(this);
        // Requests READ_EXTERNAL_STORAGE through the helper, using request code 1.
        permissions.askForPermission(permission.READ_EXTERNAL_STORAGE,1,this);


        NetworkUtil networkUtil = new NetworkUtil(this);
        // The offline check only shows a warning dialog; the rest of onCreate still runs and the
        // screen stays usable.
        if(!networkUtil.availableNetwok()) {
            AlertDialogGeneral ad = new AlertDialogGeneral("Alert!", "You are not connected to the internet." +
                    "Please connect wifi or data.", this);
            ad.DisplayOkAlert();
        }

        settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);
        userType = settings.getString("userType", "");

        setContentView(R.layout.activity_authentication);
        FirebaseApp.initializeApp(this);
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        // App Check with the Play Integrity provider is installed before the FirebaseAuth instance
        // is taken, so the auth requests made from this screen go out with attestation.
        firebaseAppCheck.installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance());

        mAuth = FirebaseAuth.getInstance();
        phoneText = findViewById(R.id.phoneText);
        codeText = findViewById(R.id.codeText);
        submitAndNext = findViewById(R.id.continueNextButton);
        relativeLayout = findViewById(R.id.phoneAuth);
        ccp = findViewById(R.id.ccp);
        // Binding the edit text lets getFullNumberWithPlus and getFullNumber return the picker's
        // country code joined to the typed digits.
        ccp.registerCarrierNumberEditText(phoneText);

        loadingBar = new ProgressDialog(this);

        submitAndNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either condition selects the code-checking branch; "Submit" is only set in
                // onCodeSent, and onVerificationFailed puts the label back to "Continue".
                if(submitAndNext.getText().equals("Submit") || checker.equals("Code sent")){

                    String verificationCode = codeText.getText().toString();
                    if (TextUtils.isEmpty(verificationCode)){
                        Toast.makeText(AuthenticationActivity.this, "Enter the sms code", Toast.LENGTH_SHORT).show();
                        loadingBar.dismiss();
                    }else {
                        loadingBar.setTitle("Code Verification");
                        loadingBar.setMessage("please wait");
                        loadingBar.setCanceledOnTouchOutside(false);
                        loadingBar.show();


                        // getCredential needs the id stored by onCodeSent together with the code
                        // the user typed.
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId,verificationCode);
                        signInWithPhoneAuthCredential(credential);
                    }

                }else {
                    phoneNumber = ccp.getFullNumberWithPlus();
                    // An empty result from the picker means no usable number was entered, so the
                    // dialog is closed and a toast is shown instead of starting verification.
                    if (!phoneNumber.equals("")){
                        loadingBar.setTitle("Phone Number Verification");
                        loadingBar.setMessage("please wait");
                        loadingBar.setCanceledOnTouchOutside(false);
                        loadingBar.show();

                        // Verification waits up to 60 seconds for automatic SMS retrieval, and
                        // binding to this activity ties the callbacks to its lifecycle.
                        PhoneAuthOptions options =
                                PhoneAuthOptions.newBuilder(mAuth)
                                        .setPhoneNumber(phoneNumber)       // Phone number to verify
                                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                        .setActivity(AuthenticationActivity.this)                 // Activity (for callback binding)
                                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                        .build();
                        // The outcome arrives on mCallbacks, which is assigned later in onCreate
                        // but always before any click can run.
                        PhoneAuthProvider.verifyPhoneNumber(options);
                    }else {
                        loadingBar.dismiss();
                        Toast.makeText(AuthenticationActivity.this, "Please enter a valid phone number", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Callbacks that move the screen between its two states: phone entry on failure, code
        // entry once a code is sent.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Instant verification or automatic SMS retrieval supplies a credential without
                // the user typing a code, so sign-in starts directly.
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                loadingBar.dismiss();
                Toast.makeText(AuthenticationActivity.this, "Failed:"+ e.getMessage(), Toast.LENGTH_SHORT).show();
                // Shows the phone entry layout again and hides the code field so the user can
                // retry with a number.
                relativeLayout.setVisibility(View.VISIBLE);
                submitAndNext.setText("Continue");
                codeText.setVisibility(View.GONE);
            }

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                mVerificationId = verificationId;
                resendingToken = token;

                // Hides the phone entry and shows the code field; the progress dialog opened by
                // the click is closed here.
                relativeLayout.setVisibility(View.GONE);
                checker = "Code sent";
                submitAndNext.setText("Submit");
                codeText.setVisibility(View.VISIBLE);
                loadingBar.dismiss();
                Toast.makeText(AuthenticationActivity.this, "Code sent to phone.Check it out", Toast.LENGTH_SHORT).show();
            }
        };


    }

    /**
     * Signs in with either an auto-verified or a typed credential. On success it commits the
     * picker's full number (without the plus) under "username" before redirecting. On failure it
     * closes the dialog and tells apart a wrong code from any other error; both paths show a
     * confirm dialog whose action calls recreate(), which rebuilds the activity back at phone
     * entry.
     */
    @SuppressLint("CommitPrefEdits")
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {


                            // commit writes synchronously, so the value is on disk before this
                            // activity finishes.
                            settings.edit()
                                    .putString("username",ccp.getFullNumber() )
                                    .commit();


                            loadingBar.dismiss();
                            markLoggedInAndRedirect();

                        } else {
                            loadingBar.dismiss();
                            // An invalid-credentials exception means the typed code did not match;
                            // any other exception is shown with its text.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                AlertDialogGeneral ad = new AlertDialogGeneral("Failed",
                                        "The verification code entered was invalid",AuthenticationActivity.this);
                                ad.displayConfirmDialog(new InputDialog() {
                                    @Override
                                    public void displayInput(String input) {
                                        recreate();
                                    }
                                });

                            } else {
                                AlertDialogGeneral ad = new AlertDialogGeneral("Failed","Sign in Failed:" + task.getException(),AuthenticationActivity.this);
                                ad.displayConfirmDialog(new InputDialog() {
                                    @Override
                                    public void displayInput(String input) {
                                        recreate();
                                    }
                                });

                            }
                        }
                    }
                });
    }

    private void markLoggedInAndRedirect() {
        // Writes true at Usage/<uid>/user_logged_in. getCurrentUser is non-null here because this
        // runs only after a successful sign-in; the write is not awaited and the redirect follows
        // immediately.
        FirebaseDatabase.getInstance().getReference().child("Usage")
                .child(mAuth.getCurrentUser().getUid()).child("user_logged_in").setValue(true);

        RedirectUserToDashBoard();
    }

    /**
     * Redirect to dashboard
     */
    public void RedirectUserToDashBoard() {
        Intent intent = new Intent(AuthenticationActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return to sign-in.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // A user already signed in is sent straight to MainActivity without re-entering a number.
        if (currentUser != null) {
            RedirectUserToDashBoard();
        }
    }

}
