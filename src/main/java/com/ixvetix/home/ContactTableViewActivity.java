/*
 * Opens the system dialer or an email composer for customer care and hides the online and serial
 * number rows. init expects the four row fields to be set already, and robotSku to hold the extra
 * if one was given. The subclass below fills both from the layout and the intent before it calls
 * init.
 */
package com.ixvetix.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;

/**
 * Contact customer care about a robot (extra robotSku): call or write to customer care.
 */
public class ContactTableViewActivity extends BaseFragmentActivity {

    String robotSku;

    SelectableRowComponent callListItem;
    SelectableRowComponent emailListItem;
    SelectableRowComponent onlineListItem;
    SelectableRowComponent serialNumberListItem;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        setHeaderTitle(R.string.contact_customer_care);
        callListItem.setHeadingText(R.string.contact_table_call);
        // The tel: and mailto: Uris carry no number or address, so the user fills these in inside
        // the chosen app.
        callListItem.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"))));
        emailListItem.setHeadingText(R.string.contact_table_email);
        // robotSku is read when the row is tapped, and a missing SKU becomes an empty subject
        // rather than null.
        emailListItem.setOnClickListener(v -> open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, robotSku == null ? "" : robotSku)));
        onlineListItem.setVisibility(View.GONE);
        serialNumberListItem.setVisibility(View.GONE);
    }

    private void open(Intent intent) {
        // With no app for the action, startActivity throws ActivityNotFoundException; the catch
        // only logs the action, so the screen stays open.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("ContactTableView", "No app for " + intent.getAction());
        }
    }
}
