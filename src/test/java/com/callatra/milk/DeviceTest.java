/*
 * Robolectric tests for the parts that Android itself starts: the push-message service, the
 * welcome and phone sign-in screens, and the registration form. Before each test, the portal is
 * started, the Picasso provider is set up and Firebase is signed out. The helpers write and read
 * Realtime Database paths directly, sign in through the welcome screen and the code sent to a
 * phone, save form fields by moving focus off them, and answer picker activities that the form
 * starts for a result. Most assertions read back what the app stored in the database or
 * preferences, what it showed in a dialog or toast, or which intent it started.
 */
package com.callatra.milk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.callatra.milk.portal.Portal;
import com.callatra.milk.service.firebaseMessaging;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The parts that Android itself starts: the push service, and the role, sign-in and registration screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Resource URI of a drawable in the app's own package, returned as the picked file by every
     * picker and cropper in these tests.
     */
    private static final Uri PICTURE = Uri.parse("android.resource://com.callatra.milk/drawable/calf");
    /**
     * The request line the portal records for a self-registration; selfRegistrations counts its
     * occurrences so a test can compare the count before and after saving.
     */
    private static final String SELF_REGISTRATION = "POST /Auth/SelfRegistration/Add";
    /**
     * Kept so selfRegistrations can read the requests this portal has recorded.
     */
    private Portal portal;

    @Before
    public void startPortalAndProviders() throws Exception {
        portal = Portal.start();
        // Android creates the manifest's providers when the app starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Before
    public void signOut() {
        // Starts each test with no current user; the partner/driver test also calls it between its
        // two sign-ins.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Walks the path one segment at a time from the root; for example, "Users/u1/name" becomes
     * root.child("Users").child("u1").child("name").
     */
    private static DatabaseReference ref(String path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path.split("/")) {
            ref = ref.child(key);
        }
        return ref;
    }

    private static Object read(String path) {
        // One-element array, because the anonymous listener can only capture effectively final
        // locals but must hand back the value.
        Object[] value = {null};
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Runs the main looper so that a callback queued there has run before the value is
        // returned; if none has arrived, or onCancelled fires, the result is null, the same as for
        // an absent path.
        AppHost.idle();
        return value[0];
    }

    /** Picks a role on the welcome screen and signs in with the code sent to the phone. */
    private static Activity signIn(int roleButton, String phone) throws Exception {
        Activity welcome = AppHost.start(new Intent(AppHost.app(), WelcomeActivity.class));
        // AppHost.click follows the started activity, so auth is the screen the role button
        // opened.
        Activity auth = AppHost.click(welcome, roleButton);
        assertEquals(AuthenticationActivity.class, auth.getClass());
        AppHost.type(auth, R.id.phoneText, phone);
        AppHost.click(auth, R.id.continueNextButton);
        // The first press sends the code; the label changing to "Submit" shows that the screen now
        // waits for the code.
        assertEquals("Submit", AppHost.texts(auth.findViewById(R.id.continueNextButton)).get(0));
        // The sent code is looked up by the number with the +254 prefix, e.g. "700000302" becomes
        // "+254700000302".
        AppHost.type(auth, R.id.codeText, PhoneAuthProvider.lastCodeFor("+254" + phone));
        // This is a plain click plus idle, not AppHost.click, so the activity that sign-in starts
        // stays queued and a caller can still fetch it with awaitStarted.
        auth.findViewById(R.id.continueNextButton).performClick();
        AppHost.idle();
        return auth;
    }

    /** Leaves a field, which saves it. */
    private static void leave(Activity activity, int field) {
        View view = activity.findViewById(field);
        // Taking focus and then dropping it fires the field's focus-change handling, which saves
        // it.
        view.requestFocus();
        view.clearFocus();
        AppHost.idle();
    }

    /** Answers the picker that the activity started for a result with the picture. */
    private static void pick(Activity activity, Uri uri) {
        // Takes the pending start-for-result request from the activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Returns RESULT_OK with the URI as data, tied to that same request intent, so the
        // activity receives the result for its own request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle();
    }

    @Test
    public void pickupMessageOpensTheSalesScreenWithItsInfoAndRider() {
        Bundle bundle = new Bundle();
        // The gcm.n.* keys make RemoteMessage carry a notification, here with the title "Pickup"
        // and a JSON body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Pickup");
        bundle.putString("gcm.n.body", "{\"ID\":\"rider-7\",\"Info\":\"20 litres at gate B\"}");
        // The service is only created, and onMessageReceived is called on it directly.
        Robolectric.buildService(firebaseMessaging.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        // The body's "Info" value arrives as the "info" extra and its "ID" as "rider".
        assertEquals("20 litres at gate B", started.getStringExtra("info"));
        assertEquals("rider-7", started.getStringExtra("rider"));
    }

    @Test
    public void dataOnlyOrUntitledMessageOpensNothing() {
        firebaseMessaging service = Robolectric.buildService(firebaseMessaging.class).create().get();
        Bundle data = new Bundle();
        data.putString("ID", "rider-7");
        // A bundle without the gcm.n.* keys is a data-only message.
        service.onMessageReceived(new RemoteMessage(data));
        Bundle untitled = new Bundle();
        untitled.putString("gcm.n.e", "1");
        untitled.putString("gcm.n.body", "20 litres at gate B");
        service.onMessageReceived(new RemoteMessage(untitled));
        // Both messages were handled before this point, so a single null check covers both: any
        // started intent would still be queued.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void newTokenIsStoredForTheSignedInUser() throws Exception {
        signIn(R.id.welcome_customer_btn, "700000301");
        Robolectric.buildService(firebaseMessaging.class).create().get().onNewToken("token-301");
        AppHost.idle();
        // The token is stored under Tokens/ plus the uid of the user signed in above.
        assertEquals("token-301", read("Tokens/" + FirebaseAuth.getInstance().getUid()));
    }

    @Test
    public void roleButtonsStoreTheRoleAndLinksOpenThePolicies() throws Exception {
        Activity welcome = AppHost.start(new Intent(AppHost.app(), WelcomeActivity.class));
        Map<Integer, String> roles = new HashMap<>();
        roles.put(R.id.welcome_driver_btn, "driver");
        roles.put(R.id.welcome_partner_btn, "partner");
        roles.put(R.id.welcome_customer_btn, "customer");
        // HashMap order is not fixed, but each pass checks the preference and the started intent
        // right after its own click, so the order does not matter.
        for (Map.Entry<Integer, String> role : roles.entrySet()) {
            welcome.findViewById(role.getKey()).performClick();
            // Mode 0 is Context.MODE_PRIVATE; each click overwrites "userType" with the role of
            // the button.
            assertEquals(role.getValue(), AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).getString("userType", null));
            assertEquals(AuthenticationActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        }
        welcome.findViewById(R.id.privacy).performClick();
        // The policy links start view intents whose data is the page address.
        assertEquals("https://vendor.example/privacy.html", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        welcome.findViewById(R.id.terms).performClick();
        assertEquals("https://vendor.example/terms-conditions.html", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRightCodeSignsInAndOpensMain() throws Exception {
        signIn(R.id.welcome_customer_btn, "700000302");
        // Picks up the MainActivity intent that signIn left queued.
        Intent next = AppHost.awaitStarted(1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // The stored username is the number with 254 and no plus, e.g. "254700000302".
        assertEquals("254700000302", AppHost.app().getSharedPreferences("com.callatra.milk.PrefsFile", 0).getString("username", null));
        assertEquals(true, read("Usage/" + uid + "/user_logged_in"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Activity welcome = AppHost.start(new Intent(AppHost.app(), WelcomeActivity.class));
        Activity auth = AppHost.click(welcome, R.id.welcome_customer_btn);
        AppHost.type(auth, R.id.phoneText, "700000303");
        AppHost.click(auth, R.id.continueNextButton);
        String code = PhoneAuthProvider.lastCodeFor("+254700000303");
        // Whichever of two fixed codes differs from the sent one is typed, so the wrong code can
        // never match by chance.
        AppHost.type(auth, R.id.codeText, code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.continueNextButton).performClick();
        AppHost.idle();
        // AppHost.dialog gives "title: message".
        assertEquals("Failed: The verification code entered was invalid", AppHost.dialog());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    private int selfRegistrations() {
        // Counts only the self-registration posts among everything the portal recorded.
        return Collections.frequency(portal.requests(), SELF_REGISTRATION);
    }

    @Test
    public void partnerRegistersWithPictureDocumentAndCarThenADriverLinksToThem() throws Exception {
        int registered = selfRegistrations();
        // Both flags make the form require an ID document and a profile picture before saving.
        ref("AppConstants/require_id_upload").setValue(true);
        ref("AppConstants/require_profile_upload").setValue(true);
        // Toyota is written with two models, so the make and model spinners have entries to pick.
        ref("CarClassification/CarMake/Toyota/Probox").setValue(60.0);
        ref("CarClassification/CarMake/Toyota/Fielder").setValue(70.0);

        signIn(R.id.welcome_partner_btn, "700000311");
        String partner = FirebaseAuth.getInstance().getUid();
        Activity form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
        AppHost.type(form, R.id.name, "Jane Partner");
        leave(form, R.id.name);
        // Leaving the name field has already written it to the user's record.
        assertEquals("Jane Partner", read("Users/" + partner + "/name"));
        AppHost.type(form, R.id.id_number, "22334455");
        leave(form, R.id.id_number);

        form.findViewById(R.id.profile_image).performClick();
        // The profile image click starts the cropper for a result; its intent is run as a real
        // CropImageActivity.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper starts its own picker, answered here with the picture; its result is then
        // passed back to the form as the form's result.
        pick(cropper, PICTURE);
        shadowOf(form).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.idle();
        // The stored URL is a local file: URI.
        assertTrue(String.valueOf(read("Users/" + partner + "/user_profile_image_url")).startsWith("file:"));

        form.findViewById(R.id.upload_id).performClick();
        // The upload dialog offers choices, and item 0 is taken; the picker it starts is answered
        // next.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        pick(form, PICTURE);
        assertEquals("Document uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(read("Users/" + partner + "/user_id_doc_url")).startsWith("file:"));

        // The make is selected first, then Fielder, one of the models written under Toyota above.
        AppHost.select(form, R.id.car_make_spinner, "Toyota");
        AppHost.select(form, R.id.car_model_spinner, "Fielder");
        AppHost.type(form, R.id.car_reg_no, "KDA 123A");
        leave(form, R.id.car_reg_no);
        AppHost.click(form, R.id.save_button);
        // The dialog text is passed as the assertion message, so a failure shows what was shown
        // instead.
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Registration Successful: "));
        assertEquals("partner", read("Users/" + partner + "/user_type"));

        signOut();
        signIn(R.id.welcome_driver_btn, "700000312");
        String driver = FirebaseAuth.getInstance().getUid();
        form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
        AppHost.type(form, R.id.name, "Tom Driver");
        AppHost.type(form, R.id.id_number, "99887766");
        // The driver enters the partner's number as 254 plus the partner's sign-in digits, which
        // links the driver to that partner.
        AppHost.type(form, R.id.phone_number2, "254700000311");
        leave(form, R.id.phone_number2);
        form.findViewById(R.id.profile_image).performClick();
        crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // For the driver, the cropper is skipped and the form gets the picture directly as the
        // crop result.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(PICTURE));
        form.findViewById(R.id.upload_id).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        pick(form, PICTURE);
        AppHost.click(form, R.id.save_button);
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Registration Successful: "));
        // The link is stored as the partner's uid in the driver's parent_id.
        assertEquals(partner, read("Users/" + driver + "/parent_id"));
        // One self-registration each for the partner and the driver.
        assertEquals(registered + 2, selfRegistrations());

        // Saving again: the portal knows the driver's phone, so no second registration is sent.
        form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
        AppHost.click(form, R.id.save_button);
        assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Registration Successful: "));
        assertEquals(registered + 2, selfRegistrations());
    }

    @Test
    public void returningPartnerKeepsTheirPlateAndFindsTheirLogbook() throws Exception {
        // The flag makes the log book upload part of the form.
        ref("AppConstants/require_log_book_upload").setValue(true);
        try {
            signIn(R.id.welcome_partner_btn, "700000321");
            Activity form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
            AppHost.type(form, R.id.car_reg_no, "KDB 777B");
            leave(form, R.id.car_reg_no);
            form.findViewById(R.id.upload_log_book).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            pick(form, PICTURE);

            // A fresh form shows what was saved before: the upload button's label reports the log
            // book.
            form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
            assertEquals("Car log book uploaded", AppHost.texts(form.findViewById(R.id.upload_log_book)).get(0));
            AppHost.type(form, R.id.car_reg_no, "KDB 777B");
            leave(form, R.id.car_reg_no);
            // Entering the same plate again keeps it in the field.
            assertEquals("KDB 777B", AppHost.texts(form.findViewById(R.id.car_reg_no)).get(0));
        } finally {
            // Runs even when an assertion fails, removing the flag this test added.
            ref("AppConstants/require_log_book_upload").setValue(null);
        }
    }

    @Test
    public void partnerSigningInThroughAnotherRoleStillOpensTheForm() throws Exception {
        signIn(R.id.welcome_customer_btn, "700000331");
        String partner = FirebaseAuth.getInstance().getUid();
        // The user signed in through the customer button but is made a partner, with a car record
        // that points to their uid.
        ref("Users/" + partner + "/user_type").setValue("partner");
        Map<String, Object> car = new HashMap<>();
        car.put("user_id", partner);
        car.put("car_make", "Toyota");
        ref("Cars/car-331").updateChildren(car);
        Activity form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
        // The form still opens and shows the signed-in phone as 254 plus the digits.
        assertEquals("254700000331", AppHost.texts(form.findViewById(R.id.phone_number)).get(0));
    }

    @Test
    public void registrationThatTheBackendCannotTakeIsNotMarkedComplete() throws Exception {
        // Saved so the finally block can put back the address, or remove it if it was null.
        Object api = read("AppConstants/core_api_url");
        ref("AppConstants/require_id_upload").setValue(false);
        ref("AppConstants/require_profile_upload").setValue(false);
        try {
            signIn(R.id.welcome_customer_btn, "700000341");
            String customer = FirebaseAuth.getInstance().getUid();
            // The backend is down: the check of the user shows its error once.
            ref("AppConstants/core_api_url").setValue("https://127.0.0.1:9");
            AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
            // The toast text is the assertion message, so a failure shows what was toasted.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("ApiException:"));

            // No backend address: the registration fails, and it is said so.
            ref("AppConstants/core_api_url").setValue(null);
            Activity form = AppHost.start(new Intent(AppHost.app(), RegistrationActivity.class));
            AppHost.type(form, R.id.name, "Ken Customer");
            AppHost.type(form, R.id.id_number, "11223344");
            AppHost.click(form, R.id.save_button);
            assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("Error: "));
            // A failed save leaves completed_registration unset.
            assertEquals(null, read("Users/" + customer + "/completed_registration"));
        } finally {
            ref("AppConstants/core_api_url").setValue(api);
        }
    }

    @Test
    public void categoryTileOpensTheInformationPage() throws Exception {
        // The category grid is started on its own, with no sign-in.
        Activity grid = AppHost.start(new Intent(AppHost.app(), CategoryItems.class));
        // openTile taps the tile that shows this text in rv_id and follows the activity it starts.
        Activity info = AppHost.openTile(grid, "Produits Laitiers");
        assertEquals(UserProfileViewActivity.class, info.getClass());
    }
}
