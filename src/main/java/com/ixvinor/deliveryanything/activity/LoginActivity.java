/*
 * Login screen that checks both fields are non-blank, then runs Login in the background. Login
 * transforms the password, sends it with the account and the device's ANDROID_ID, and also fetches
 * the city and category lists. On success it stores the returned member in the UserConstant
 * singleton, opens PostingDeliveryJobActivity and finishes. Each time the screen initializes, it
 * clears the saved STATUSES preference, which MyDeleveryTaskActivity reads as its status filter.
 */
package com.ixvinor.deliveryanything.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.LoginResult;
import com.ixvinor.deliveryanything.ulti.SecurityUtils;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.security.NoSuchAlgorithmException;

public class LoginActivity extends Activity implements View.OnClickListener{

	private EditText account;
	private EditText password;
	private Button login_btn;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Initialize();
	}

	private void Initialize() {
		TextView text = (TextView) findViewById(R.id.register_text);
		login_btn = (Button) findViewById(R.id.login_btn);
		account = (EditText) findViewById(R.id.user_input);
		password = (EditText) findViewById(R.id.pass_input);

		SharedPreferences sharedp = getSharedPreferences(CommConstant.PROJECT_ID, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedp.edit();
		// Once removed, a later getString on this key returns its default, so the status filter
		// starts empty after the user comes back to this screen.
		editor.remove(CommConstant.STATUSES);
		editor.commit();
		//underline the register link text
		SpannableString content = new SpannableString(getString(R.string.register_text));
	    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		text.setText(content);
		text.setOnClickListener(this);
		login_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.login_btn:
			if(account.getText()!=null && password.getText()!=null)
			{
				//both inputs must be non-blank.
				String ac_str = account.getText().toString();
				String pass_str = password.getText().toString();
				// Whitespace-only input counts as empty: "  " trims to length 0 and shows the
				// login_input toast instead of starting a request.
				if(ac_str.trim().length()>0 && pass_str.trim().length()>0)
						new Login().execute();
				else
					Toast.makeText(getBaseContext(), getString(R.string.login_input), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.register_text:
			//if user does not have account, then join register form.
			startActivity(new Intent(this,RegisterAcitity.class));
			break;
		}
	}
	
	
	private class Login extends AsyncTask<Void, Void, Void>{
		/**
		 * The dialog is shown when the task object is constructed on the UI thread, before
		 * execute, and is dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, null, getString(R.string.loading_data));
		LoginResult result;
		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter = WSAdapter.getInstance(LoginActivity.this);
			String pass_login = password.getText().toString();
			SecurityUtils secure = new SecurityUtils();
			// If the transformation below throws, the stack trace is logged and the login call
			// still runs with this initial value.
			String secure_pass = "";
			try {
				 // The password is encrypted, hex-encoded, and then hashed with SHA-512, in that
				 // order; the server must expect the same chain.
				 secure_pass = SecurityUtils.returnSHA512(SecurityUtils.bytesToHex(secure.encrypt(pass_login)));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			 // The device's ANDROID_ID is sent along with the account name and the transformed
			 // password.
			 result = wsAdapter.UserLogin(account.getText().toString(), secure_pass, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			 //get all city.
			 wsAdapter.GetAllCity();
			 //get all category job.
 			 wsAdapter.getAllCategories();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Any exception from cancelling the dialog is logged, so the result handling below
			// still runs.
			if(progressDialog.isShowing()){
				try
				{
					progressDialog.cancel();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}		
			if(this.result!=null){
				// On success the next screen is started, the member is stored for later screens
				// such as the profile, and this activity finishes. The server message is toasted
				// for both outcomes.
				if(this.result.responseState.resultStatus)
				{
					startActivity(new Intent(LoginActivity.this, PostingDeliveryJobActivity.class));
					UserConstant.getInstance().setMember(this.result.tblMember);
					LoginActivity.this.finish();
				}
				Toast.makeText(getBaseContext(), this.result.responseState.resutlMessage, Toast.LENGTH_LONG).show();
			}else
				Toast.makeText(getBaseContext(), getString(R.string.login_fail), Toast.LENGTH_LONG).show();
			
			
		}
		
	}
}
