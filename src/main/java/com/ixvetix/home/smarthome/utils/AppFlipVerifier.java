/*
 * Checks that an app launching this one is on a fixed allow-list and is signed by the expected
 * certificate, and reports the result through a callback. verifyCallingApp first rejects a null
 * package. It then matches the package name against VALID_CALLERS, and only if that passes does it
 * read the package's first signing certificate from PackageManager. It hashes that certificate
 * with SHA-256 and compares the colon-separated hex text with the stored value. Each failing step
 * reports one error through sendError and ends the chain, and onValidCaller runs only when both
 * checks pass.
 */
package com.ixvetix.home.smarthome.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppFlipVerifier {
    private static final String LOG_TAG = LogUtils.generateLogTagName("AppFlipVerifier");

    /**
     * Maps each allowed package name to the SHA-256 fingerprint of its signing certificate,
     * written as uppercase hex byte pairs joined by colons, so it can be compared as a string with
     * the output of convertByteToHex.
     */
    private static final Map<String, String> VALID_CALLERS = new HashMap<>();
    static {
        // AppFlip
        VALID_CALLERS.put(
                "com.google.samples.ejf.appflipdriver",
                "8C"+":"+"6E"+":"+"EA"+":"+"BF"+":"+"9C"+":"+"2B"+":"+
                        "CB"+":"+"7A"+":"+"BE"+":"+"F0"+":"+"CA"+":"+"59"+":"+"0E"+":"+
                        "A3"+":"+"E0"+":"+"CD"+":"+"AE"+":"+"86"+":"+"58"+":"+"72"+":"+
                        "D5"+":"+"43"+":"+"14"+":"+"B1"+":"+"A8"+":"+"57"+":"+"52"+":"+
                        "23"+":"+"2E"+":"+"1D"+":"+"53"+":"+"4E");
        // Google app
        VALID_CALLERS.put(
                "com.google.android.googlequicksearchbox",
                "F0"+":"+"FD"+":"+"6C"+":"+"5B"+":"+"41"+":"+"0F"+":"+"25"+":"+"CB"+":"+
                        "25"+":"+"C3"+":"+"B5"+":"+"33"+":"+"46"+":"+"C8"+":"+"97"+":"+
                        "2F"+":"+"AE"+":"+"30"+":"+"F8"+":"+"EE"+":"+"74"+":"+"11"+":"+
                        "DF"+":"+"91"+":"+"04"+":"+"80"+":"+"AD"+":"+"6B"+":"+"2D"+":"+
                        "60"+":"+"DB"+":"+"83");
        // Google Assistant
        VALID_CALLERS.put(
                "com.google.android.apps.googleassistant",
                "F0"+":"+"FD"+":"+"6C"+":"+"5B"+":"+"41"+":"+"0F"+":"+"25"+":"+"CB"+":"+
                        "25"+":"+"C3"+":"+"B5"+":"+"33"+":"+"46"+":"+"C8"+":"+"97"+":"+
                        "2F"+":"+"AE"+":"+"30"+":"+"F8"+":"+"EE"+":"+"74"+":"+"11"+":"+
                        "DF"+":"+"91"+":"+"04"+":"+"80"+":"+"AD"+":"+"6B"+":"+"2D"+":"+
                        "60"+":"+"DB"+":"+"83");
    }

    /**
     * Interface for AppFlip callback. Must handle error or success responses.
     */
    public interface AppFlipCallback {
        /**
         * A verifyCallingApp call delivers at most one error, because every failing check returns
         * right after reporting it.
         */
        void onError(int type, int code, String message);
        void onValidCaller();
    }

    /**
     * May be null: verifyCallingApp and sendError both check it, so a verifier built without a
     * callback still runs the checks but reports nothing.
     */
    private AppFlipCallback mCallbackDelegate;

    public AppFlipVerifier(AppFlipCallback callback) {
        mCallbackDelegate = callback;
    }

    /**
     * Validations that the calling application is from an expected source. This checks both the
     * package name and the signature.
     */
    public void verifyCallingApp(Context context, String originatingPackage) {
        if (originatingPackage == null) {
            sendError(1, 1,
                    "Calling package null. Use startForResult().");
            return;
        }
        // The && order matters: isValidCertificate calls VALID_CALLERS.get(originatingPackage)
        // without a null check, so it must run only after the package has been found in the map.
        if (isValidLaunchingPackage(originatingPackage)
                && isValidCertificate(context, originatingPackage)) {
            if (mCallbackDelegate != null) {
                mCallbackDelegate.onValidCaller();
            }
        }
    }

    private boolean isValidLaunchingPackage(String originatingPackage) {
        Log.d(LOG_TAG, "Verify calling package: %s...", originatingPackage);

        // Verify source package is allowed by us.
        boolean isKnownSource = false;
        // A linear scan with the same result as VALID_CALLERS.containsKey; the match is exact and
        // case-sensitive.
        for (Iterator<String> it = VALID_CALLERS.keySet().iterator(); it.hasNext(); ) {
            String callerPackage = it.next();
            if (callerPackage.equals(originatingPackage)) {
                isKnownSource = true;
                break;
            }
        }

        if (!isKnownSource) {
            Log.e(LOG_TAG, "Failed to find valid source package.");
            sendError(1, 8,
                    "Invalid client package");
            return false;
        }

        return true;
    }

    private boolean isValidCertificate(Context context, String originatingPackage) {
        Log.d(LOG_TAG, "Verify calling package signature...");
        PackageManager packageManager = context.getPackageManager();
        String hash;
        try {
            // Android P and later read the signer through SigningInfo, older releases through the
            // deprecated GET_SIGNATURES field. Both paths return the first signer's bytes only, or
            // null after they have already reported an error.
            byte[] signature = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? getSignatureByteArray(packageManager, originatingPackage)
                    : getSignatureByteArrayDeprecated(packageManager, originatingPackage);
            if (signature == null) {
                return false;
            }
            InputStream is = new ByteArrayInputStream(signature);
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            X509Certificate cert = (X509Certificate)certFactory.generateCertificate(is);

            // Hashes the certificate's DER encoding, which gives a 32-byte digest, rendered as 32
            // hex pairs separated by 31 colons.
            hash = convertByteToHex(MessageDigest.getInstance("SHA-256").digest(cert.getEncoded()));

        } catch (CertificateException e) {
            Log.e(LOG_TAG, "Failure to get certificate factory: " + e.getMessage());
            e.printStackTrace();
            sendError(1, 5,
                    "Could not retrieve certificate factory.");
            return false;
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "Failure to retrieve signature: " + e.getMessage());
            e.printStackTrace();
            sendError(1, 5,
                    "Could not process client certificate.");
            return false;
        }

        // get cannot return null here because the package already passed isValidLaunchingPackage;
        // the comparison is case-sensitive, which is why convertByteToHex upper-cases its output.
        boolean isSignatureMatched = VALID_CALLERS.get(originatingPackage).equals(hash);
        if (!isSignatureMatched) {
            sendError(1, 8,
                    "Client certificate failed to match expected.");
        }
        return isSignatureMatched;
    }

    @SuppressWarnings("deprecation")
    private byte[] getSignatureByteArrayDeprecated(PackageManager packageManager, String originatingPackage) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(originatingPackage,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first entry is used, so a package with several signers is judged by that
            // one alone.
            return signatures[0].toByteArray();
        } catch (NameNotFoundException e) {
            Log.e(LOG_TAG, "Failure to get package info: " + e.getMessage());
            e.printStackTrace();
            sendError(1, 9, "Could not get client package.");
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private byte[] getSignatureByteArray(PackageManager packageManager, String originatingPackage) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(originatingPackage,
                    PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
            return signatures[0].toByteArray();
        } catch (NameNotFoundException e) {
            Log.e(LOG_TAG, "Failure to get package info: " + e.getMessage());
            e.printStackTrace();
            sendError(1, 9, "Could not get client package.");
            return null;
        }
    }

    private String convertByteToHex(byte[] bytes) {
        // Null or empty input yields an empty string, which equals none of the stored
        // fingerprints.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        int lastIndex = bytes.length - 1;
        Formatter formatter = new Formatter();
        // Writes every byte except the last followed by a colon, then the last byte alone, so
        // there is no trailing separator. %02x prints a negative byte as its unsigned value:
        // {0x0A, (byte)0xFF} gives "0a:ff", upper-cased to "0A:FF".
        for (int i = 0; i < lastIndex; i++) {
            formatter.format("%02x:", bytes[i]);
        }
        formatter.format("%02x", bytes[lastIndex]);
        return formatter.toString().toUpperCase();
    }

    private void sendError(int type, int code, String message) {
        if (mCallbackDelegate != null) {
            mCallbackDelegate.onError(type, code, message);
        }
    }
}
