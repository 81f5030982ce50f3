/*
 * Provides the tab bar at the bottom of the main screens: five image tabs inside a horizontal
 * scroll view, inflated into this LinearLayout. The constructor finds the tabs and registers
 * itself as their click listener, then highlights the host screen's tab and scrolls the strip
 * toward it. The host is found only by testing the Context with instanceof, so the bar must be
 * created with an activity's context. A click on another tab starts that tab's activity and
 * finishes the current one.
 */
package com.ixvinor.deliveryanything.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.BrowseJobActivity;
import com.ixvinor.deliveryanything.activity.MessageActivity;
import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;
import com.ixvinor.deliveryanything.activity.PostingDeliveryJobActivity;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;

public class BottomBar extends LinearLayout implements View.OnClickListener {
	private ImageView addtask_btn;
	private ImageView message_btn;
	private ImageView task_btn;
	private ImageView search_btn;
	private ImageView profile_btn;
	private HorizontalScrollView horizontalScrollView;
	private FrameLayout addtask_fl;
	private FrameLayout message_fl;
	private FrameLayout task_fl;
	private FrameLayout search_fl;
	private FrameLayout profile_fl;
	/**
	 * The context the bar was inflated with; setChooseTab and onClick test it against the screen
	 * classes, and onClick casts it to Activity to finish it.
	 */
	private Context mContext;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		isInEditMode();
		// attachToRoot is true, so the layout's children become children of this view. This must
		// happen before Initialize, whose findViewById calls depend on it.
		LayoutInflater.from(context).inflate(R.layout.bottom_bar_layout, this,
				true);
		// Turns off scroll bars on this view only; the inner HorizontalScrollView keeps its own
		// settings.
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		mContext = context;
		// Initialize must run first, because SetHorizontalPosition and setChooseTab read the fields
		// it assigns.
		Initialize();
		SetHorizontalPosition();
		setChooseTab();
	}

	/**
	 * Each lookup needs its id to exist in bottom_bar_layout, or the setOnClickListener calls
	 * below throw NullPointerException.
	 */
	private void Initialize() {
		addtask_btn = (ImageView) findViewById(R.id.my_post_tab);
		message_btn = (ImageView) findViewById(R.id.my_message_tab);
		task_btn = (ImageView) findViewById(R.id.my_task_tab);
		search_btn = (ImageView) findViewById(R.id.my_search_tab);
		profile_btn = (ImageView) findViewById(R.id.my_profile_tab);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll_bottom_bar);

		addtask_btn.setOnClickListener(this);

		message_btn.setOnClickListener(this);
		task_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		profile_btn.setOnClickListener(this);

	}

	/**
	 * Marks the host's tab with its pressed image and scrolls the strip; a host that is none of
	 * the five screens gets no highlight and no scroll. The scroll is posted 100 ms later because
	 * while the constructor runs the views are not laid out yet and have zero width.
	 */
	public void setChooseTab() {
		if (mContext instanceof MessageActivity) {
			message_btn.setImageResource(R.drawable.message_tab_press);

			postDelayed(new Runnable() {
				public void run() {
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			}, 100);

		} else if (mContext instanceof MyDeleveryTaskActivity) {
			postDelayed(new Runnable() {
				public void run() {
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100);
			task_btn.setImageResource(R.drawable.my_task_press);
		} else if (mContext instanceof PostingDeliveryJobActivity) {
			postDelayed(new Runnable() {
				public void run() {
					// Shifts the strip by exactly one add-task tab width rather than to either
					// end.
					horizontalScrollView.scrollTo(addtask_btn.getWidth(),
							addtask_btn.getHeight());
				}
			}, 100);
			addtask_btn.setImageResource(R.drawable.home_tab_press);
		} else if (mContext instanceof ProfileDetailActivity) {
			postDelayed(new Runnable() {
				public void run() {
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			}, 100);
			profile_btn.setImageResource(R.drawable.profile_tab_press);
		} else if (mContext instanceof BrowseJobActivity) {
			postDelayed(new Runnable() {
				public void run() {
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100);
			search_btn.setImageResource(R.drawable.find_tab_press);
		}

	}

	/**
	 * Scrolls this LinearLayout's own content, not the inner scroll view, by the message tab's
	 * left and top offsets as they stand when it is called.
	 */
	private void SetHorizontalPosition() {
		int x = message_btn.getLeft();
		int y = message_btn.getTop();
		scrollTo(x, y);
	}

	/**
	 * A tap on the current screen's tab does nothing. Any other tab starts its activity with
	 * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing copy of it in the task,
	 * and then finishes the host, so the back key does not return to the screen just left.
	 */
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		switch (id) {
		case R.id.my_task_tab:
			if (mContext instanceof MyDeleveryTaskActivity)
				return;
			intent = new Intent(mContext, MyDeleveryTaskActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
			break;
		case R.id.my_search_tab:
			if (mContext instanceof BrowseJobActivity)
				return;
			intent = new Intent(mContext, BrowseJobActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
			break;
		case R.id.my_post_tab:
			if (mContext instanceof PostingDeliveryJobActivity)
				return;
			intent = new Intent(mContext, PostingDeliveryJobActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
			break;
		case R.id.my_message_tab:
			if (mContext instanceof MessageActivity)
				return;
			intent = new Intent(mContext, MessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
			break;
		case R.id.my_profile_tab:
			if (mContext instanceof ProfileDetailActivity)
				return;
			intent = new Intent(mContext, ProfileDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
			break;
		}
	}

}
