/*
 * Shows internal messages in one list with Inbox and Outbox tabs. Every load runs a new Loader
 * that fetches two message groups for the current box and merges them into the shared items list
 * behind ListMessagesAdapter, delivery messages first, then task messages. isInbox selects the
 * box, and the background fetch reads it at call time.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.data.wsmodel.InternalMessageDTO;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.ListMessagesAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	
	private Button inbox;
	private Button outbox;
	/**
	 * The same list instance is handed to the adapter. It is cleared and refilled, never replaced,
	 * so notifyDataSetChanged shows the new contents.
	 */
	private List<InternalMessageDTO> items = new ArrayList<InternalMessageDTO>();
	private ListMessagesAdapter adapter;
	/**
	 * Starts true, so the first load in Initialize fetches the inbox.
	 */
	public  boolean isInbox = true;
	
	private ListView listMessage;
	private Loader loader;
	private WSAdapter wsAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_main_layout);
		Initialize();
	}

	
	private void Initialize() {
		bottomBar = (BottomBar) findViewById(R.id.bottomBar);
		topbar = (TopBar) findViewById(R.id.topBar);
		inbox = (Button) findViewById(R.id.inbox_tab);
		outbox = (Button) findViewById(R.id.outbox_tab);
		listMessage = (ListView)findViewById(R.id.list_message);
		adapter = new ListMessagesAdapter(items, MessageActivity.this);
		listMessage.setAdapter(adapter);
		wsAdapter = WSAdapter.getInstance(MessageActivity.this);
		inbox.setOnClickListener(this);
		outbox.setOnClickListener(this);
		loader = new Loader();
		loader.execute();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.inbox_tab:
			// Tapping the tab that is already active does nothing, so no reload happens.
			if(!isInbox){
				isInbox = true;
				//change state button.
				inbox.setEnabled(!isInbox);
				outbox.setEnabled(isInbox);
				//loading data.
				loader = new Loader();
				loader.execute();
			}
			break;
		case R.id.outbox_tab:
			if(isInbox){
				isInbox = false;
				//change state button.
				inbox.setEnabled(!isInbox);
				outbox.setEnabled(isInbox);
				//loading outbox data.
				loader = new Loader();
				loader.execute();
			}
			break;
		}
	}
	
	private class Loader extends BaseLoading
	{
		private List<InternalMessageDTO> deliveryMessages, taskMessages;

		@Override
		protected Void doInBackground(Void... params) {
			// The box name is chosen from isInbox, and the two calls differ only in their second
			// argument; the results are kept as deliveryMessages and taskMessages.
			deliveryMessages = wsAdapter.getInternalMessage(isInbox?"Inbox":"Outbox",1);
			taskMessages = wsAdapter.getInternalMessage(isInbox?"Inbox":"Outbox",2);
			return super.doInBackground(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			// The list is cleared on the UI thread before refilling. A null or empty group adds
			// nothing, so a failed fetch leaves an empty list.
			items.clear();
			if(deliveryMessages!=null && deliveryMessages.size()>0)
				items.addAll(deliveryMessages);
			if(taskMessages!=null && taskMessages.size()>0)
				items.addAll(taskMessages);
			//render list message item
			adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
		
	}
}
