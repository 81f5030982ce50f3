package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.ListReviewsAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of a member's reviews in full. Extras: MEMBER_ID (long) and REVIEW_TYPES (int, as in
 * ProfileDetailActivity.getListReviewsbyType): 0 task reviews, 1 my task reviews, 2 delivery
 * reviews, 3 my delivery reviews. The "my" kinds are the reviews the member gave, the others the
 * reviews the member received.
 */
public class UserReviewsActivity extends BaseActivity {

	private long member_id;
	private int review_type;
	private List<ReviewDTO> items = new ArrayList<ReviewDTO>();
	private ListView listReviews;
	private ListReviewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_items_list_layout);
		member_id = getIntent().getLongExtra(CommConstant.MEMBER_ID, 0);
		review_type = getIntent().getIntExtra("REVIEW_TYPES", 0);
		topbar = (TopBar) findViewById(R.id.topBar);
		listReviews = (ListView) findViewById(R.id.rf_listview);
		adapter = new ListReviewsAdapter(items, this);
		listReviews.setAdapter(adapter);
		new Loader().execute();
	}

	private class Loader extends BaseLoading {
		List<ReviewDTO> result;

		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			// Kinds 0 and 1 are tasks (job type 2), kinds 2 and 3 deliveries (job type 1).
			int jobType = (review_type == 0 || review_type == 1) ? 2 : 1;
			if (review_type == 1 || review_type == 3)
				result = wsAdapter.GetMyReviewsbyUserId(member_id, jobType);
			else
				result = wsAdapter.GetReviewbyUserId(member_id, jobType);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void arg0) {
			super.onPostExecute(arg0);
			if (result != null) {
				items.clear();
				items.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
