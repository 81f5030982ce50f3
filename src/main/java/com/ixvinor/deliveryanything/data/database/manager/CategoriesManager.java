/*
 * Keeps two lookup tables, categories and task categories, in the local database behind a lazily
 * created singleton. Each Insert method walks a list and upserts every item by its id.
 * getCategories and the no-argument getTaskCategories return only rows whose status is "Active".
 * The range variant returns task categories whose ids appear in a comma-separated string.
 */
package com.ixvinor.deliveryanything.data.database.manager;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_categories;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CategoriesManager {
	
	private static CategoriesManager INSTANCE;
	private DatabaseHelper helper;
	
	/**
	 * The context from the first call creates the helper; later calls reuse it whatever context
	 * they pass.
	 */
	public static CategoriesManager getInstance(Context mContext){
		if(INSTANCE == null)
			INSTANCE = new CategoriesManager(mContext);
		return INSTANCE;
	}
	
	private CategoriesManager(Context mContext){
		helper = new DatabaseHelper(mContext);
	}
	
	// Insert the categories to the sqlite database
	public void InsertCategories(List<tbl_categories> categories){
		RuntimeExceptionDao<tbl_categories, Integer> runtimes = helper.getCategoriesRuntimeDao();
		QueryBuilder<tbl_categories, Integer> builder = runtimes.queryBuilder();
		for (tbl_categories category : categories) {
			try {
				// where() is called again on the shared builder for each category so the lookup
				// matches this item's id; a hit updates, a miss creates.
				builder.where().eq("id", category.id);
				tbl_categories temp = builder.queryForFirst();
				if (temp != null) {
					helper.getCategoriesRuntimeDao().update(category);
					continue;
				}
				helper.getCategoriesRuntimeDao().create(category);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}
	// insert the task_category
	public void InsertTaskCategories(List<tbl_task_categories> categories){
		RuntimeExceptionDao<tbl_task_categories, Integer> runtimes = helper.getTaskCategoriesRuntimeDao();
		QueryBuilder<tbl_task_categories, Integer> builder = runtimes.queryBuilder();
		for (tbl_task_categories category : categories) {
			try {
				// Same upsert by id as InsertCategories, applied to the task category table.
				builder.where().eq("id", category.id);
				tbl_task_categories temp = builder.queryForFirst();
				if (temp != null) {
					helper.getTaskCategoriesRuntimeDao().update(category);
					continue;
				}
				helper.getTaskCategoriesRuntimeDao().create(category);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}
	public List<tbl_categories> getCategories(){
		RuntimeExceptionDao<tbl_categories, Integer> runtimes = helper.getCategoriesRuntimeDao();
		QueryBuilder<tbl_categories, Integer> builder = runtimes.queryBuilder();
		// Starts as an empty list, so callers get an empty list rather than null when no row is
		// active or the query fails.
		List<tbl_categories> listCate =new ArrayList<tbl_categories>();
		try {
			builder.where().eq("status", "Active");
			List<tbl_categories> list_categories = builder.query();
			if(list_categories != null && list_categories.size() >0){
				listCate.addAll( list_categories);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return listCate;
	}
	public List<tbl_task_categories> getTaskCategories(){
		RuntimeExceptionDao<tbl_task_categories, Integer> runtimes = helper.getTaskCategoriesRuntimeDao();
		QueryBuilder<tbl_task_categories, Integer> builder = runtimes.queryBuilder();
		// As in getCategories, the result is empty rather than null on no match or on error.
		List<tbl_task_categories> listCate =new ArrayList<tbl_task_categories>();
		try {
			builder.where().eq("status", "Active");
			List<tbl_task_categories> list_categories = builder.query();
			if(list_categories != null && list_categories.size() >0){
				listCate.addAll( list_categories);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return listCate;
	}
	public List<tbl_task_categories> getTaskCategories(String range){
		RuntimeExceptionDao<tbl_task_categories, Integer> runtimes = helper.getTaskCategoriesRuntimeDao();
		QueryBuilder<tbl_task_categories, Integer> builder = runtimes.queryBuilder();
		// A null or empty range skips the query and the method returns null.
		if(range!= null && range.length()>0){
			try {
				// Each id becomes a SelectArg, so the values are bound as query arguments; for
				// "3,7,9" the query is id IN with three arguments: 3, 7 and 9.
				List<SelectArg> ids = new ArrayList<SelectArg>();
				for (String id : range.split(","))
					ids.add(new SelectArg(id));
				builder.where().in("id", ids);
				return builder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		// Reached on an empty range or after a query error; this getter returns null where the
		// other two return an empty list.
		return null;
	}

}
