/*
 * Lists one schedule row per day of the week, showing the day name, its time formatted for the
 * device, and a switch showing whether that day has a cycle. useMap rebuilds the rows in
 * DayOfTheWeek.values() order, which is what lets a row position double as an index into the
 * day-name and day-value arrays. Taps on a row and flips of a switch go to the
 * ScheduleDayListener, which falls back to a no-op when none is given.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.core.DayOfTheWeek;
import com.ixvetix.core.ScheduleCycleType;
import com.ixvetix.core.ScheduleDay;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class SimpleScheduleRecyclerAdapter extends RecyclerView.Adapter<SimpleScheduleRecyclerAdapter.SimpleScheduleViewHolder> {

    /**
     * No-op default so mListener is never null and callbacks can be invoked without checks.
     */
    private ScheduleDayListener mListener = new ScheduleDayListener() {
        @Override
        public void onDaySelected(int index) {}
        @Override
        public void onDayToggle(DayOfTheWeek day, boolean enabled) {}
    };

    private Context mContext;
    private DayOfTheWeek[] mAllDayValues = DayOfTheWeek.values();
    /**
     * Indexed by row position, so its order has to match DayOfTheWeek.values(); position 0 gets
     * the Sunday string and position 6 the Saturday one. Its seven entries cap the positions that
     * can be bound.
     */
    private final int mAllDayStringIds[] = {
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday
    };

    private ArrayList<ScheduleDay> mScheduleItems = new ArrayList<>();


    public interface ScheduleDayListener {
        void onDaySelected(final int dayIndex);
        void onDayToggle(final DayOfTheWeek selectedDay, final boolean isChecked);
    }

    public class SimpleScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView hour;
        SwitchCompat dayToggle;

        public SimpleScheduleViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.scheduleDay);
            hour = itemView.findViewById(R.id.scheduleHour);
            dayToggle = itemView.findViewById(R.id.scheduleSwitch);
        }
    }

    public SimpleScheduleRecyclerAdapter(Context context, ScheduleDayListener listener) {
        mContext = context;
        if(listener != null) {
            mListener = listener;
        }
    }

    @Override
    public SimpleScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.schedule_list_items, parent, false);
        return new SimpleScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleScheduleViewHolder holder, int position) {
        // Null when the map passed to useMap had no entry for this day, in which case the getHour
        // call below throws.
        ScheduleDay dayScheduleItem = mScheduleItems.get(position);
        holder.day.setText(mAllDayStringIds[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the holder's position at tap time rather than at bind
                // time, and is RecyclerView.NO_POSITION (-1) if the row is no longer in the
                // adapter.
                mListener.onDaySelected(holder.getAdapterPosition());
            }
        });

        // Hour text
        Date theFakeDateWithHour = new DateTime()
                .withHourOfDay(dayScheduleItem.getHour())
                .withMinuteOfHour(dayScheduleItem.getMinute())
                .toDate();

        holder.hour.setText(DateUtils.formatDateTime(mContext, theFakeDateWithHour.getTime(), DateUtils.FORMAT_SHOW_TIME));

        // Day prefs
        holder.dayToggle.setContentDescription(holder.day.getText());
        // A day counts as enabled when its cycle is anything other than None; enabled rows get the
        // dark text colour, disabled ones the disabled colour.
        boolean isChecked = dayScheduleItem.getCycle() != ScheduleCycleType.None;
        if(isChecked) {
            int enabledTextColor = mContext.getResources().getColor(R.color.text_dark);
            holder.day.setTextColor(enabledTextColor);
            holder.hour.setTextColor(enabledTextColor);
        } else {
            int disabledTextColor = mContext.getResources().getColor(R.color.text_disabled);
            holder.day.setTextColor(disabledTextColor);
            holder.hour.setTextColor(disabledTextColor);
        }

        // The day is kept on the switch itself so the change listener reads it from the view
        // instead of from a captured position.
        holder.dayToggle.setTag(mAllDayValues[position]);

        // we need to temporarily set the listener to null, and set isChecked, then re-add a new listener
        holder.dayToggle.setOnCheckedChangeListener(null);
        // Without detaching first, toggling to match the data would fire the previous listener and
        // report a change the user never made, possibly for the day this recycled holder showed
        // before.
        if(isChecked != holder.dayToggle.isChecked()) {
            holder.dayToggle.toggle();
        }

        holder.dayToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                DayOfTheWeek day = (DayOfTheWeek) compoundButton.getTag();
                mListener.onDayToggle(day, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mScheduleItems.size();
    }

    /**
     * Synchronized on the adapter; the rows are cleared and then refilled with one entry per
     * DayOfTheWeek value, looked up in the map, before a full redraw.
     */
    public synchronized void useMap(HashMap<DayOfTheWeek, ScheduleDay> newSchedule) {
        mScheduleItems.clear();
        for(DayOfTheWeek day : mAllDayValues) {
            mScheduleItems.add(newSchedule.get(day));
        }
        notifyDataSetChanged();
    }
}
