/*
 * Collects a new user's account details and registers them through WSAdapter. On each resume a
 * Loader fills the city list behind the autocomplete field. Touching that field opens the
 * dropdown, and picking an entry stores it in selectedCity. The submit button runs the checks in
 * onClick, and only when all of them pass does it start a RegisterTask. That task hashes the
 * password, sends the fields with the selected city's id, and closes the screen when the server
 * reports success.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.wsmodel.RegisterResult;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;
import com.ixvinor.deliveryanything.ui.CustomButtonBold;
import com.ixvinor.deliveryanything.ulti.SecurityUtils;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class RegisterAcitity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {
	private EditText userName,
    passWord,
    confirmPass,
    emailAddress,
    firstName,
    lastName,
    paypalEmail,
    phoneNumber;
    private TextView errorMessage;
	private AutoCompleteTextView city;
	private CustomButtonBold submit;
	
	/**
	 * Set only by onItemClick. RegisterTask reads its id, so onClick confirms it is non-null
	 * before starting that task.
	 */
	private tbl_city selectedCity;  
	/**
	 * The adapter is built on this same list, so Loader changes its contents in place and the
	 * adapter shows them after notifyDataSetChanged.
	 */
	private List<tbl_city> cities = new ArrayList<tbl_city>();
	private ArrayAdapter<tbl_city> adapter;
	private Loader loader;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_new_user_layout);
		Initialize();
	}

	private void Initialize() {
		
		errorMessage = (TextView)findViewById(R.id.error_message);
		
		userName =(EditText)findViewById(R.id.reg_user_name);
		passWord = (EditText)findViewById(R.id.reg_password);
		confirmPass = (EditText)findViewById(R.id.reg_password_confirm);
		emailAddress = (EditText)findViewById(R.id.reg_email);
		firstName = (EditText)findViewById(R.id.reg_first_name);
		lastName = (EditText)findViewById(R.id.reg_last_name);
		paypalEmail = (EditText)findViewById(R.id.reg_paypal_email);
		phoneNumber = (EditText)findViewById(R.id.reg_phone_number);
		
		city = (AutoCompleteTextView) findViewById(R.id.reg_city);
		adapter = new ArrayAdapter<tbl_city>(this, android.R.layout.simple_dropdown_item_1line, cities);
		city.setAdapter(adapter);
		city.setOnTouchListener(this);
		city.setOnItemClickListener(this);
		
		
		submit = (CustomButtonBold)findViewById(R.id.reg_submit_button);
		submit.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A load starts on every resume, including the first one after onCreate, unless the
		// previous load is still RUNNING. A new Loader is created each time because an AsyncTask
		// instance can be executed only once.
		if(loader == null || loader.getStatus() != AsyncTask.Status.RUNNING)
		{
			loader = new Loader();
			loader.execute();
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.reg_submit_button:
			// The city counts only when picked from the dropdown in this screen: text typed, or
			// restored after a rotation, leaves selectedCity null.
			if(ValidationUlti.validate(new EditText[]{userName,passWord,confirmPass,emailAddress,paypalEmail,firstName,lastName,phoneNumber},city) && selectedCity != null)
			{
				// The checks run in order: all fields and city, then password match, then email,
				// then PayPal email. The first check that fails writes its message to errorMessage
				// and stops, so only one error shows at a time.
				String password = passWord.getText().toString();
				String confirmPassword = confirmPass.getText().toString();
				if(!password.equals(confirmPassword))
				{
					errorMessage.setText("* "+getString(R.string.password_confirm));
					return;
				}
				if(!ValidationUlti.isEmailValid(emailAddress.getText().toString()))
				{
					errorMessage.setText("* "+getString(R.string.email_error));
					return;
				}
				if(!ValidationUlti.isEmailValid(paypalEmail.getText().toString()))
				{
					errorMessage.setText("* "+getString(R.string.paypal_error));
					return;
				}
				new RegisterTask().execute();
			}else
			{
				errorMessage.setText("* "+getString(R.string.please_input_all_field));
			}
			break;
		default:
			break;
		}
	}
	
	/*
	 * Load all location
	 */
	private class Loader extends BaseActivity.BaseLoading{
		private List<tbl_city> temp;
		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			// The web-service call finishes before CityManager is read, so the list read
			// afterwards comes after that fetch.
			wsAdapter.GetAllCity();
			CityManager cityManager = CityManager.getInstance(getBaseContext());
			 temp = cityManager.getAllCity();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so the list changes right before the adapter is told. A null
			// or empty result keeps the previous list, so the dropdown is never cleared by a load
			// that returned nothing.
			if(temp != null && temp.size()>0)
			{
				cities.clear();
				cities.addAll(temp);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/*
	 * Register new profile
	 */
	private class RegisterTask extends BaseActivity.BaseLoading
	{
		RegisterResult result;
		
		
		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			String plaintext=passWord.getText().toString();
			SecurityUtils securityUtils = new SecurityUtils();
			String encrypt ="";
			try {
				// The password is encrypted, turned to hex, then hashed with SHA-512. If any step
				// throws, the stack trace is printed and the request still goes out with encrypt
				// left as an empty string.
				encrypt = SecurityUtils.returnSHA512((SecurityUtils.bytesToHex(securityUtils.encrypt(plaintext))));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			result = wsAdapter.UserRegister(userName.getText().toString(), emailAddress.getText().toString(), encrypt, firstName.getText().toString(), 
					lastName.getText().toString(), String.valueOf(selectedCity.id), paypalEmail.getText().toString(), phoneNumber.getText().toString());
			return null;
		}
		
		@Override
		protected void onPostExecute(Void arg0) {
			super.onPostExecute(arg0);
			// A null result gives a fixed failure toast. Otherwise the server's message is shown
			// whether or not registration succeeded, and on success finish() is called before that
			// toast.
			if(result != null)
			{
				if(result.resultStatus)
				{
					finish();
				}
				Toast.makeText(getBaseContext(), result.resutlMessage, Toast.LENGTH_LONG).show();
			}else
			{
				Toast.makeText(getBaseContext(), "Register failed!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.reg_city:
			city.showDropDown();
			break;

		default:
			break;
		}
		// Returning true consumes every touch on the field, so each event (down, move or up) shows
		// the dropdown again and the field's own touch handling does not run.
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
		// Stores the city object taken from the adapter at that position, not the text left in the
		// field.
		selectedCity = (tbl_city)adapterView.getItemAtPosition(position);
	}
}
