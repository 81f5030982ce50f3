/*
 * Hosts a two-page pager, delivery on page 0 and tasks on page 1, inside a horizontal scroll view
 * that can slide a side filter menu into view. The menu and main layouts are inflated separately
 * and handed to MyHorizontalScrollView.initViews, and the top bar's slide button toggles between
 * them. The saved status string from preferences is loaded into filterItem, and the filter list is
 * refreshed on each page change. On destroy, the running-tab flags of both fragments are reset
 * through their GetInstances accessors.
 */
package com.ixvinor.deliveryanything.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.MyTaskFragment;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.ClickListenerForScrolling;
import com.ixvinor.deliveryanything.ui.MyHorizontalScrollView;
import com.ixvinor.deliveryanything.ui.SizeCallbackForMenu;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.MenuFilterListViewAdapter;
import com.ixvinor.deliveryanything.ui.adapter.MyDeliveryTaskFragmentAdapter;
import com.ixvinor.deliveryanything.ulti.DateTimeTools;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;

public class MyDeleveryTaskActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {

	MyDeliveryTaskFragmentAdapter mAdapter;
	public ViewPager mPager;
	PageIndicator mIndicator;
	int btnWidth;
	private Button btnSlide;
	boolean menuOut = false;
	Handler handler = new Handler();
	private MyHorizontalScrollView scrollView;
	private View Menu;
	private View App;
	private ListView listView;
	public MenuFilterListViewAdapter filterAdapter;
	private ImageView MenuTitle;
	public ArrayList<String> filterItem = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Menu and App are inflated without a parent and reach the scroll view only through
		// initViews, so Initialize looks their views up with Menu.findViewById and
		// App.findViewById.
		scrollView = (MyHorizontalScrollView) inflater.inflate(
				R.layout.main_profile_layout, null);
		setContentView(scrollView);
		Menu = inflater.inflate(R.layout.horz_scroll_menu, null);
		App = inflater
				.inflate(R.layout.taskdeliveryfragment_underlines, null);
		Initialize();
	}

	private void Initialize() {
		SharedPreferences sharedp = getSharedPreferences(CommConstant.PROJECT_ID, MODE_PRIVATE);
		String statusString = sharedp.getString(CommConstant.STATUSES, "");
		// The status string defaults to "" when the key is absent, as it is after LoginActivity
		// removes it.
		filterItem = DateTimeTools.convertStringtoArray(statusString);
		// bottomBar and topbar are the inherited base-class fields, filled from the App layout
		// here.
		bottomBar = (BottomBar) App.findViewById(R.id.bottomBar);
		topbar = (TopBar) App.findViewById(R.id.topBar);
		mPager = (ViewPager) App.findViewById(R.id.pager);
		listView = (ListView) Menu.findViewById(R.id.list);
		mIndicator = (TitlePageIndicator) App.findViewById(R.id.indicator);
		MenuTitle = (ImageView) Menu.findViewById(R.id.ImageTopBar);
		MenuTitle.setImageResource(R.drawable.mytask_filter);
		// The slide button lives inside the top bar, so it is found through topbar and made
		// visible.
		btnSlide = (Button) topbar.findViewById(R.id.menu_btn);
		mAdapter = new MyDeliveryTaskFragmentAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(0);
		// The listener is registered on the indicator, which is bound to the pager above, so page
		// selections reach onPageSelected.
		mIndicator.setOnPageChangeListener(this);
		btnSlide.setVisibility(View.VISIBLE);
		btnSlide.setOnClickListener(new ClickListenerForScrolling(scrollView,
				Menu));
		View[] children = new View[] { Menu, App };
		// Scroll to app (view[1]) when layout finished.
		int scrollToViewIdx = 1;
		scrollView.initViews(children, scrollToViewIdx,
				new SizeCallbackForMenu(btnSlide));
		filterAdapter = new MenuFilterListViewAdapter(this);
		listView.setAdapter(filterAdapter);
	}
	
	/**
	 * Returns the running-tab flag of the fragment on the current page, 0 for delivery and 1 for
	 * task; any other index returns false.
	 */
	public boolean getIsRunningTab(){
		boolean isRunningTab = false;
		switch (mPager.getCurrentItem()) {
		case 0:
			isRunningTab = MyDeliveryFragment.GetInstances().isRunningTab();
			break;
		case 1:
			isRunningTab = MyTaskFragment.GetInstances().isRunningTab();
			break;
		}
		return isRunningTab;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Every page switch refreshes the filter menu list through SetUpdate.
		filterAdapter.SetUpdate();
	}
	@Override
	protected void onDestroy() {
		// The flags live on instances reached through GetInstances rather than on this activity,
		// so they are set to false here before the activity goes away.
		MyDeliveryFragment.GetInstances().setRunningTab(false);
		MyTaskFragment.GetInstances().setRunningTab(false);
		super.onDestroy();
	}
}
