/*
 * Collects the city, pickup and drop locations of a delivery job. A background Loader fetches
 * cities, reads them back from the local store and refreshes the city dropdown, while the pickup
 * and drop fields get place suggestions from their own adapters. Emptying the city text disables
 * and clears both location fields. Picking a city records its id on the host activity's task and
 * clears the locations when the city changes. The next button writes both locations to the task
 * and asks for page 3 once all three fields pass the blank check.
 */
package com.ixvinor.deliveryanything.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeliveryJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.PlacesAutoCompleteAdapter;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationDeliveryFragment extends BaseFragment implements
		TextWatcher, AdapterView.OnItemClickListener, View.OnTouchListener {
	private AutoCompleteTextView PickupLocation;
	private AutoCompleteTextView Dropdownlocation;
	private AutoCompleteTextView CitySelector;
	/**
	 * Static, so the last picked city is shared by every instance of this class and outlives the
	 * fragment's views. onItemClick compares each new pick against it.
	 */
	public static tbl_city selectedCity = null;
	private ArrayAdapter<tbl_city> adapter;
	/**
	 * Backing list of the city adapter. Loader replaces its contents in place, so this same list
	 * object must stay bound to adapter for the refresh to show.
	 */
	private List<tbl_city> cities = new ArrayList<tbl_city>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.location_delivery_main_layout,
				container, false);

		// --------------------------------ASSIGN VIEWS FROM LAYOUT
		topBar = (TopBar) view.findViewById(R.id.topBar);
		nextbutton = (Button) view.findViewById(R.id.next_button);
		CitySelector = (AutoCompleteTextView) view
				.findViewById(R.id.City_Selector_ACTV);
		PickupLocation = (AutoCompleteTextView) view
				.findViewById(R.id.pickup_location_auto);
		Dropdownlocation = (AutoCompleteTextView) view
				.findViewById(R.id.dropdown_location_auto);
		// The host must be DetailDeliveryJobActivity, or this cast throws ClassCastException.
		mActivity = (DetailDeliveryJobActivity) getActivity();
		topBar.captionTopbar
				.setText(((DetailDeliveryJobActivity) mActivity).task.categories);

		// ------------------Setting for Auto complete
		CitySelector.addTextChangedListener(this);
		CitySelector.setOnTouchListener(this);
		CitySelector.setOnItemClickListener(this);
		// ArrayAdapter shows each city by its toString() text and filters on that text as the user
		// types.
		adapter = new ArrayAdapter<tbl_city>(mActivity,
				android.R.layout.simple_dropdown_item_1line, cities);
		CitySelector.setAdapter(adapter);
		PickupLocation.setAdapter(new PlacesAutoCompleteAdapter(mActivity,
				R.layout.list_item));
		Dropdownlocation.setAdapter(new PlacesAutoCompleteAdapter(mActivity,
				R.layout.list_item));
		nextbutton.setOnClickListener(this);

		// Started after every adapter is set, because onPostExecute notifies adapter.
		new Loader().execute();
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.next_button:
			// The city is not written here; onItemClick already stored its id on the task.
			if (ValidationUlti.ValidateBlankACTV(new AutoCompleteTextView[] {
					Dropdownlocation, PickupLocation, CitySelector })) {
				((DetailDeliveryJobActivity) mActivity).task.drop_location = Dropdownlocation
						.getText().toString();
				((DetailDeliveryJobActivity) mActivity).task.pick_location = PickupLocation
						.getText().toString();
				((DetailDeliveryJobActivity) mActivity).setCurrentPage(3);
			} else {
				Toast.makeText(mActivity,
						"Please input all fields on the screen!",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// An empty city locks and wipes both location fields, so locations are never kept for a
		// cleared city. Any non-empty text unlocks them.
		if (str.length() == 0) {
			PickupLocation.setEnabled(false);
			Dropdownlocation.setEnabled(false);
			PickupLocation.setText("");
			Dropdownlocation.setText("");
		} else if (str.length() > 0) {
			PickupLocation.setEnabled(true);
			Dropdownlocation.setEnabled(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
			long arg3) {
		// Three cases. A city different from the last one replaces selectedCity and clears both
		// locations. The first pick also enables the fields. Picking the same city again keeps the
		// locations already entered. In every case the task gets the clicked city's id.
		tbl_city city = (tbl_city) adapterView.getItemAtPosition(position);
		if (selectedCity != null && !selectedCity.equals(city)) {
			selectedCity = city;
			PickupLocation.setText("");
			Dropdownlocation.setText("");
		} else if (selectedCity == null) {
			selectedCity = city;
			PickupLocation.setEnabled(true);
			Dropdownlocation.setEnabled(true);
			PickupLocation.setText("");
			Dropdownlocation.setText("");
		}
		((DetailDeliveryJobActivity) mActivity).task.city = city.id;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.City_Selector_ACTV:
			CitySelector.showDropDown();
			break;
		default:
			break;
		}
		// Every touch on the city field is consumed, so a tap only opens its full list.
		return true;
	}

	private class Loader extends BaseFragment.BaseLoading {
		private List<tbl_city> temp;

		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			WSAdapter wsAdapter = WSAdapter.getInstance(mActivity);
			// Fetches cities into the local store, which is then read back.
			wsAdapter.GetAllCity();
			CityManager cityManager = CityManager.getInstance(mActivity);
			temp = cityManager.getAllCity();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread once loading ends, so the list changes right before the
			// dropdown is told. If the read is null or empty, the current list is kept.
			if (temp != null && temp.size() > 0) {
				cities.clear();
				cities.addAll(temp);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
