/*
 * Collects the fee step of a delivery job: the expense amount, a price range picked from a fixed
 * dropdown, and a cash or PayPal payment choice. Picking a range looks up its charge in a second
 * array, stores it in charge and shows it in the charge box. The payment method is written to the
 * host activity's task as soon as a checkbox is tapped. The other values are written only when the
 * next button passes validation, and then the activity is asked to show page 2.
 */
package com.ixvinor.deliveryanything.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeliveryJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;

import java.util.Calendar;

public class FeeDeliveryFragment extends BaseFragment {
	private CheckBox paypal, cash;
	private EditText fee_price;
	private EditText charge_edit;
	private AutoCompleteTextView price_range;
	/**
	 * Charge of the last range picked from the list. It stays 0 if no item was ever clicked, even
	 * when range text was typed by hand.
	 */
	private float charge = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fee_delivery_main_layout,
				container, false);

		// --------------------------------ASSIGN VIEWS FROM LAYOUT
		topBar = (TopBar) view.findViewById(R.id.topBar);
		nextbutton = (Button) view.findViewById(R.id.next_button);
		nextbutton.setOnClickListener(this);
		// The host must be DetailDeliveryJobActivity or this cast throws ClassCastException, and
		// every task write below goes through it.
		mActivity = (DetailDeliveryJobActivity) getActivity();
		topBar.captionTopbar
				.setText(((DetailDeliveryJobActivity) mActivity).task.categories);
		paypal = (CheckBox) view.findViewById(R.id.paypal_check);
		cash = (CheckBox) view.findViewById(R.id.cash_check);
		fee_price = (EditText) view.findViewById(R.id.titlte_delivery_edt);
		paypal.setOnClickListener(this);
		cash.setOnClickListener(this);
		charge_edit = (EditText) view.findViewById(R.id.fee_charge_edit);

		// -----------------------------Set up Auto complete Textview
		price_range = (AutoCompleteTextView) view
				.findViewById(R.id.price_range);
		ArrayAdapter<String> adapter_priceRange = new ArrayAdapter<String>(
				mActivity, android.R.layout.simple_dropdown_item_1line,
				CommConstant.Range_Price);
		price_range.setAdapter(adapter_priceRange);
		price_range.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				price_range.showDropDown();
				// Returning true consumes the touch, so a tap only opens the whole range list
				// instead of reaching the field's own touch handling.
				return true;
			}
		});
		price_range.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position indexes Range_Price_Fee, so that array is read in step with
				// the adapter's list: position 2 takes fee element 2.
				charge = Float.valueOf(CommConstant.Range_Price_Fee[arg2]);
				charge_edit.setText(String.valueOf(charge));
			}
		});

		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.next_button:
			if (ValidationUlti.validate(new EditText[] { fee_price },
					price_range)) {
				// Seconds since the epoch: for example, 12345678 ms divided by 1000 gives 12345,
				// with the remainder dropped. Float.valueOf throws NumberFormatException if the
				// expense text is not a number.
				String createDate = String.valueOf(Calendar.getInstance()
						.getTime().getTime() / 1000);
				((DetailDeliveryJobActivity) mActivity).task.charges = charge;
				((DetailDeliveryJobActivity) mActivity).task.create_date = createDate;
				((DetailDeliveryJobActivity) mActivity).task.price = price_range
						.getText().toString();
				((DetailDeliveryJobActivity) mActivity).task.expenses = Float
						.valueOf(fee_price.getText().toString());
				((DetailDeliveryJobActivity) mActivity).setCurrentPage(2);
			} else {
				Toast.makeText(mActivity, "Please put all field on screen !",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cash_check:
			// The two boxes act as a pair. The tapped one is forced checked even if the tap just
			// unchecked it, and the other is cleared.
			cash.setChecked(true);
			((DetailDeliveryJobActivity) mActivity).task.payment_method = "Cash";
			paypal.setChecked(false);
			break;
		case R.id.paypal_check:
			paypal.setChecked(true);
			((DetailDeliveryJobActivity) mActivity).task.payment_method = "PayPal";
			cash.setChecked(false);
			break;
		default:
			break;
		}
	}
}
