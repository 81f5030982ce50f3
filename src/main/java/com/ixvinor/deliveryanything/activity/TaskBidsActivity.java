/*
 * Lists the bids stored locally for one task and lets a bid be assigned through the web service.
 * onCreate reads the task id, job type and owner id, then Initialize binds a ListBidsAdapter to
 * the shared items list. Each onResume reloads the bids from BidDTOManager. SaveData runs
 * SubmitBid, which calls AssignTask with this screen's job type and closes the screen on success.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.database.manager.BidDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.BidDTO;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.ListBidsAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskBidsActivity extends BaseActivity {

    /**
     * Shared with ListBidsAdapter, so Loader changes it in place and then notifies the adapter
     * rather than replacing the list.
     */
    private List<BidDTO> items = new ArrayList<BidDTO>();
    private ListView listBids;
    private ListBidsAdapter adapter;
    private Loader loader;
    private int TaskID = 0;
    private int owner_id = 0;
    private BidDTOManager manager;
    private WSAdapter wsAdapter;
	/**
	 * Job type from the intent, default 0; passed to AssignTask.
	 */
	private int jobtype=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_items_list_layout);
        Bundle data = getIntent().getExtras();
        if (data != null) {

            TaskID = data.getInt(CommConstant.TASK_ID);
            jobtype = data.getInt("TYPE_JOB");
            owner_id = data.getInt("OWNER_ID");
        }
        // Set before Initialize and before any SubmitBid can run, since SubmitBid reads this
        // field.
        wsAdapter = WSAdapter.getInstance(getApplicationContext());
        Initialize();

    }
    
    @Override
   	protected void onResume() {
   		super.onResume();
   		// Reloads on every return to the screen, but skips a new load while the previous one is
   		// still running.
   		if (loader == null || loader.getStatus() != AsyncTask.Status.RUNNING) {
			loader = new Loader();
			loader.execute();
   		}
   	}

    private void Initialize() {
        listBids = (ListView) findViewById(R.id.rf_listview);
        // owner_id and this activity are handed to the adapter along with the list.
        adapter = new ListBidsAdapter(items, this, owner_id);
        topbar = (TopBar) findViewById(R.id.topBar);
        manager = BidDTOManager.getInstances(getApplicationContext());
        listBids.setAdapter(adapter);

    }

    private class Loader extends BaseLoading {
        private List<BidDTO> temp;

        @Override
        protected Void doInBackground(Void... params) {
            // Reads from the local database through BidDTOManager, not from the web service.
            temp = manager.getListBidDTO(TaskID);
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null or empty result keeps the bids already shown instead of clearing them.
            if (temp != null && temp.size() > 0) {
                items.clear();
                items.addAll(temp);
            }
            adapter.notifyDataSetChanged();
        }

    }
    
    
    public void SaveData(int taskId, String taskStatus, String paymentStatus, int bidId, String bidStatus) {
    	// Public entry point that starts a new SubmitBid on each call.
    	new SubmitBid(taskId, taskStatus, paymentStatus, bidId, bidStatus).execute();
    }
    private class SubmitBid extends BaseLoading{

        private int taskId;
        private String taskStatus;
        private String paymentStatus;
        private int bidId;
        private String bidStatus;
        boolean isOk;

        public SubmitBid(int taskId, String taskStatus, String paymentStatus, int bidId, String bidStatus) {
            super();
            this.taskId = taskId;
            this.taskStatus = taskStatus;
            this.paymentStatus = paymentStatus;
            this.bidId = bidId;
            this.bidStatus = bidStatus;

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the activity's shared wsAdapter and the jobtype from the intent.
            this.isOk = wsAdapter.AssignTask(taskId, taskStatus, paymentStatus, bidId, bidStatus,jobtype);
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.isOk) {
 
            	finish();
            	
            	
            } else
                Toast.makeText(TaskBidsActivity.this, "Failed Submit", Toast.LENGTH_SHORT).show();
        }
    }

}
