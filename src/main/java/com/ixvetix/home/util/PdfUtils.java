/*
 * Shows a PDF from a URL. When an installed app handles application/pdf, it downloads the file
 * through DownloadManager and opens it locally; otherwise it offers to open the URL in the Google
 * Drive web viewer. showPdfUrl picks the route with isPdfSupported. The download path registers a
 * receiver that waits for the completion broadcast of its own download id, reads the status, and
 * on success passes the local URI to openPdf. openPdf converts file URIs to FileProvider content
 * URIs before launching the viewer.
 */
package com.ixvetix.home.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixvetix.common.logging.Log;
import com.ixvetix.home.R;

import java.io.File;

/**
 * Utility class to open PDF
 */
public class PdfUtils {
    private static final String LOG_TAG = "PdfUtils";
    public static final String PDF_MIME_TYPE = "application/pdf";
    private static final String HTML_MIME_TYPE = "text/html";
    private static final String PDF_FILE_SUFFIX = ".pdf";

    /**
     * Show a PDF from the url
     */
    public static void showPdfUrl(Context context, String pdfUrl) {
        if (isPdfSupported(context)) {
            downloadAndOpenPdf(context, pdfUrl);
        } else {
            askToOpenPdfThroughGoogleDrive(context, pdfUrl);
        }
    }

    /**
     * Download and show a PDF file locally
     */
    public static void downloadAndOpenPdf(Context context, String pdfUrl) {
        int startSlashIndex = pdfUrl.lastIndexOf("/") + 1;
        String fileName = pdfUrl.substring(startSlashIndex);
        int endPdfIndex = fileName.indexOf(PDF_FILE_SUFFIX) + PDF_FILE_SUFFIX.length();
        fileName = fileName.substring(0, endPdfIndex);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The file is saved under that name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long enqueuedId = downloadManager.enqueue(request);

        // The receiver is registered for every download-complete broadcast. RECEIVER_EXPORTED is
        // needed because those broadcasts come from DownloadManager, outside this app.
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Completions of other downloads are ignored, and the receiver stays registered
                // for them.
                if (downloadId != enqueuedId) {
                    return;
                }
                // The receiver unregisters before querying, so the status for this download is
                // handled once.
                context.unregisterReceiver(this);
                // try-with-resources closes the cursor. Any exception during the query or open is
                // logged with the URL and swallowed.
                try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            // Only success opens the file, and failure shows a toast. Any other
                            // status, or a null local URI, does nothing.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if (uriString != null) {
                                    openPdf(context, Uri.parse(uriString));
                                }
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                Toast.makeText(context, context.getString(R.string.unable_to_load_help_pop_up), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.getGlobalLogger().w(LOG_TAG, "Failed to download PDF from URL " + pdfUrl);
                    ex.printStackTrace();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    private static final String GOOGLE_DRIVE_PDF_READER_PREFIX = "https://drive.google.com/viewer?url=";

    /**
     * Show a dialog to ask to open PDF through Google Drive PDF Reader web application
     */
    public static void askToOpenPdfThroughGoogleDrive(final Context context, final String pdfUrl) {
        // The No button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.pdf_show_online_dialog_title)
                .setMessage(R.string.pdf_show_online_dialog_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPdfThroughGoogleDrive(context, pdfUrl);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Open PDF through Google Drive PDF Reader web application
     */
    public static void openPdfThroughGoogleDrive(Context context, String pdfUrl) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        // The PDF address is appended encoded, becoming the viewer's url parameter.
        webIntent.setDataAndType(Uri.parse(GOOGLE_DRIVE_PDF_READER_PREFIX + Uri.encode(pdfUrl)), HTML_MIME_TYPE);
        context.startActivity(webIntent);
    }

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private PdfUtils() {
    }

    /**
     * Open a PDF from the uri
     */
    public static void openPdf(Context context, Uri uri) {
        if (uri != null) {
            // Rewrite a file uri to a content uri, otherwise keep the same uri
            Uri pdfUri = uri;
            if ("file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                pdfUri = FileProvider.getUriForFile(context, "com.ixvetix.home.help.provider", file);
            }
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, PDF_MIME_TYPE);
            // setFlags replaces any existing flags with read permission for the viewer. NEW_TASK
            // is then added because the context may not be an Activity, for example the receiver's
            // context.
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.unable_to_load_help_pop_up), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Check if PDF reader is supported in this Android OS
     */
    public static boolean isPdfSupported(Context context) {
        // Resolves a typed intent with no data; the result is true when at least one activity
        // handles application/pdf.
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setType(PDF_MIME_TYPE);
        return pdfIntent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isValidPdfUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String lastPathSegment = url.substring(url.lastIndexOf("/") + 1);

        return lastPathSegment.indexOf(PDF_FILE_SUFFIX) > 0;
    }
}
