// Stand-in for Firebase Authentication (com.google.firebase.auth), not served here: a local sign-in
// service for phone numbers. Signing in with a credential succeeds when its code is the one issued for
// its verification id by PhoneAuthProvider.verifyPhoneNumber.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Verification id to the phone number and the code issued for it. */
    final Map<String, String[]> issued = new ConcurrentHashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] phoneAndCode = issued.get(credential.verificationId);
        if (phoneAndCode == null || !phoneAndCode[1].equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."));
        }
        issued.remove(credential.verificationId);
        return Tasks.forResult(new AuthResult(new FirebaseUser(phoneAndCode[0])));
    }
}
