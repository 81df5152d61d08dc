// Stand-in for Firebase Authentication's PhoneAuthProvider (com.google.firebase.auth): issues a
// six-digit code for a phone number. No SMS is sent: the code is written to the log under the tag
// "FirebaseAuth", and the callbacks hear at once that it was sent.
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[0-9]{7,15}")) {
            options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        options.auth.issued.put(verificationId, new String[]{options.phoneNumber, code});
        Log.i("FirebaseAuth", "Verification code for " + options.phoneNumber + ": " + code);
        options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
