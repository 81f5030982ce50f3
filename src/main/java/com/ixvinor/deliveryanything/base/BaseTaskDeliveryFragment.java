package com.ixvinor.deliveryanything.base;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.ui.adapter.ListTaskAdapter;
import com.ixvinor.deliveryanything.ui.general.XListView;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;

/**
 * Common shape of the "my deliveries" and "my tasks" pages: a posted and a running tab over one
 * pull-to-refresh list.
 */
public abstract class BaseTaskDeliveryFragment extends BaseFragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	protected Activity currentActivity;
	protected Button tabPosted;
	protected Button tabRunning;
	protected XListView xListTask;
	protected ListTaskAdapter adapter;
	protected WSAdapter wsAdapter;
	protected ArrayList<TaskDTO> items = new ArrayList<TaskDTO>();

	/**
	 * Stops the list's refresh and load-more indicators.
	 */
	public abstract void onLoad();

	/**
	 * Reloads the list of the current tab.
	 */
	public abstract void Refresh();

	public abstract boolean isRunningTab();

	public abstract void setRunningTab(boolean isRunningTab);
}
