/*
 * Shows a robot's mission history as selectable two-line rows, keeping at most 30 items.
 * getItemViewType marks an item valid when it exists and has a valid mission id, and invalid
 * otherwise. A valid row shows the start date as its heading and the total duration, with an
 * optional pad status, as its body. Its completion status picks an icon, a content description and
 * an optional second status line, and monitor-mode missions get their own icon set. A click on a
 * valid row passes the mission id, the uid, an added-space flag and a monitor flag to the optional
 * click handler.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.MissionHistoryMapChanges;
import com.ixvetix.core.MissionMonitorMode;
import com.ixvetix.core.RobotMissionHistoryCompletionStatus;
import com.ixvetix.core.RobotMissionHistoryItem;
import com.ixvetix.core.RobotMissionHistoryItemUtil;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.utils.DateTimeUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.model.MissionPrecheckResource;
import com.ixvetix.home.model.RobotErrorCode;
import com.ixvetix.home.model.RobotStatusResolver;
import com.ixvetix.home.util.IRUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;

public class MissionHistoryRecyclerAdapter extends RecyclerView.Adapter<MissionHistoryRecyclerAdapter.MissionHistoryViewHolder>
{
    private static final String LOG_TAG = LogUtils.generateLogTagName("MissionHistoryRecyclerAdapter");

    private final int VALID_DATA_COLOR_RESOURCE = R.color.primary;
    private final int ERROR_DATA_COLOR_RESOURCE = R.color.critical;
    private final int PRECHECK_DATA_COLOR_RESOURCE = R.color.text_light;
    private final int MISSION_COMPLETE_ICON = R.drawable.mission_complete_checkmark;
    private final int MISSION_CANCEL_ICON = R.drawable.cancel_green_icon;
    private final int MISSION_WARNING_ICON = R.drawable.mission_warning_icon;
    private final int MISSION_HM_COMPLETE_ICON = R.drawable.ic_history_hm_complete;
    private final int MISSION_HM_CANCELED_ICON = R.drawable.ic_history_hm_canceled;
    private final int MISSION_HM_ERROR_ICON = R.drawable.ic_history_hm_error;

    private ArrayList<RobotMissionHistoryItem> mHistoryItems = new ArrayList<>();

    private Context mContext;
    private MissionHistoryClickHandler mClickHandler;
    /**
     * Icons are loaded once in the constructor and reused for every row, rather than loaded on
     * each bind.
     */
    private Drawable mMissionCompleteDrawable;
    private Drawable mMissionCancelDrawable;
    private Drawable mMissionWarningDrawable;
    private Drawable mMonitorMissionCompleteDrawable;
    private Drawable mMonitorMissionCanceledDrawable;
    private Drawable mMonitorMissionErrorDrawable;

    public MissionHistoryRecyclerAdapter(Context context, MissionHistoryClickHandler handler)
    {
        this.mContext = context;
        this.mClickHandler = handler;
        mMissionCompleteDrawable = ContextCompat.getDrawable(context, MISSION_COMPLETE_ICON);
        mMissionCancelDrawable = ContextCompat.getDrawable(mContext, MISSION_CANCEL_ICON);
        mMissionWarningDrawable = ContextCompat.getDrawable(mContext, MISSION_WARNING_ICON);
        mMonitorMissionCompleteDrawable = ContextCompat.getDrawable(mContext, MISSION_HM_COMPLETE_ICON);
        mMonitorMissionCanceledDrawable = ContextCompat.getDrawable(mContext, MISSION_HM_CANCELED_ICON);
        mMonitorMissionErrorDrawable = ContextCompat.getDrawable(mContext, MISSION_HM_ERROR_ICON);
    }

    @NonNull
    @Override
    public MissionHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        MissionHistoryViewHolder viewHolder = null;

        switch (viewType)
        {
            case MissionHistoryViewType.ValidItem:
            case MissionHistoryViewType.InvalidItem:
                viewHolder = new MissionHistoryViewHolder(
                        new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_TwoLine_Arrow));
                break;
            default:
                Log.d(LOG_TAG, "Trying to inflate a view type that is not supported.");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MissionHistoryViewHolder holder, final int position)
    {
        // The click listener captures the position as it was at bind time. The lookup goes through
        // getHistoryItem, which returns null for an index outside the list, so a stale position is
        // logged rather than causing a crash.
        holder.mItemRow.setTag(position);
        holder.mItemRow.setOnClickListener(v ->
        {
            // position argument should be aligned with the intended array index (i.e. starting at 0).
            RobotMissionHistoryItem historyItem = getHistoryItem(position);
            if (historyItem == null ||
                getItemViewType(position) == MissionHistoryViewType.InvalidItem)
            {
                Log.d(LOG_TAG, "Mission clicked but invalid at index: " + position);
            }
            else
            {
                Log.d(LOG_TAG, "Mission clicked at index: " + position);

                if (mClickHandler != null)
                {
                    // The flags match what the row displays: added space comes from the
                    // continuous-learning changes, and monitor mode means a non-null mode other
                    // than Invalid.
                    boolean hasAddedSpace = (historyItem.getContinuousLearningChanges() != null
                            && historyItem.getContinuousLearningChanges().contains(MissionHistoryMapChanges.AddedSpace));
                    boolean isIntraMission = ((historyItem.getMonitorMode() != null)
                                              && (historyItem.getMonitorMode() != MissionMonitorMode.Invalid));
                    mClickHandler.onMissionClicked(historyItem.getMissionId(), historyItem.getMissionUid(),
                                                   hasAddedSpace, isIntraMission);
                }
            }
        });

        // Rows are recycled, so every bind first resets the style, colors and visibility. Without
        // this, the disabled heading color of an invalid row would carry over to a valid row
        // reusing it.
        holder.mItemRow.setHeadingTextStyle(R.style.TextStyle_Body_Heavy);
        holder.mItemRow.setHeadingVisibility(View.GONE);
        holder.mItemRow.setHeadingTextColor(R.color.text_dark);
        holder.mItemRow.setBodyTextStyle(R.style.TextStyle_Compact_Heavy);
        holder.mItemRow.setBodyVisibility(View.GONE);
        holder.mItemRow.setBodyTextColor(R.color.text_dark);
        holder.mItemRow.setStartImageVisibility(View.GONE);
        // The end arrow appears only when a click handler exists, since clicks do nothing without
        // one.
        holder.mItemRow.setEndImageVisibility(mClickHandler == null ? View.GONE : View.VISIBLE);

        RobotMissionHistoryItem historyItem;
        Date date;
        switch (getItemViewType(position))
        {
            case MissionHistoryViewType.ValidItem:
                historyItem = getHistoryItem(position);
                // Duration is the sum of running, charging and paused minutes. For example, 45 +
                // 20 + 5 gives 70 minutes, which DateTimeUtils then formats.
                int durationMinutes = historyItem.getMinutesRunning()
                        + historyItem.getMinutesCharging()
                        + historyItem.getMinutesPaused();
                String valueText = DateTimeUtils.getHoursMinutesString(durationMinutes, mContext);
                String headingText = null;
                Drawable imageDrawable = null;

                date = RobotMissionHistoryItemUtil.makeStartDateForItem(historyItem);
                headingText = DateTimeUtils.convertDateToDayOrDateFormat(mContext, date);
                holder.mItemRow.setHeadingText(headingText);

                RobotErrorCode errorCode = RobotErrorCode.get(historyItem.getErrorCode());
                MissionPrecheckResource precheckResource = null;
                // A precheck resource is looked up only for a known error code other than
                // NO_ERROR, and it is used only in the ClockError case below.
                if (errorCode != null && errorCode != RobotErrorCode.NO_ERROR)
                {
                    precheckResource = RobotStatusResolver.getMissionPrecheckResource(errorCode);
                }

                // Add pad status to the final text if present.
                if (!TextUtils.isEmpty(historyItem.getMissionPadStatusId()))
                {
                    String padStatusString = IRUtils.processStringId(
                        mContext, historyItem.getMissionPadStatusId(), null);
                    // In a left-to-right locale the duration comes first, for example "1h 10m |
                    // pad". In a right-to-left locale the pad status is placed first.
                    valueText = String.format(
                        (LocaleUtils.isRtlLocale() ? "%1$s | %2$s" : "%2$s | %1$s"), padStatusString, valueText);
                }

                RobotMissionHistoryCompletionStatus status = historyItem.getCompletionStatus();
                String contentDescription;
                boolean isIntraMission = ((historyItem.getMonitorMode() != null)
                                          && (historyItem.getMonitorMode() != MissionMonitorMode.Invalid));
                if (status != null)
                {
                    String bodyText = null;
                    int bodyTextColorResource = VALID_DATA_COLOR_RESOURCE;
                    switch (status)
                    {
                        case Completed:
                            contentDescription = "completed";
                            // Monitor-mode missions use the HM icon set.
                            imageDrawable = isIntraMission
                                            ? mMonitorMissionCompleteDrawable
                                            : mMissionCompleteDrawable;
                            // The new-space line appears only for non-monitor missions whose
                            // changes include AddedSpace. Otherwise bodyText stays null and the
                            // second line is hidden.
                            if (historyItem.getContinuousLearningChanges() != null
                                && historyItem.getContinuousLearningChanges()
                                .contains(MissionHistoryMapChanges.AddedSpace) && !isIntraMission)
                            {
                                bodyText = mContext.getString(R.string.new_space_found);
                            }
                            break;
                        case Canceled:
                            contentDescription = "cancelled";
                            imageDrawable = isIntraMission
                                            ? mMonitorMissionCanceledDrawable
                                            : mMissionCancelDrawable;
                            bodyText = mContext.getString(R.string.complete_status_6);
                            break;
                        case IncompleteCanReturn:
                            contentDescription = "cancelled";
                            imageDrawable = isIntraMission
                                            ? mMonitorMissionCanceledDrawable
                                            : mMissionCancelDrawable;
                            bodyText = mContext.getString(R.string.complete_status_10);
                            break;
                        case DndEnd:
                        case ReturnHomeEnd:
                            contentDescription = "completed";
                            // These two end states always use the standard complete icon, whatever
                            // the monitor mode.
                            imageDrawable = mMissionCompleteDrawable;
                            bodyText = mContext.getString(R.string.complete_status_11);
                            break;
                        case ClockError:
                            // With a precheck resource, the body shows the canceled reason instead
                            // of the duration, and the icon comes from that resource. bodyText
                            // stays null, so no second line is shown.
                            if (precheckResource != null)
                            {
                                contentDescription = "error";
                                valueText = mContext.getString(precheckResource.getCanceledReasonResId());
                                imageDrawable = ContextCompat.getDrawable(mContext, precheckResource.getIconResId());
                                bodyTextColorResource = PRECHECK_DATA_COLOR_RESOURCE;
                                break;
                            }
                            // Fall through if there is no valid precheck resource.
                        case Invalid:
                        default:
                            // This branch covers Invalid, unlisted statuses and ClockError without
                            // a precheck resource. It uses the error color and a status string
                            // resolved by IRUtils.
                            contentDescription = "error";
                            imageDrawable = isIntraMission
                                            ? mMonitorMissionErrorDrawable
                                            : mMissionWarningDrawable;
                            bodyTextColorResource = ERROR_DATA_COLOR_RESOURCE;
                            bodyText = IRUtils.getCompletionStatusString(mContext, historyItem.getCompletionStatus());
                            break;
                    }

                    // When there is a status text, it goes on the long second line in the chosen
                    // color, and the duration or reason text stays on the body line.
                    if (bodyText != null)
                    {
                        holder.mItemRow.setBodyText(valueText);
                        holder.mItemRow.setLongBodyTextColor(bodyTextColorResource);
                        holder.mItemRow.setLongBodyText(bodyText);
                        holder.mItemRow.setLongBodyVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.mItemRow.setLongBodyVisibility(View.GONE);
                        holder.mItemRow.setBodyText(valueText);
                    }
                    holder.mItemRow.setStartImage(imageDrawable);
                    holder.mItemRow.setStartImageContentDescription(contentDescription);
                }
                else
                {
                    // With no status, the row keeps only its heading, and the start image stays
                    // hidden by the reset above.
                    Log.e(LOG_TAG, "Mission history completion status null when binding.");
                }
                break;
            case MissionHistoryViewType.InvalidItem:
                // Invalid rows show a fixed message with the warning icon and a disabled heading
                // color. Their clicks are only logged.
                holder.mItemRow.setHeadingText(mContext.getString(R.string.mission_history_bad_item));
                holder.mItemRow.setStartImage(mMissionWarningDrawable);
                holder.mItemRow.setHeadingTextColor(R.color.text_disabled);
                break;
            default:
                Log.d(LOG_TAG, "Trying to bind a view type that is not supported at position " + position);
        }
    }

    @Override
    public int getItemCount()
    {
        return mHistoryItems != null ? mHistoryItems.size() : 0;
    }

    @MissionHistoryViewType
    @Override
    public int getItemViewType(int position)
    {
        RobotMissionHistoryItem historyItem = getHistoryItem(position);
        // Positions outside the list count as invalid rows because getHistoryItem returns null for
        // them.
        return (historyItem != null && RobotMissionHistoryItemUtil.hasValidMissionId(historyItem)) ?
                MissionHistoryViewType.ValidItem :
                MissionHistoryViewType.InvalidItem;
    }

    /**
     * Sets the data which will be used by the view.
     *
     * @param items Full list of data. Only the first 30 will be displayed.
     */
    public void useData(ArrayList<RobotMissionHistoryItem> items)
    {
        // A null list is ignored, and the current items stay as they are.
        if (items == null)
        {
            return;
        }

        mHistoryItems.clear();
        mHistoryItems.addAll(items);

        int listSize = mHistoryItems.size();
        int fixedSize = 30;
        // Truncates in place. For example, 45 items leaves indices 0–29, after subList(30,
        // 45).clear() removes the other 15.
        if (listSize > fixedSize)
        {
            mHistoryItems.subList(fixedSize, listSize).clear();
        }

        notifyDataSetChanged();
    }

    private RobotMissionHistoryItem getHistoryItem(int position)
    {
        // Returns null for any index below 0 or at or beyond the list size, and callers treat that
        // null as an invalid item.
        return ((position >= 0) && (position < mHistoryItems.size()) ?
                mHistoryItems.get(position) :
                null);
    }

    public interface MissionHistoryClickHandler
    {
        void onMissionClicked(int missionId, String missionUid, boolean hasNewSpace, boolean isMonitor);
    }

    public class MissionHistoryViewHolder extends RecyclerView.ViewHolder
    {
        SelectableRowComponent mItemRow;

        public MissionHistoryViewHolder(@NonNull SelectableRowComponent itemRow)
        {
            super(itemRow);
            mItemRow = itemRow;
        }
    }

    /**
     * SOURCE retention keeps this annotation only for compile-time checks of view-type ints; it is
     * not present at runtime.
     */
    @IntDef({MissionHistoryViewType.ValidItem, MissionHistoryViewType.InvalidItem})
    @Retention(RetentionPolicy.SOURCE)
    @interface MissionHistoryViewType
    {
        int ValidItem = 0;
        int InvalidItem = 1;
    }
}
