/*
 * Shows a fee, a bid amount and their total for a task, then sends the payer through the PayPal
 * SDK payment screen. When the payment is confirmed, it reports the task, payment and bid as
 * completed to the web service. onCreate reads the amounts from the intent extras and fills the
 * fields. The Loader then looks up the bid member's PayPal email in the background and starts
 * PayPalService, which onDestroy stops. The submit button checks the entered total, onBuyPressed
 * launches PaymentActivity, and onActivityResult runs SubmitBid, whose success closes the screen.
 */
package com.ixvinor.deliveryanything.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.math.BigDecimal;

public class SubmitPaypalActivty extends BaseActivity implements View.OnClickListener {

    private int task_id;
    private int bid_id;
    private String task_name;
    /**
     * Sum of fee and bid_price, set in onCreate; it is the lowest amount the submit button
     * accepts.
     */
    private float total;
    private float fee;
    private int bid_price;
    private Button submit;
    /**
     * Member id whose PayPal email Loader fetches; it is read from the int extra under the key
     * "PAYPAL_EMAIL".
     */
    private int bid_uid;
    private EditText fee_amount;
    private EditText bid_amount;
    private EditText total_amount;
    /**
     * Filled by Loader from the member record of bid_uid; it stays null until that background step
     * has run, or if no member is returned.
     */
    private String paypal_email;
    /**
     * Passed unchanged to AssignTask in SubmitBid.
     */
    private int jobtype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fee = bundle.getFloat("FEE_TASK", 0);
            bid_price = bundle.getInt("BID_AMOUNT", 0);
            bid_uid = bundle.getInt("PAYPAL_EMAIL", 0);
            task_name = bundle.getString("TASK_NAME");
            task_id = bundle.getInt(CommConstant.TASK_ID);
            bid_id = bundle.getInt(CommConstant.BID_ID);
            jobtype = bundle.getInt("TYPE_JOB");
            // A float plus an int gives a float total: fee 2.5 and bid 20 give 22.5. Without
            // extras every amount stays 0.
            total = fee + bid_price;
        }
        Initialize();
        // Started after Initialize so the fields exist; its completion is what starts
        // PayPalService.
        new Loader().execute();
    }

    private void Initialize() {
        fee_amount = (EditText) findViewById(R.id.pay_fee_amount);
        bid_amount = (EditText) findViewById(R.id.pay_bid_amount);
        total_amount = (EditText) findViewById(R.id.pay_total_amount);
        submit = (Button) findViewById(R.id.pay_submit_btn);
        topbar = (TopBar) findViewById(R.id.topBar);
        fee_amount.setText(String.valueOf(fee));
        bid_amount.setText(String.valueOf(bid_price));
        total_amount.setText(String.valueOf(total));
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pay_submit_btn:
            // An empty field counts as 0, which is below any positive total and so is refused.
            float total_temp = total_amount.getText().length() == 0 ? 0 : Float.valueOf(total_amount.getText().toString());
            // With total 22.5, entering 20 shows the toast and no payment starts; entering 22.5 or
            // more goes on to onBuyPressed, so the payer may pay more than the total.
            if (total_temp < total) {
                Toast.makeText(this, "You can't pay lower than $" + total, Toast.LENGTH_SHORT).show();
                break;
            }
            onBuyPressed();
            break;
        }
    }

    public void onBuyPressed() {

        // The amount sent to PayPal is the text of the total field, not the total field value, so
        // a raised amount is what gets charged, in AUD, with task_name as the description.
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(total_amount.getText().toString()), "AUD", task_name);
        Intent intent = new Intent(SubmitPaypalActivty.this, PaymentActivity.class);
        // sets the environment
        intent.putExtra("com.paypal.android.sdk.environment", "live");
        // sets the client id
        intent.putExtra("com.paypal.android.sdk.clientId", "YOUR_PAYPAL_CLIENT_ID");
        // The receiver email comes from the signed-in member held by UserConstant, while payerId
        // carries the bid member's email fetched by Loader.
        intent.putExtra("com.paypal.android.sdk.receiverEmail", UserConstant.getInstance().getMember().mem_paypal_email);
        intent.putExtra("com.paypal.android.sdk.payerId", paypal_email);

        // sets the payment amount
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        // Request code 0; onActivityResult does not check it, since this is the only activity
        // launched for a result here.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            if (confirm != null) {
                // Task status, payment status and bid status are all sent as "Completed"; nothing
                // is submitted when the confirmation extra is missing.
                new SubmitBid(task_id, "Completed", "Completed", bid_id, "Completed").execute();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i("paymentExample", "The user canceled.");
            Toast.makeText(this, "The user canceled.", Toast.LENGTH_SHORT).show();
        } else if (resultCode == 2) {
            // Result code 2 is only logged; the user sees no message.
            Log.i("paymentExample", "An invalid payment was submitted. Please see the docs.");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the service started by Loader.onPostExecute.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    public class Loader extends BaseLoading {

        @Override
        protected Void doInBackground(Void... params) {
            WSAdapter wsAdapter = WSAdapter.getInstance(SubmitPaypalActivty.this);
            // Runs off the main thread; a null member leaves paypal_email unchanged.
            tbl_members member = wsAdapter.getMemberResultDTO(bid_uid);
            if (member != null) {
                paypal_email = member.mem_paypal_email;
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            Intent intent = new Intent(SubmitPaypalActivty.this, PayPalService.class);

            intent.putExtra("com.paypal.android.sdk.environment", "live");
            intent.putExtra("com.paypal.android.sdk.clientId", "YOUR_PAYPAL_CLIENT_ID");
            intent.putExtra("com.paypal.android.sdk.receiverEmail", UserConstant.getInstance().getMember().mem_paypal_email);
            // The service gets the same environment, client id and receiver email that
            // onBuyPressed later passes to PaymentActivity.
            startService(intent);

            super.onPostExecute(result);
        }

    }

    private class SubmitBid extends BaseLoading {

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
            WSAdapter wsAdapter = WSAdapter.getInstance(SubmitPaypalActivty.this);
            // Blocking web-service call; its boolean decides in onPostExecute whether the screen
            // closes.
            this.isOk = wsAdapter.AssignTask(taskId, taskStatus, paymentStatus, bidId, bidStatus,jobtype);
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.isOk) {
                // Closing the activity also leads to onDestroy, which stops PayPalService.
                finish();

            } else
                Toast.makeText(SubmitPaypalActivty.this, "Failed Submit", Toast.LENGTH_SHORT).show();
        }
    }

}
