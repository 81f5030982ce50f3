/*
 * Wraps the date_time_picker layout as a vertical date picker over a time picker. Callers can read
 * the chosen moment as epoch milliseconds or a Date, reset both pickers to the current time, or
 * switch the clock between 12- and 24-hour display.
 */
package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.ixvinor.deliveryanything.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker above a time picker, read together as one moment (seconds are zero).
 */
public class DateTimePicker extends LinearLayout {
	private DatePicker datePicker;
	private TimePicker timePicker;

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.date_time_picker, this, true);
		datePicker = (DatePicker) findViewById(R.id.date_time_picker_date);
		timePicker = (TimePicker) findViewById(R.id.date_time_picker_time);
	}

	public long getDateTimeMillis() {
		Calendar calendar = Calendar.getInstance();
		// Clearing first zeroes the milliseconds, which set() leaves as they were, so two reads of
		// the same picks give equal values.
		calendar.clear();
		// getMonth is zero-based, as Calendar's month field expects, and the moment is taken in
		// the default time zone.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
		return calendar.getTimeInMillis();
	}

	public Date getDate() {
		return new Date(getDateTimeMillis());
	}

	/**
	 * Sets both pickers to now.
	 */
	public void reset() {
		Calendar now = Calendar.getInstance();
		datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
	}

	public void setIs24HourView(boolean is24HourView) {
		timePicker.setIs24HourView(is24HourView);
	}
}
