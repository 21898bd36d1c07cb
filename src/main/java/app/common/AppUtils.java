package app.common;

import android.app.Activity;
import android.util.Base64;
import android.view.WindowManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Setup shared by the game screens and the check of a purchase's signature.
 */
public final class AppUtils {
    /**
     * Holds only static helpers.
     */
    private AppUtils() {
    }

    /**
     * Called right after setContentView: the game runs full screen.
     */
    public static void initActivity(Activity activity) {
        // The flag passed as both value and mask sets only the full screen bit, and leaves the
        // other window flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the given
     * base64 X.509 public key. A key that cannot be read throws IOException; an empty purchase or
     * a signature that is not base64 is refused.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        PublicKey key;
        try {
            // The key is parsed before the other inputs are checked. A bad key therefore throws
            // even when the data or signature is empty.
            byte[] encodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new IOException("Invalid public key", e);
        }
        if (signedData == null || signedData.isEmpty() || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // UTF-8 is always supported, so the UnsupportedEncodingException that getBytes
            // declares is never thrown here.
            verifier.update(signedData.getBytes("UTF-8"));
            // A malformed signature makes verify throw SignatureException, which the catch turns
            // into false.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }
}
