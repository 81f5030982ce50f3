/*
 * Shows the categories from CategoriesManager.getCategories() as a grid of tiles and opens
 * DetailDeliveryJobActivity for the tapped one. onCreateView binds an empty model list to the grid
 * adapter and starts a Loader. The Loader's background step stores the categories in listCate, and
 * its UI-thread step builds one PostTaskModel per category and refreshes the grid. A click reads
 * listCate at the grid position, which lines up because the tiles are built in the same order.
 */
package com.ixvinor.deliveryanything.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeliveryJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.modelcontroller.PostTaskModel;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_categories;
import com.ixvinor.deliveryanything.ui.adapter.GridviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostingDeliveryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private GridviewAdapter adapter;
    private Loader loader;
    private List<PostTaskModel> postTaskModels;
    /**
     * Holds the last loaded categories for onItemClick; it is null until the first load finishes.
     */
    private List<tbl_categories> listCate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.delivery_posting_job_main_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_deliveryanything);
        mActivity = getActivity();
        loader = new Loader();
        postTaskModels = new ArrayList<PostTaskModel>();
        adapter = new GridviewAdapter(postTaskModels, mActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // A Loader that was just built is pending, not running, so this branch always runs and
        // starts a fresh Loader on each view creation.
        if (loader == null || loader.getStatus() != AsyncTask.Status.RUNNING) {
            loader = new Loader();
            loader.execute();
        }

        return view;
    }

    private class Loader extends BaseLoading {

        @Override
        protected Void doInBackground(Void... params) {
            CategoriesManager categoriesManager = CategoriesManager.getInstance(mActivity);
            // Runs off the UI thread and only stores the result; the grid models are built in
            // onPostExecute on the UI thread.
            listCate = categoriesManager.getCategories();
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Cleared before rebuilding, so a repeated load does not double the tiles.
            postTaskModels.clear();
            if (listCate != null && listCate.size() > 0) {
                for (tbl_categories category : listCate) {
                    postTaskModels.add(new PostTaskModel(category.cat_name, category.img_name, null));
                }

            }
            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the load finishes, listCate is null and the grid is empty, so clicks are ignored;
        // position indexes listCate directly because one tile is added per category, in order.
        if (listCate != null && listCate.size() > 0) {
            Intent postTask = new Intent(mActivity, DetailDeliveryJobActivity.class);
            // The category name, not a numeric id, is what is sent under CATE_ID.
            postTask.putExtra(CommConstant.CATE_ID, listCate.get(position).cat_name);
            startActivity(postTask);
        }
    }
}
