/*
 * Signs a user in against a remote authentication API, walks them through a password renewal when
 * the server asks for one, and then opens the main screen. Each step builds a form map and runs
 * ApiRequest, waiting on its result with get(). A response containing "ApiException:" is shown as
 * an error; otherwise Gson parses it, and the IsOkay flag decides whether to go on. Fields carry
 * state between button presses: token, username, the two typed passwords and the otpSent and
 * settingNewPassword flags. Renewal therefore runs in order: obtain a token, send the OTP after
 * the passwords match, then submit the code with the passwords.
 */
package com.callatra.milk;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.callatra.milk.model.billseazysupportapi.AuthResult;
import com.callatra.milk.model.ericapi.LoginResponse;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.DateGeneral;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.Permissions;

import java.util.HashMap;

/**
 * One screen serves every step; the two text fields change meaning through hints only: username
 * and password, then new password and its repeat, then the OTP code.
 */
public class LoginActivity extends AppCompatActivity {
    SharedPreferences settings;
    String userID, username;
    /**
     * otpSent is set only by a successful sendOTP, and settingNewPassword only by
     * transformForReset or the otp_code_required branch; nothing here clears either, so the
     * routing in the submit handler only moves forward.
     */
    boolean otpSent, settingNewPassword;

    /**
     * token comes from a login or initiate response and is sent as a Bearer header; sendOTP saves
     * the two passwords here because it clears the fields before completeRenew needs them.
     */
    String token, newPassword, repeatedPassword;
    ApiRequest apiRequest;
    AlertDialogGeneral ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Passes request code 1 to the Permissions helper when the screen opens.
        new Permissions(this).askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1, this);


        // These preferences receive token, time, email, phone, name, type and username; the saved
        // username is the fallback the reset link uses.
        settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);
        submitButton = findViewById(R.id.submitButton);
        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);
        displayTextView = findViewById(R.id.textviewLogin);
        forgotPasswordText = findViewById(R.id.forgotPasswordText);
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the field is empty, the username saved by the last token validation is used;
                // it is null if none was ever saved.
                username = usernameEditText.getText().toString();
                if (username == null || username.equals("")) {
                    username = settings.getString("username", null);
                }

                // transformForReset calls the initiate endpoint at once, so username must be set
                // before this line.
                transformForReset();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset flow state: both flags set means the OTP is out and the field now holds
                // the code, settingNewPassword alone means the two new passwords are being entered,
                // and anything else, including otpSent without settingNewPassword, is a plain login.
                if (otpSent && settingNewPassword) {
                    completeRenew();
                } else if (!otpSent && settingNewPassword) {
                    sendOTP();
                } else {
                    LoginUser();
                }

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void ValidateKey( String token) {
        try {
            ApiRequest apiRequest = new ApiRequest(null, null);
            // The token is appended to the query string as is, and the thread waits for the reply.
            String response = apiRequest.execute("https://portal.farmco.example/Authentication/ValidateToken?token=" + token + "&domain=http://portal.farmco.example").get();

            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, LoginActivity.this).DisplayOkAlert();
                return;
            }
            // Gson returns null for a null response, so the field access below throws and the
            // catch shows the error.
            AuthResult authResult = new Gson().fromJson(response, AuthResult.class);
            // A null Result or AccountEntity below throws, and the catch shows the exception; the
            // user then stays on this screen.
            if (!authResult.IsOkay) {
                new AlertDialogGeneral("Failed", authResult.Message, LoginActivity.this).DisplayOkAlert();
                return;
            }
            // Each value is committed separately, and the redirect follows only after all five
            // writes.
            settings.edit().putString("email", authResult.Result.EmailAddress).commit();
            settings.edit().putString("phone", authResult.Result.PhoneNumber).commit();
            settings.edit().putString("name", authResult.Result.AccountEntity.EntityName).commit();
            settings.edit().putString("type", authResult.Result.AccountEntity.AccountEntityType.TypeName).commit();
            settings.edit().putString("username", authResult.Result.Username).commit();
            RedirectUserToDashBoard();

        } catch (Exception ex) {
            ex.printStackTrace();
            new AlertDialogGeneral("Error", ex.toString(), LoginActivity.this).DisplayOkAlert();
        }
    }


    // go to reset password state
    public void transformForReset() {
        // Setting this flag without otpSent makes the next submit go to sendOTP.
        settingNewPassword = true;
        forgotPasswordText.setVisibility(View.GONE);
        displayTextView.setText("Reset Password");
        usernameEditText.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        passwordEditText.setText("");
        usernameEditText.setText("");
        // The username field is reused for the new password, and the password field for its
        // repeat.
        usernameEditText.setHint("new password");
        passwordEditText.setHint("repeat password");
        // On success this replaces token with the reset token; on failure token keeps its earlier
        // value.
        forgotPasswordInitiate();


    }


    // last step of the password reset, submit the OTP code together with the new password
    private void completeRenew() {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("Password", newPassword);
        postData.put("Password1", repeatedPassword);
        postData.put("Username", username);
        // The username field holds the OTP code here, because sendOTP relabelled it and cleared
        // it.
        postData.put("OtpCode", usernameEditText.getText().toString());
        postData.put("Token", token);
        apiRequest = new ApiRequest(postData, "Bearer " + token);
        try {
            String response = apiRequest.execute("https://portal.farmco.example/Authentication/RenewPassword").get();
            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, LoginActivity.this).DisplayOkAlert();
                return;
            }
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            if (!loginResponse.IsOkay) {
                new AlertDialogGeneral("Failed", loginResponse.Message, LoginActivity.this).DisplayOkAlert();

                return;
            }
            Toast.makeText(this, loginResponse.Message, Toast.LENGTH_SHORT).show();
            // A successful renewal goes to the main screen without ValidateKey, so the saved
            // profile values are not refreshed on this path.
            RedirectUserToDashBoard();

        } catch (Exception ex) {
            // Failures here are only printed; the user sees no alert.
            ex.printStackTrace();
        }
    }

    private void LoginUser() {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("Password", passwordEditText.getText().toString());
        // The field values are posted unchanged, with no empty check.
        postData.put("Username", usernameEditText.getText().toString());

        apiRequest = new ApiRequest(postData, null);
        try {
            String response = apiRequest.execute("https://portal.farmco.example/Authentication/Authenticate").get();
            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, LoginActivity.this).DisplayOkAlert();
                return;
            }
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            if (!loginResponse.IsOkay) {
                new AlertDialogGeneral("Failed", loginResponse.Message, LoginActivity.this).DisplayOkAlert();
                return;
            }
            // The token is read before Message is checked, so a null Result throws, and the catch
            // below only prints it.
            token = loginResponse.Result.Token;
            // Kept so the later reset steps send the same username.
            username = usernameEditText.getText().toString();
            Toast.makeText(this, loginResponse.Message, Toast.LENGTH_SHORT).show();
            // The exact Message text picks the next step; any text other than the three handled
            // ones only shows the toast.
            if (loginResponse.Message.equals("authenticated")) {
                settings.edit().putString("token", token).commit();
                // The login time is stored with minute precision in the yyyy-MM-dd HH:mm pattern.
                settings.edit().putString("time", new DateGeneral(
                        "yyyy-MM-dd HH:mm").generateDate()).commit();
                ValidateKey(token);


            } else if (loginResponse.Message.equals("otp_code_required")) {
                // The next submit goes to sendOTP, so the fields are cleared for the new password
                // and its repeat, which sendOTP compares; the token from this login is kept.
                settingNewPassword = true;
                usernameEditText.setText("");
                passwordEditText.setText("");
                usernameEditText.setHint("new password");
                passwordEditText.setHint("repeat password");

            } else if (loginResponse.Message.equals("renew_password_required")) {
                // Unlike the otp_code_required branch, this one calls the initiate endpoint and so
                // replaces the login token.
                transformForReset();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the AppConstants node once; it restarts the initiate request only when both URL
     * children exist and a reset is under way.
     */
    public void setConstants() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference();
        databaseReference.child("AppConstants").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                    if (dataSnapshot.hasChild("core_api_url") && dataSnapshot.hasChild("custom_api_url")) {
                        if (settingNewPassword) {
                            forgotPasswordInitiate();
                        }

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    private void sendOTP() {
        newPassword = usernameEditText.getText().toString();
        repeatedPassword = passwordEditText.getText().toString();
        // The comparison is exact and case-sensitive, so two empty fields pass.
        if (!newPassword.equals(repeatedPassword)) {
            ad = new AlertDialogGeneral("Failed", "The  2 passwords are not the same ", LoginActivity.this);
            ad.DisplayOkAlert();
            return;

        }
        HashMap<String, Object> postData = new HashMap<>();
        // Only the token is posted at this step; the passwords wait in fields until completeRenew.
        postData.put("Token", token);
        apiRequest = new ApiRequest(postData, "Bearer " + token);
        try {
            String response = apiRequest.execute("https://portal.farmco.example/Authentication/SendRenewPasswordOTP").get();
            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, LoginActivity.this).DisplayOkAlert();
                return;
            }
            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            if (!loginResponse.IsOkay) {
                new AlertDialogGeneral("Error", loginResponse.Message, LoginActivity.this).DisplayOkAlert();
                return;
            }
            // settingNewPassword is already true, so with this flag set the next submit goes to
            // completeRenew.
            otpSent = true;
            Toast.makeText(this, loginResponse.Message, Toast.LENGTH_SHORT).show();

            ad = new AlertDialogGeneral("Alert", "OTP code sent to your phone,check and enter here ", LoginActivity.this);
            ad.DisplayOkAlert();
            // The repeat field is hidden, and the username field now collects the code.
            passwordEditText.setVisibility(View.GONE);
            usernameEditText.setText("");
            usernameEditText.setHint("enter code sent to phone");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void forgotPasswordInitiate() {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("Password", "password");
        // When reached from the reset link, username is the typed or saved name and may be null.
        postData.put("Username", username);
        apiRequest = new ApiRequest(postData, null);
        try {
            String response = apiRequest.execute("https://portal.farmco.example/Authentication/RenewPasswordInitiate").get();

            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, LoginActivity.this).DisplayOkAlert();
                return;
            }

            LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
            if (!loginResponse.IsOkay) {
                // Unlike the other steps, a rejection here shows only a short toast, and token is
                // left unchanged.
                Toast.makeText(this, loginResponse.Message, Toast.LENGTH_SHORT).show();
                return;
            }
            // This token is the one sendOTP and completeRenew send in their Bearer header.
            token = loginResponse.Result.Token;

        } catch (Exception ex) {
            ex.printStackTrace();
            new AlertDialogGeneral("Error", ex.toString(), LoginActivity.this).DisplayOkAlert();
        }
    }


    public void RedirectUserToDashBoard() {
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();

    }

    /**
     * These views are assigned in onCreate, and every handler and step method uses them, so none
     * of them can run before onCreate.
     */
    Button submitButton;
    EditText usernameEditText, passwordEditText;
    TextView displayTextView, forgotPasswordText;
}
