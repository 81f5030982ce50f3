/*
 * Binds a list of post-task models to grid cells, each showing an image and a name from
 * gridview_item_layout. Cells are recycled through a holder stored as the view tag, and images are
 * set through AQuery.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.modelcontroller.PostTaskModel;

import java.util.List;

public class GridviewAdapter extends BaseAdapter{
	private List<PostTaskModel> listTaskModels;
	private Context mContext;
	private AQuery aQuery;
	public GridviewAdapter(List<PostTaskModel> listTaskModels,Context mContext){
		this.listTaskModels=listTaskModels;
		this.mContext=mContext;
		aQuery= new  AQuery(mContext);
	}

	@Override
	public int getCount() {
		return listTaskModels.size();
	}

	@Override
	public Object getItem(int index) {
		return listTaskModels.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is just the position, so item 3 has id 3; ids change if the list is reordered.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, or this cast throws on the first bind.
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		Holder viewHolder;
		
        if (convertView == null) {

        	viewHolder = new Holder();
        	
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.gridview_item_layout, null);
			viewHolder.image=(ImageView)convertView.findViewById(R.id.captionImage);
			viewHolder.textView=(TextView)convertView.findViewById(R.id.captionText); 
			convertView.setTag(viewHolder); 
			
		}else {
			viewHolder=(Holder)convertView.getTag();
		}
        PostTaskModel model=listTaskModels.get(position);
        aQuery.id(viewHolder.image).image(model.getImageId());
        viewHolder.textView.setText(model.getName());
		return convertView;
	}
	private class Holder{
		public ImageView image;
		public TextView textView;
	}
	
}
