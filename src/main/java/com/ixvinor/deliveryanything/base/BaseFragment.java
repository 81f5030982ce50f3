package com.ixvinor.deliveryanything.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.ui.TopBar;

/**
 * Base of every page fragment. Subclasses assign mActivity, topBar and nextbutton themselves.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	protected Activity mActivity;
	protected TopBar topBar;
	protected Button nextbutton;

	@Override
	public void onClick(View v) {
	}

	/**
	 * Background work with a progress dialog, shown on the host activity from onPreExecute and
	 * closed in onPostExecute. The host is read from getActivity(), because some subclasses never
	 * set mActivity or build a loader before they set it.
	 */
	public class BaseLoading extends AsyncTask<Void, Void, Void> {
		protected ProgressDialog progressDialog;

		public BaseLoading() {
			super();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Activity host = getActivity();
			if (host != null)
				progressDialog = ProgressDialog.show(host, null, host.getString(R.string.loading_data));
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				try {
					progressDialog.cancel();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
