/*
 * Checks that purchase data was signed with the app's RSA key. The key is Base64-decoded into an
 * X.509 public key, the signature is Base64-decoded, and a SHA1withRSA check runs over the data's
 * bytes. Empty inputs, undecodable signatures and failed checks return false, while a malformed
 * key raises IOException.
 */
package inappbilling;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {

    public static boolean verifySignature(String signedData, String signature) throws IOException {
        // Any empty input returns false before any key or crypto work is done.
        if (TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty("YOUR_BASE64_ENCODED_PUBLIC_KEY")
                || TextUtils.isEmpty(signature)) {
            return false;
        } else {
            PublicKey key;
            try {
                byte[] decodedKey = Base64.decode("YOUR_BASE64_ENCODED_PUBLIC_KEY", 0);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must support RSA, so its absence is treated as
                // unrecoverable.
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                // A key that does not parse is reported as an IOException rather than false, so
                // callers can tell a setup problem from a bad signature.
                throw new IOException("Invalid key specification: " + e);
            }

            byte[] signatureBytes;
            try {
                // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException and
                // counts as an invalid signature.
                signatureBytes = Base64.decode(signature, 0);
            } catch (IllegalArgumentException e) {
                return false;
            }

            try {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(key);
                // The data is checked exactly as given, so any change to it, even whitespace,
                // makes verify return false.
                sig.update(signedData.getBytes());
                if (sig.verify(signatureBytes)) {
                    return true;
                }

                return false;
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                // Key or signature-format problems during verification count as a failed check,
                // not an error.
                return false;
            } catch (SignatureException e) {
                return false;
            }
        }
    }
}
