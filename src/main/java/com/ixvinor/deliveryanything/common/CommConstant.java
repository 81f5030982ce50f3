package com.ixvinor.deliveryanything.common;

import android.content.Context;

/**
 * Keys, menus and fixed lists shared by the screens.
 */
public class CommConstant {
	/**
	 * Name of the app's SharedPreferences file.
	 */
	public static final String PROJECT_ID = "com.ixvinor.deliveryanything";
	/**
	 * Preference: the ';'-joined job statuses ticked in the filter menu of My tasks & deliveries.
	 */
	public static final String STATUSES = "com.ixvinor.deliveryanything.pref.STATUSES";
	/**
	 * Preference: whether push notifications are on (boolean).
	 */
	public static final String PUSH_NOTIFICATION = "com.ixvinor.deliveryanything.pref.PUSH_NOTIFICATION";

	// Intent extra keys.
	public static final String TASK_ID = "com.ixvinor.deliveryanything.extra.TASK_ID";
	public static final String MEMBER_ID = "com.ixvinor.deliveryanything.extra.MEMBER_ID";
	public static final String BID_ID = "com.ixvinor.deliveryanything.extra.BID_ID";
	public static final String CATE_ID = "com.ixvinor.deliveryanything.extra.CATE_ID";
	public static final String UI_CONFIRM = "com.ixvinor.deliveryanything.extra.UI_CONFIRM";
	public static final String END_DATE = "com.ixvinor.deliveryanything.extra.END_DATE";

	/**
	 * Request code of the gallery pick (the camera uses 1888).
	 */
	public static final int RESULT_LOAD_IMAGE = 1889;

	/**
	 * The filter menu: the job statuses, then "Bidding" for the jobs the member bid on.
	 */
	public static final String[] Filter_Menu = { "Pending", "Assigned", "Completed", "Bidding" };

	/**
	 * Price ranges offered when posting a job. Range_Price_Fee holds, at the same position, the
	 * service fee charged for that range.
	 */
	public static final String[] Range_Price = { "Under $50", "$50 - $100", "$100 - $200", "$200 - $500", "Over $500" };
	public static final String[] Range_Price_Fee = { "5", "10", "15", "25", "40" };

	/**
	 * The pages opened by menu positions 2 to 7.
	 */
	public static final String[] URLs = { "http://deliveryanything.example/how-it-works", "http://deliveryanything.example/help",
			"http://deliveryanything.example/faq", "http://deliveryanything.example/terms", "http://deliveryanything.example/privacy",
			"http://deliveryanything.example/contact" };

	/**
	 * The side menu of My account: edit profile, push notifications, the six pages of URLs, log
	 * out.
	 */
	public static String[] Menu(Context context) {
		return new String[] { "Edit Profile", "Push Notification", "How It Works", "Help", "FAQ", "Terms of Use", "Privacy Policy",
				"Contact Us", "Log Out" };
	}
}
