/*
 * Reads a firmware package file into memory and hands it to the AltadenaCoreAdapter singleton on
 * the IntentService worker thread. The Application must be stored through setApp before
 * startActionUpdateBraava can start the service. The reference is weak, so if the Application is
 * gone the request is logged and dropped. onHandleIntent ignores any intent that lacks the update
 * action.
 */
package com.ixvetix.home.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.ixvetix.common.logging.Log;
import com.ixvetix.home.altadena.AltadenaCoreAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;

/**
 * Uploads a software package file to a robot off the main thread: an Altadena robot's firmware
 * image goes over BLE through AltadenaCoreAdapter.
 */
public class RobotUploadService extends IntentService {
    private static final String TAG = "RobotUploadService";
    static final String ACTION_UPDATE_BRAAVA = "com.ixvetix.home.service.action.UPDATE_BRAAVA";
    static final String EXTRA_PACKAGE = "com.ixvetix.home.service.extra.PACKAGE";
    /**
     * Starts empty, so a start request made before setApp is only logged.
     */
    private static WeakReference<Application> sApp = new WeakReference<>(null);

    public RobotUploadService() {
        super("RobotUploadService");
    }

    public static void setApp(Application app) {
        sApp = new WeakReference<>(app);
    }

    public static void startActionUpdateBraava(String packagePath) {
        Application app = sApp.get();
        if (app == null) {
            Log.e(TAG, "No application to start the upload of " + packagePath);
            return;
        }
        app.startService(new Intent(app, RobotUploadService.class).setAction(ACTION_UPDATE_BRAAVA)
                .putExtra(EXTRA_PACKAGE, packagePath));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_UPDATE_BRAAVA.equals(intent.getAction())) return;
        String packagePath = intent.getStringExtra(EXTRA_PACKAGE);
        try {
            // A missing extra makes new File(null) throw a NullPointerException, which the
            // RuntimeException branch logs like an unreadable file.
            byte[] image = Files.readAllBytes(new File(packagePath).toPath());
            // A false result is logged as no connected robot, and the image is not sent again.
            if (!AltadenaCoreAdapter.getInstance().updateFirmware(image)) {
                Log.e(TAG, "No connected Altadena robot for " + packagePath);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Could not read " + packagePath + ": " + e.getMessage());
        }
    }
}
