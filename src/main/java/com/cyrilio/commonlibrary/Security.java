/*
 * Verifies a store signature over purchase data using java.security. The Base64 public key is
 * decoded into an RSA key, the data's bytes are fed to a SHA1withRSA verifier, and the Base64
 * signature is checked against them.
 */
package com.cyrilio.commonlibrary;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks that purchase data was signed by the store. */
public class Security {

    /**
     * True when signature (Base64, SHA1withRSA) verifies signedData against the X.509 RSA public
     * key in base64PublicKey; false when any of them is empty.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A malformed key, bad Base64 or an unavailable algorithm all give false instead of an
            // exception.
            return false;
        }
    }
}
