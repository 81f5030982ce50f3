/*
 * Lists the signed-in member's tasks under two tabs, refreshed by pull-down, and opens
 * DetailDeveliryTaskActivity with job type 2 for a tapped row. The view setup calls Refresh(),
 * which starts LoadPostedTask or LoadRunningTask according to a static tab flag. Each task calls
 * WSAdapter off the UI thread with type 2, then replaces items and updates the adapter on the UI
 * thread. isLoading allows one load at a time, and isStale throws away a result that a tab or
 * filter change made outdated and then reloads.
 */
package com.ixvinor.deliveryanything.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeveliryTaskActivity;
import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;
import com.ixvinor.deliveryanything.base.BaseTaskDeliveryFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.ui.adapter.ListTaskAdapter;
import com.ixvinor.deliveryanything.ui.general.XListView;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyTaskFragment extends BaseTaskDeliveryFragment {
    
    private static MyTaskFragment INSTANCES;
    /**
     * Set in each task's onPreExecute and cleared in its onPostExecute; while it is true,
     * Refresh() sets isStale rather than starting another load.
     */
    public boolean isLoading = false;
    /** Set when the tab or filter changes while a load runs: its result is dropped and the list reloads. */
    private boolean isStale = false;

    /**
     * Static and separate from MyDeliveryFragment's flag, so this screen keeps its own tab choice
     * across re-created instances.
     */
    private static boolean isRunningTab = false;
    
    /**
     * Public, as the system creates the fragment anew when its screen is re-created, as after a
     * rotation; the newest instance becomes the one GetInstances() hands out.
     */
    public MyTaskFragment() {
        INSTANCES = this;
    }
    
    public static MyTaskFragment GetInstances() {
        // Only when no constructor has run; the constructor stores the new object itself.
        if (INSTANCES == null) {
            
            INSTANCES = new MyTaskFragment();
        }
        return INSTANCES;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = getActivity();
        
        View view = inflater.inflate(R.layout.my_task_main_layout, null);
        
        tabPosted = (Button) view.findViewById(R.id.posted_tab);
        tabRunning = (Button) view.findViewById(R.id.tab_run_delivery);
        xListTask = (XListView) view.findViewById(R.id.list_task);
        
        // The adapter shares the items list with the load tasks, so every edit to items needs
        // notifyDataSetChanged() afterwards.
        adapter = new ListTaskAdapter(currentActivity, items);
        wsAdapter = WSAdapter.getInstance(currentActivity);
        
        xListTask.setAdapter(adapter);
        // Paging is off and onLoadMore is empty; every load fetches the whole list and replaces
        // it.
        xListTask.setPullLoadEnable(false);
        xListTask.setPullRefreshEnable(true);
        xListTask.setXListViewListener(this);
        xListTask.setOnItemClickListener(this);
        tabPosted.setOnClickListener(this);
        tabRunning.setOnClickListener(this);
        
        //loading data
        Refresh();
        return view;
    }
    
    @Override
    public void onLoad() {
        // Ends the list's refresh and load-more indicators after a load and shows the refresh time
        // in locale format.
        xListTask.stopRefresh();
        xListTask.stopLoadMore();
        xListTask.setRefreshTime(new Date().toLocaleString());
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.posted_tab:
                // Tapping the tab that is already current does nothing, because the current tab is
                // the disabled button.
                if (tabPosted.isEnabled() && !tabRunning.isEnabled()) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    tabPosted.setEnabled(false);
                    tabRunning.setEnabled(true);
                    // Set before SetUpdate() so that a later Refresh() loads the running list; the
                    // cast requires a MyDeleveryTaskActivity host, or it throws
                    // ClassCastException.
                    setRunningTab(false);
                    ((MyDeleveryTaskActivity) currentActivity).filterAdapter
                            .SetUpdate();
                }
                break;
            case R.id.tab_run_delivery:
                if (tabRunning.isEnabled() && !tabPosted.isEnabled()) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    tabPosted.setEnabled(true);
                    tabRunning.setEnabled(false);
                    setRunningTab(true);
                    ((MyDeleveryTaskActivity) currentActivity).filterAdapter
                            .SetUpdate();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void Refresh() {
        // The list is cleared even when a load is already running, so old rows never stay on
        // screen under a new tab or filter.
        items.clear();
        adapter.notifyDataSetChanged();
        // Example: with LoadRunningTask in progress, a switch to the posted tab only sets isStale;
        // the running task then drops its rows and calls Refresh() again, which starts
        // LoadPostedTask.
        if (!isLoading) {
            if (!isRunningTab()) {
                new LoadPostedTask().execute();
            } else {
                new LoadRunningTask().execute();
            }
        } else {
            isStale = true;
        }
    }
    
    @Override
    public void onRefresh() {
        Refresh();
    }
    
    @Override
    public void onLoadMore() {
        
    }
    
    private class LoadPostedTask extends BaseLoading {
        private List<TaskDTO> tasks_temp;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            // The status filter is read from shared preferences on each load, with an empty string
            // when nothing is saved.
            SharedPreferences preferences = currentActivity
                    .getSharedPreferences(CommConstant.PROJECT_ID,
                            Context.MODE_PRIVATE);
            
            // Passes 2, matching the TYPE_JOB value that onItemClick sends.
            tasks_temp = wsAdapter
                    .getPostedTask(UserConstant.getInstance().getMember().mem_id,
                            preferences.getString(CommConstant.STATUSES, ""), 2);
            return super.doInBackground(params);
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            items.clear();
            // The size check adds nothing: an empty list would leave items empty either way; null
            // or stale results are discarded.
            if (tasks_temp != null && tasks_temp.size() > 0 && !isStale) {
                items.addAll(tasks_temp);
            }
            adapter.notifyDataSetChanged();
            onLoad();
            // Both flags are reset before Refresh() is called: if isLoading were still true, no
            // load would start, and if isStale were still true, the new result would be dropped
            // too.
            isLoading = false;
            if (isStale) {
                isStale = false;
                Refresh();
            }
        }
    }
    
    /**
     * Mirrors LoadPostedTask, with getRunningTask and type 2, for the second tab.
     */
    private class LoadRunningTask extends BaseLoading {
        private List<TaskDTO> tasks_temp;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            SharedPreferences preferences = currentActivity
                    .getSharedPreferences(CommConstant.PROJECT_ID,
                            Context.MODE_PRIVATE);
            tasks_temp = wsAdapter
                    .getRunningTask(UserConstant.getInstance().getMember().mem_id,
                            preferences.getString(CommConstant.STATUSES, ""), 2);
            return super.doInBackground(params);
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            items.clear();
            if (tasks_temp != null && !isStale) {
                items.addAll(tasks_temp);
            }
            adapter.notifyDataSetChanged();
            onLoad();
            isLoading = false;
            if (isStale) {
                isStale = false;
                Refresh();
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position is shifted down by one to index items, so position 1 gives the first task;
        // position 0 would give index -1 and throw.
        TaskDTO task = items.get(position - 1);
        Intent intent = new Intent(getActivity(), DetailDeveliryTaskActivity.class);
        intent.putExtra(CommConstant.TASK_ID, task.post_id);
        intent.putExtra("TYPE_JOB", 2);
        startActivity(intent);
    }

    @Override
    public boolean isRunningTab() {
        return isRunningTab;
    }

    @Override
    public void setRunningTab(boolean isRunningTab) {
        // Static write, so every instance of this class sees the new tab choice.
        MyTaskFragment.isRunningTab = isRunningTab;
    }
}
