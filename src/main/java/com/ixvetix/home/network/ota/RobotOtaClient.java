/*
 * Runs a local over-the-air firmware update against a robot over HTTPS, keeping one client per
 * robot id in a static map. getInstance rebuilds the Basic authorization header from the robot's
 * stored password on every lookup. On first use it also loads a keystore from app resources to
 * build the secure connection factory, so setApp must be called before the first getInstance.
 * Callers run prepareForPackageUpload first, which POSTs and then polls the control path until
 * each returns 200, and only then sendPackageData, which buffers the whole package and POSTs it to
 * the download path. The meta mode flag switches both paths to their meta variants at request
 * time.
 */
package com.ixvetix.home.network.ota;

import android.accounts.NetworkErrorException;
import android.util.Base64;

import com.google.gson.Gson;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.LegacyAssetData;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.network.exceptions.PasswordException;
import com.ixvetix.core.platform.network.session.SecureWifiConnectionFactory;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Instances come only from getInstance; the private constructor leaves all setup to resetRobot.
 */
public class RobotOtaClient {

    /**
     * Retry budgets: with RETRY_DELAY of 1000 ms slept after each miss, the POST phase waits at
     * most about 65 seconds and the GET phase about 180 seconds, plus the time the requests
     * themselves take.
     */
    public static final int OTACTL_POST_TRIES = 65;
    public static final int OTACTL_GET_TRIES = 180;
    public static final int RETRY_DELAY = 1000; // milliseconds

    /**
     * Each path has a meta variant, picked by mMetaOtaMode when the request is built.
     */
    private static final String OTACTL_PATH = "otactl";
    private static final String OTADL_PATH = "otadl";
    private static final String META_OTACTL_PATH = "motactl";
    private static final String META_OTADL_PATH = "motadl";
    private static final int ROBOT_PASSWORD_LENGTH = 16;
    private static final String authHeader = "Authorization";

    private static final String TAG = "RobotOtaClient";
    /**
     * Keyed by robot id; entries are never removed here, so a client and its connection factory
     * live as long as the class.
     */
    private static final Map<String, RobotOtaClient> INSTANCES = new HashMap<>();
    /**
     * Set once by setApp and held weakly; it is read only when the connection factory is first
     * built.
     */
    private static WeakReference<IRobotApplication> mAppReference;

    // constants
    private static final int robotPort = 443;
    private static final int kHttpReadBufferSize = 256;
    /**
     * The short timeout covers control requests; the 60 minute one is used only for a POST that
     * carries package bytes (see sendLocalOtaCommand).
     */
    private static final int kOtaCommandTimeout = 10 * 1000; // 10 second timeout
    private static final int kFileSendTimeout = 60 * 60 * 1000; // 60 minute timeout

    // member variables
    private final Gson gson = new Gson();
    private String robotBlid;
    private String base64EncodedCredentials;
    /**
     * Set only after both control phases succeed and cleared before each upload, so one successful
     * prepare allows one upload.
     */
    private boolean mIsReadyForPackageUpload; // true if Roomba says it is ready for package download
    private boolean mMetaOtaMode; // true if performing Meta OTA
    /**
     * Null until setup in resetRobot succeeds; every request checks it and throws
     * NetworkErrorException while it is null.
     */
    private SecureWifiConnectionFactory mWifiConnectionFactory;

    private RobotOtaClient() {
    }

