/*
 * Lists tasks fetched with getTaskDTOs(..., 2, true) in a pull-to-refresh view and opens the
 * detail activity with TYPE_JOB 2 for a tapped row. The view's creation and each delayed refresh
 * run Loader, which replaces the contents of items. A pull-up runs LoadMoreItem, which passes the
 * last item's post_id and appends the result. Each background task mutates items in onPostExecute
 * only, then notifies the adapter and resets the list indicators through onLoad.
 */
package com.ixvinor.deliveryanything.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeveliryTaskActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.ui.adapter.ListTaskAdapter;
import com.ixvinor.deliveryanything.ui.general.XListView;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrowseTaskFragment extends BaseFragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * This is the same list object the adapter was built with. Every change is made in place and
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<TaskDTO>		items		= new ArrayList<TaskDTO>();
	private XListView				mListView;
	private ListTaskAdapter			adapter;

	private Handler					mHandler;
	private WSAdapter				wsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater
				.inflate(R.layout.browser_main_layout, null);
		mActivity = getActivity();
		mListView = (XListView) view.findViewById(R.id.list_task);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		wsAdapter = WSAdapter.getInstance(mActivity);
		adapter = new ListTaskAdapter(mActivity, items);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		new Loader().execute();
		return view;
	}

	/**
	 * Shared by both loaders, so a finished refresh or load-more always ends its spinner and
	 * updates the shown time.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView
				.setRefreshTime(new java.util.Date().toLocaleString());
	}

	private class Loader extends BaseLoading {
		private List<TaskDTO> tasks_temp;
		@Override
		protected Void doInBackground(Void... params) {
			tasks_temp = wsAdapter.getTaskDTOs(0, 2, true);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// items backs the list, so it changes on the UI thread only, right before the notify.
			if (tasks_temp != null) {
				items.clear();
				items.addAll(tasks_temp);
			}
			// A null fetch keeps the old rows, but the notify and onLoad still run so the pull
			// indicators do not stay stuck.
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}
	
	private class LoadMoreItem extends BaseLoading {
		private List<TaskDTO> tasks_temp;
		@Override
		protected Void doInBackground(Void... params) {
			// An empty list loads from the start, like the first page
			tasks_temp = wsAdapter.getTaskDTOs(items.isEmpty() ? 0 : items.get(items.size() - 1).post_id, 2, true);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (tasks_temp != null) {
				// Existing rows are kept, and the new last element becomes the starting post_id
				// for the following load-more.
				items.addAll(tasks_temp);
			}
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms, then clears the rows on screen and starts a fresh Loader.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				items.clear();
				adapter.notifyDataSetChanged();
				new Loader().execute();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		new LoadMoreItem().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is one ahead of its index in items, so position 3 maps to
		// items.get(2).
		TaskDTO task = items.get(position - 1);
		Intent intent = new Intent(mActivity, DetailDeveliryTaskActivity.class);
		intent.putExtra(CommConstant.TASK_ID, task.post_id);
		intent.putExtra("TYPE_JOB", 2);
		startActivity(intent);
	}
}
