/*
 * Backs an autocomplete field with place descriptions. The Filter passes the typed text to
 * autocomplete on its worker thread, which fetches JSON from the server and collects each
 * prediction's description. publishResults then swaps that list into resultList, and getCount and
 * getItem read resultList rather than the superclass's own array.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.ixvinor.deliveryanything.data.wsmodel.ASMXResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Place suggestions for an AutoCompleteTextView, fetched from the place autocomplete endpoint
 * for the text typed so far.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> {
	private ArrayList<String> resultList = new ArrayList<String>();

	public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public String getItem(int index) {
		return resultList.get(index);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint leaves the results empty with count 0, which publishResults
				// handles as no match.
				if (constraint != null) {
					ArrayList<String> suggestions = autocomplete(constraint.toString());
					filterResults.values = suggestions;
					filterResults.count = suggestions.size();
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// An empty or failed lookup keeps the previous resultList and only invalidates the
				// view, so earlier suggestions can still be counted.
				if (results != null && results.count > 0) {
					resultList = (ArrayList<String>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	/**
	 * Runs on the filter's worker thread. Any failure gives an empty list.
	 */
	private ArrayList<String> autocomplete(String input) {
		ArrayList<String> suggestions = new ArrayList<String>();
		HttpURLConnection conn = null;
		try {
			// The input is URL-encoded so spaces and symbols survive in the query; for example "12
			// Main St" becomes 12+Main+St.
			URL url = new URL(ASMXResource.SERVER + "maps/api/place/autocomplete/json?input="
					+ URLEncoder.encode(input, "utf8"));
			conn = (HttpURLConnection) url.openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// Collects the whole body in 1 KB chunks before parsing, since JSONObject needs the
			// complete text.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			JSONArray predictions = new JSONObject(out.toString("UTF-8")).getJSONArray("predictions");
			for (int i = 0; i < predictions.length(); i++) {
				suggestions.add(predictions.getJSONObject(i).getString("description"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return suggestions;
	}
}
