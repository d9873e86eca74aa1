// Stand-in for Firebase Authentication (PhoneAuthProvider): the "SMS" with the code is printed to System.out.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {

    private static final SecureRandom random = new SecureRandom();
    // verification id -> {phone number, code}
    private static final Map<String, String[]> sent = new ConcurrentHashMap<>();
    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        sent.put(verificationId, new String[]{options.phoneNumber, code});
        lastCodes.put(options.phoneNumber, code);
        System.out.println("[auth] SMS to " + options.phoneNumber + ": " + code);
        new Handler(Looper.getMainLooper()).post(
                () -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    // For tests: the last code sent to this number, or null.
    public static String lastCodeFor(String phoneNumber) {
        return lastCodes.get(phoneNumber);
    }

    // The phone number the credential proves, or null when its code is not the one sent.
    static String phoneFor(PhoneAuthCredential credential) {
        String[] s = credential.verificationId == null ? null : sent.get(credential.verificationId);
        return s != null && s[1].equals(credential.smsCode) ? s[0] : null;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
