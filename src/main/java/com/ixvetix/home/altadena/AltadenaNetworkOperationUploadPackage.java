/*
 * Starts a robot software upload by passing the request's "software_package_upload" string to
 * RobotUploadService.startActionUpdateBraava. A malformed request or a missing key goes to
 * handleJsonParseError, and nothing is started. The package size and progress fields are only
 * stored and returned by their accessors; nothing in this class writes them except those setters.
 */
package com.ixvetix.home.altadena;

import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.home.service.RobotUploadService;

import org.json.JSONException;
import org.json.JSONObject;

public class AltadenaNetworkOperationUploadPackage extends AltadenaNetworkOperation {

    private static final String TAG = AltadenaNetworkOperationUploadPackage.class.getName();
    private int mPackageSize;

    public int getPackageSize() {
        return mPackageSize;
    }

    public void setPackageSize(int packageSize) {
        mPackageSize = packageSize;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * Declared below its accessors; it holds 0 until setProgress is called.
     */
    private int mProgress;

    AltadenaNetworkOperationUploadPackage(AltadenaNetworkOperationAttributes attributes, String operationId, String domain, String opCmd, double timeout, NetworkJsonCallback callback) {
        super(attributes, operationId, domain, opCmd, timeout, callback);
    }

    @Override
    protected void startOperation() {
        try {
            JSONObject o = new JSONObject(mJsonRequest);
            String packageToUpload = o.getString("software_package_upload");
            RobotUploadService.startActionUpdateBraava(packageToUpload);
        } catch (JSONException e) {
            handleJsonParseError(e);
        }
    }
}
