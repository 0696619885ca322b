/*
 * ListView adapter that shows each TroubleshootingItem as a selectable row with its topic as the
 * heading and a forward arrow. Tapping a row starts TroubleshootingSetup2Activity_ through its
 * intent builder, passing the item's topic and answer.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.TroubleshootingSetup2Activity_;
import com.ixvetix.home.model.TroubleshootingItem;

import java.util.List;

@Deprecated
public class TroubleshootingAdapter extends ArrayAdapter<TroubleshootingItem> {

    private Context ctx;

    public TroubleshootingAdapter(Context context, int resId, List<TroubleshootingItem> items) {
        super(context, resId, items);
        ctx = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; a new row is inflated only when the list has none to
        // offer.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.selectable_row_list_item, parent, false);
        }

        final TroubleshootingItem item = getItem(position);

        SelectableRowComponent selectableRow = (SelectableRowComponent) convertView.findViewById(R.id.selectableRow);
        selectableRow.setHeadingText(item.topic);

        Drawable arrow = ContextCompat.getDrawable(ctx, R.drawable.ic_arrow_forward);
        selectableRow.setEndImage(arrow);

        // The listener is replaced on every call, so a reused row always opens the item at its
        // current position.
        selectableRow.setOnClickListener(v -> {
            TroubleshootingSetup2Activity_.intent(ctx)
                    .topic(item.topic)
                    .answer(item.answer)
                    .start();
        });

        return convertView;
    }
}