    /**
     * Runs on every getInstance, so a changed stored password is picked up; a null password is
     * written back to the asset data as empty before encoding.
     */
    private void resetRobot(String robotBlid) {
        LegacyAssetData legacyAssetData = RegistryService.getInstance().getUpdateUIService(robotBlid).getLegacyAssetData();

        if (legacyAssetData.getAssetPassword() == null) {
            legacyAssetData.setAssetPassword(""); // default robot wifi password to blank string if null
        }
        this.robotBlid = robotBlid;
        // HTTP Basic header built from "user:" plus the password, Base64 without line breaks; it
        // is rebuilt each call, unlike the factory below.
        base64EncodedCredentials = "Basic " + Base64.encodeToString(("user:" + legacyAssetData.getAssetPassword()).getBytes(), Base64.NO_WRAP);
        // The factory is built once per client and stays bound to the robot id passed on that
        // first call.
        if (mWifiConnectionFactory == null) //Only do this part the first time an ota operation is invoked
        {
            IRobotApplication appCxt = mAppReference.get();
            // If the app is gone or the keystore fails to load, the factory stays null, and the
            // next getInstance tries the setup again.
            if (appCxt == null) {
                Log.e(TAG, "Null App Encountered. Cannot set up local OTA for " + robotBlid);
                return;
            }
            try {
                KeyStore ks = KeyStore.getInstance("BKS");
                InputStream keystoreInput = appCxt.getResources().openRawResource(R.raw.irobotkeystore);
                ks.load(keystoreInput, appCxt.getString(R.string.lss_cert_password).toCharArray());
                keystoreInput.close();
                mWifiConnectionFactory = new SecureWifiConnectionFactory(ks, "roomba", this.robotBlid);
            } catch (Exception e) {
                Log.e(TAG, "Exception while creating Secure Wi-Fi Connection Factory for local OTA: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the cached client for the id, creating and caching it on first use; either way
     * resetRobot runs so the credentials are current.
     */
    public static RobotOtaClient getInstance(String blid) {
        RobotOtaClient client = null;
        if (INSTANCES.containsKey(blid)) {
            client = INSTANCES.get(blid);
            client.resetRobot(blid);
        } else {
            client = new RobotOtaClient();
            client.resetRobot(blid);
            INSTANCES.put(blid, client);
        }
        return client;
    }

    /**
     * Only the first application passed is kept; later calls are ignored.
     */
    public static void setApp(IRobotApplication theApp) {
        if (mAppReference == null) {
            mAppReference = new WeakReference<>(theApp);
        }
    }

    public boolean isMetaOtaMode() {
        return mMetaOtaMode;
    }

    public void setMetaOtaMode(boolean val) {
        mMetaOtaMode = val;
    }

    // These methods block, so run them in an async thread
    // returns HTTP response code
    public int prepareForPackageUpload() {
        // Returns the last HTTP status when a phase runs out of tries. For example, if all 65
        // POSTs return 503, the method returns 503 and the GET phase never starts.
        int status = 0;
        mIsReadyForPackageUpload = false;
        try {
            for (int i = OTACTL_POST_TRIES; i > 0; i--) {
                // This POST treats 500 and 503 as retryable; any other non-200 code throws, which
                // ends retrying at once.
                status = postLocalOtaControl();
                Log.i(TAG, "Post otactl returned " + status);
                if (status == HttpURLConnection.HTTP_OK) // everything worked
                {
                    break;
                } else {
                    Thread.sleep(RETRY_DELAY); // delay before retrying
                }
            }

            if (status != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Could not post otactl");
                return status;
            }

            for (int i = OTACTL_GET_TRIES; i > 0; i--) {
                // GET otactl
                status = getLocalOtaControl();
                Log.i(TAG, "Get otactl returned " + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    break;
                } else {
                    Thread.sleep(RETRY_DELAY);
                }
            }
            if (status != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Did not get otactl OK.");
                return status;
            }
        } catch (InterruptedException | PasswordException | NetworkErrorException | IOException e) {
            // Any exception, including 401 surfacing as PasswordException or an interrupt during
            // the sleep, reports 0 and leaves the ready flag false.
            Log.e(TAG, "prepareForPackageUpload exception: " + e.getMessage());
            return 0;
        }
        // Reached only when both phases ended with 200.
        mIsReadyForPackageUpload = true;
        return status;
    }

    // returns HTTP response code
    public int sendPackageData(InputStream inStream) {
        // Refuses with 0 unless prepareForPackageUpload succeeded since the last upload; the flag
        // is cleared before sending, so a failed upload needs a fresh prepare.
        if (!mIsReadyForPackageUpload) {
            return 0;
        }
        mIsReadyForPackageUpload = false;
        int status = 0;
        try {
            // post otadl
            DataInputStream readStream = new DataInputStream(inStream);
            // The whole stream is read into memory in 256-byte chunks because the package goes out
            // as one byte array in a single POST body; inStream is not closed here.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[kHttpReadBufferSize];
            int bytesRead;
            while ((bytesRead = readStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, bytesRead);
            }
            byte[] rawData = buffer.toByteArray();
            // Non-null data makes sendLocalOtaCommand use the 60 minute timeout.
            status = postLocalOtaDownload(rawData);
            Log.i(TAG, "Post otadl returned " + status);
        } catch (PasswordException | NetworkErrorException | IOException e) {
            Log.e(TAG, "sendPackageData exception: " + e.getMessage());
        }

        return status;
    }

    private int postLocalOtaControl() throws PasswordException, SSLException, NetworkErrorException {
        return sendLocalOtaCommand(mMetaOtaMode ? META_OTACTL_PATH : OTACTL_PATH, true, null, true);
    }

    private int getLocalOtaControl() throws PasswordException, SSLException, NetworkErrorException {
        return sendLocalOtaCommand(mMetaOtaMode ? META_OTACTL_PATH : OTACTL_PATH, false, null, false);
    }

    private int postLocalOtaDownload(byte[] otadlData) throws PasswordException, SSLException, NetworkErrorException {
        return sendLocalOtaCommand(mMetaOtaMode ? META_OTADL_PATH : OTADL_PATH, true, otadlData, false);
    }

    /**
     * Picks the timeout, gets a connection for the path from the factory and hands it to
     * sendHttpRequest. Example: the download POST has doOutput true and data, so it gets 3,600,000
     * ms; the control GET gets 10,000 ms.
     */
    private int sendLocalOtaCommand(String path, boolean doOutput, byte[] localOtaData, boolean anticipateFailure) throws NetworkErrorException, SSLException, PasswordException {
        HttpsURLConnection connection = null;

        int timeOut;
        if (doOutput && localOtaData != null) {
            timeOut = kFileSendTimeout;
        } else {
            timeOut = kOtaCommandTimeout;
        }

        if (mWifiConnectionFactory == null) {
            throw new NetworkErrorException("Secure connection factory is not set up.");
        }
        connection = mWifiConnectionFactory.getUrlConnection(path, timeOut);
        if (connection == null) {
            throw new NetworkErrorException("Could not open a URL connection to robot.");
        }
        connection.setDoOutput(doOutput);
        connection.setRequestProperty("Content-Type", "binary");
        return sendHttpRequest(connection, localOtaData, anticipateFailure);
    }

    /**
     * Returns 200, 503, or 500 when anticipateFailure is set; any other code throws, 401 as
     * PasswordException and the rest as NetworkErrorException. A TLS or I/O failure resets the
     * factory's network before rethrowing.
     */
    private int sendHttpRequest(HttpsURLConnection connection, byte[] localOtaData, boolean anticipateFailure) throws NetworkErrorException, SSLException, PasswordException {
        String response = null;
        int responseCode = 0;

        try {
            long tStart = System.currentTimeMillis();

            // Credentials go on every request, including the polling GETs.
            connection.setRequestProperty(authHeader, base64EncodedCredentials);

            // With data, writing the body opens the connection; without data, connect is called
            // explicitly.
            if (localOtaData != null) {
                // Send data
                DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
                outStream.write(localOtaData, 0, localOtaData.length);
                outStream.close();
            } else {
                connection.connect();
            }

            // Receive the response from the server
            responseCode = connection.getResponseCode();

            // Read server response if successful
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Put response into a string
                InputStream respStream = connection.getInputStream();
                // The body is read only for 200 and is used just for the debug log.
                StringBuilder responseStringBuilder = new StringBuilder();
                InputStreamReader streamReader = new InputStreamReader(respStream, "UTF-8");
                char[] readBuffer = new char[kHttpReadBufferSize];
                int bytesRead;
                while ((bytesRead = streamReader.read(readBuffer, 0, kHttpReadBufferSize)) != -1) {
                    responseStringBuilder.append(readBuffer, 0, bytesRead);
                }
                streamReader.close();
                response = responseStringBuilder.toString();
            }

            // 503, and 500 when a failure is anticipated, are not treated as errors
            boolean nonErrorResponse = (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_UNAVAILABLE || (anticipateFailure && responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR));
            if (nonErrorResponse) {
                // Timing starts before the auth header is set, so it includes the upload for a
                // package POST; 2500 ms is logged as 2.50.
                float tElapsedSeconds = (float) (System.currentTimeMillis() - tStart) / 1000;
                Locale localeForFormat = Locale.US;
                String debugMessage = String.format(localeForFormat, "Request %s finished in %.2f seconds with %s", connection.getURL().toString(),
                        tElapsedSeconds,
                        response);
                Log.d(TAG, debugMessage);

            } else {
                Log.e(TAG, "HTTPS Error : " + connection.getResponseMessage() + " code " + responseCode);

                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw new PasswordException("Unauthorized exception from https connection");
                } else {
                    throw new NetworkErrorException("HTTPS Error : " + connection.getResponseMessage());
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            // SSLPeerUnverifiedException is a subclass of SSLException, so it must be caught first
            // to keep its type when rethrown.
            Log.e(TAG, "SSLPeerUnverifiedException, restarting http client.");
            mWifiConnectionFactory.resetNetwork();
            Log.remotely(TAG, "SSLPeerUnverifiedException", e);
            throw new SSLPeerUnverifiedException("SSLPeerUnverifiedException " + e.getMessage());
        } catch (SSLException e) {
            Log.e(TAG, "SSLException, restarting http client.");
            mWifiConnectionFactory.resetNetwork();
            Log.remotely(TAG, "SSLException", e);
            throw new SSLException("SSLException " + e.getMessage());

        } catch (IOException e) {
            // Plain I/O errors, including a failure from getOutputStream, surface as
            // NetworkErrorException.
            Log.d(TAG, "IOException in sendHttpRequest");
            mWifiConnectionFactory.resetNetwork();
            throw new NetworkErrorException("Can't write to output : " + e.getMessage());

        } finally {
            // Disconnect runs after success and after every thrown path.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return responseCode;
    }


}
