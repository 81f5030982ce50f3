package com.ixvinor.deliveryanything.ulti;

import java.util.ArrayList;
import java.util.Date;

public class DateTimeTools {

	public static final String DATE_FORMAT_FOR_LISTVIEW = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String BID_DATE_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String BID_DATE_SHOW_FORMAT = "yyyy-MM-dd HH:mm a";
	public static final String COMPLETE_DATE_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String NORMAL_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	public static final String DATE_FORMAT_SEVER = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	public static final String DATE_FORMAT_FOR_TASK_DETAILS = "EEE, dd MMMM yyyy h:mm a";
	public static final String REVIEWS_DATE_FORMAT = "MMM dd, yyyy";
	private static final int MILLISECONDS_IN_DAY = 86400000;

	/**
	 * Describes the time between the two dates in years, months, weeks and days, or in hours and
	 * minutes when less than a day remains, followed by " from now.".
	 * 
	 * @return the description, or null if current is not at least one minute after before
	 */
	public static String convertTwoDaysToString(Date before, Date current) {
		long beforeMillis = before.getTime();
		long currentMillis = current.getTime();
		// Integer division keeps whole minutes only, e.g. 47 hours gives 2820.
		long different = (currentMillis - beforeMillis) / (1000 * 60);
		StringBuilder resultString = new StringBuilder();
		if (different > 0) {
			long elapsedDays = different / (60 * 24);
			// Years count 365 days and months 30, e.g. 400 days gives 1 year, 1 month and 5 days.
			int years = (int) (elapsedDays / 365);
			elapsedDays = elapsedDays % 365;
			int months = (int) (elapsedDays / 30);
			elapsedDays = elapsedDays % 30;
			int weeks = (int) elapsedDays / 7;
			elapsedDays = elapsedDays % 7;
			if (different >= 60 * 24) {
				if (years > 0) {
					resultString.append(" " + years + ((years > 1) ? " Years" : " Year"));
				}
				if (months > 0) {
					resultString.append(" " + months + ((months > 1) ? " Months" : " Month"));
				}
				if (weeks > 0) {
					resultString.append(" " + weeks + ((weeks > 1) ? " Weeks" : " Week"));
				}
				if (elapsedDays > 0) {
					resultString.append(" " + elapsedDays + ((elapsedDays > 1) ? " Days" : " Day"));
				}
			} else {
				int hours = (int) (different / 60);
				int minutes = (int) (different % 60);
				if (hours > 0) {
					resultString.append(" " + hours + ((hours > 1) ? " Hours" : " Hour"));
				}
				if (minutes > 0) {
					resultString.append(" " + minutes + ((minutes > 1) ? " Minutes" : " Minute"));
				}
			}
		} else {
			// Returned when current is not at least one minute after before.
			return null;
		}
		resultString.append(" from now.");
		return resultString.toString();
	}

	/**
	 * Joins the items with ";". An empty list gives "", and an item that contains ";" comes back
	 * split by convertStringtoArray.
	 */
	public static String convertArraytoString(ArrayList<String> status) {
		StringBuilder result = new StringBuilder();
		for (String string : status) {
			result.append(string + ";");
		}
		return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
	}

	/**
	 * Splits on ";". "a;;b" gives [a, "", b], "a;" gives [a], and "" gives an empty list.
	 */
	public static ArrayList<String> convertStringtoArray(String status) {
		ArrayList<String> result = new ArrayList<String>();
		StringBuilder item = new StringBuilder();
		for (int i = 0; i < status.length(); i++) {
			if (status.charAt(i) == ';') {
				result.add(item.toString());
				item = new StringBuilder();
				continue;
			}
			item.append(status.charAt(i));
		}
		// the last item has no trailing separator
		if (item.length() > 0) {
			result.add(item.toString());
		}
		return result;
	}
	
}
