package com.ixvetix.home.util;

import android.net.Uri;
import android.os.AsyncTask;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.WebServiceFirmwareDataCallback;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.filesystem.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Simple utility class for downloading data from remote urls.
 */
public class DownloadUtils {

    /**
     * Plain class name as tag, not the LogUtils-generated form.
     */
    private static final String LOG_TAG = DownloadUtils.class.getSimpleName();
    /**
     * Milliseconds; applies only to connecting, since no read timeout is set.
     */
    private static final int HTTP_CONNECTION_TIMEOUT = 8000;
    /**
     * Copy buffer size in bytes; it bounds the memory used per read, not the file size.
     */
    private static final int INPUT_STREAM_DATA_CHUNK_SIZE = 4096;

    //--Firmware Download Methods and Classes-------------------------------------------------------

    /**
     * Downloads firmware data for the given url and invokes the callback with the data.
     * @param firmwareDataUrl   The url to download the firmware data from.
     * @param callback          Callback to invoke with the result of the firmware download request.
     */
    public static void downloadFirmwareWithCallback(String firmwareDataUrl,
        WebServiceFirmwareDataCallback callback) {

        FirmwareDownloadTask downloadTask = new FirmwareDownloadTask(callback);
        // Returns immediately; the callback fires later on a separate thread.
        downloadTask.execute(firmwareDataUrl);
    }


    //--Privates------------------------------------------------------------------------------------

    private static class FirmwareDownloadTask extends AsyncTask<String, Void, byte[]> {

        private WebServiceFirmwareDataCallback mCallback;

        public FirmwareDownloadTask(WebServiceFirmwareDataCallback callback) {
            mCallback = callback;
        }

        @Override
        protected byte[] doInBackground(String... params) {

            byte[] firmwareData = null;

            // Exactly one URL is expected; any other count reports failure through the callback.
            if (params.length != 1) {
                return null;
            }

            firmwareData = downloadData(params[0]);

            return firmwareData;
        }

        @Override
        protected void onPostExecute(byte[] data) {
            super.onPostExecute(data);

            // With no callback the download still runs, but its result is discarded.
            if (mCallback == null) {
                return;
            }

            // onPostExecute runs on the main thread; the callback is moved to a new thread, so
            // callback code must not touch views directly.
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {

                    // The data is null or empty if something went wrong.
                    if (data == null || data.length == 0) {
                        Log.d(LOG_TAG, "Download failed.");
                        mCallback.onFirmwareDataFailure();
                    } else {
                        Log.d(LOG_TAG, "Download successful.");
                        mCallback.onFirmwareDataReceived(data);
                    }
                }
            });
            t.start();
        }
    }

    /**
     * Downloads data from the given url.  This method is synchronous and should not be run on the main thread.
     * @param downloadUrl   The url to download data from
     * @return              The downloaded data.
     */
    private static byte[] downloadData(String downloadUrl) {

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File outputFile = null;

        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(HTTP_CONNECTION_TIMEOUT);
            connection.connect();
            // HttpURLConnection throws here for error statuses of 400 and up, so those end in the
            // catch and return null.
            inputStream = connection.getInputStream();

            // Create a temp file, read down all the bytes and read it off disk, then return the byte array.
            Uri uri = Uri.parse(downloadUrl);
            String filename = uri.getLastPathSegment();
            Log.d(LOG_TAG, "Starting to download file: " + filename);
            // A URL with no path segment yields null; the finally block still closes the stream
            // and disconnects.
            if (filename == null) {
                return null;
            }
            // A null suffix gives the default ".tmp"; the file goes in the app's private files
            // directory.
            outputFile = File.createTempFile(filename, null, AppUtils.getApp().getFilesDir().getAbsoluteFile());
            outputStream = new FileOutputStream(outputFile);

            // Download file in a stream.
            byte[] dataStream = new byte[INPUT_STREAM_DATA_CHUNK_SIZE];
            // read() returns -1 at end of stream; only len bytes are written, since the last chunk
            // is usually partial.
            for (int len; (len = inputStream.read(dataStream)) != -1;) {
                outputStream.write(dataStream, 0, len);
            }

        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not download and read file: " + e.getLocalizedMessage());
            if (outputFile != null) {
                outputFile.delete();
            }
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "Failed to close stream: " +  e.getMessage());
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only when the copy loop finished; every error path has already returned null.
        if (outputFile != null) {
            File file = outputFile;
            String filePath = file.getPath();
            byte[] outputData = FileUtils.readDataFromFile(filePath);

            // Clean up the temp file.
            outputFile.delete();

            return outputData;
        }

        return null;
    }
}
