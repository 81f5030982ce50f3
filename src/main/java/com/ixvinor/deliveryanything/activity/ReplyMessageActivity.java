/*
 * Sends a private message about a task from a form pre-filled with the recipient's username.
 * onCreate reads the task and user ids, the purpose and the username from the intent extras, then
 * Initialize wires the submit button. The button starts SubmitMessage only when the message field
 * passes validation. That task posts the message through WSAdapter and closes the screen on
 * success.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_internal_message;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.Calendar;

public class ReplyMessageActivity extends BaseActivity {
	private EditText userName,Comment;
	private Button submit;
	private WSAdapter wsAdapter;
	
	public int task_id;
	public int task_own_uid;
	public int bid_uid;
	public String mesg_purpose;
	public String private_message;
	public String mesg_iN;
	public String username;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_reply_layout);
        Bundle extras = getIntent().getExtras();
        // Without extras the ids stay 0, and purpose and username stay null.
        if(extras != null)
        {
        	task_id = extras.getInt(CommConstant.TASK_ID,0);
        	task_own_uid = extras.getInt("TASK_OWN_UID",0);
        	bid_uid = extras.getInt("BID_UID",0);
        	mesg_purpose = extras.getString("MESG_PURPOSE");
        	username = extras.getString("USERNAME");
        }
		Initialize();
	}

	private void Initialize() {
		wsAdapter = WSAdapter.getInstance(getApplicationContext());
		submit =(Button)findViewById(R.id.reply_submit_button);
		userName = (EditText)findViewById(R.id.reply_userName);
		Comment = (EditText) findViewById(R.id.reply_private_message);
		topbar = (TopBar) findViewById(R.id.topBar);
		userName.setText(username);

		submit.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {
				// Only the message body is passed for checking; the username field is not
				// validated.
				if(ValidationUlti.validate(new EditText[]{Comment},null))
				{
					new SubmitMessage().execute();
				}
			}

		});
	}
	
	private class SubmitMessage extends BaseLoading
	{
		boolean isOk;
		@Override
		protected Void doInBackground(Void... params) {
			tbl_internal_message internal_message = new tbl_internal_message();
			internal_message.bid_uid = bid_uid;
			internal_message.mesg_iN = "Outbox";
			internal_message.mesg_purpose = mesg_purpose;
			internal_message.private_message = Comment.getText().toString();
			internal_message.status = "UnRead";
			internal_message.task_id = task_id;
			internal_message.task_own_uid = task_own_uid;
		    // Milliseconds are divided by 1000, so the server gets whole seconds since the epoch:
		    // 12,345,678 ms is sent as "12345".
		    internal_message.create_date = String.valueOf(Calendar.getInstance().getTime().getTime()/1000);
			isOk = wsAdapter.SubmitPrivateMessage(internal_message);
			return super.doInBackground(params);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// On failure nothing is shown and the screen stays open with the text intact, so
			// submit can be pressed again.
			if(isOk)
			{
				finish();
			}
		}
	}
}
