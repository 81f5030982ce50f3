/*
 * Stores the city list received from the web service in the local database and reads it back,
 * through a lazily created singleton. InsertListCityFromWs upserts each city by id. isExistCities
 * reports whether any row is stored. The getters return the active cities or a single city by id.
 */
package com.ixvinor.deliveryanything.data.database.manager;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;

import java.sql.SQLException;
import java.util.List;

public class CityManager {
	
	private static CityManager INSTANCE;
	private DatabaseHelper helper;
	
	public static CityManager getInstance(Context mContext){
		if(INSTANCE == null)
			INSTANCE = new CityManager(mContext);
		return INSTANCE;
	}
	private CityManager(Context mContext){
		// The helper comes from OpenHelperManager, whereas the other managers here construct
		// DatabaseHelper directly.
		helper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
	}
	public void InsertListCityFromWs(List<tbl_city> cities){
		for (tbl_city city : cities) {
			try {
				// A fresh builder for each city, filtered on that city's id; no match creates the
				// row and a match updates it.
				QueryBuilder<tbl_city, Integer> queryBuilder = helper.getCityRuntimeExDao().queryBuilder();
				queryBuilder.where().eq("id", city.id);
				tbl_city temp = queryBuilder.queryForFirst();
				if(temp == null){
					helper.getCityRuntimeExDao().create(city);				
				}else{
					helper.getCityRuntimeExDao().update(city);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	// check the db is have cities
	public boolean isExistCities(){
		// True as soon as any city is stored, active or not, since the whole table is loaded
		// without a status filter.
		List<tbl_city> cities = helper.getCityRuntimeExDao().queryForAll();
		if(cities != null && cities.size() >0 )
			return true;
		return false;
	}
	/**
	 * 
	 * @Description:get all city list
	 */
	public List<tbl_city> getAllCity(){
		RuntimeExceptionDao<tbl_city, Integer> dao = helper.getCityRuntimeExDao();
		QueryBuilder<tbl_city, Integer> queryBuilder = dao.queryBuilder();
		// Stays null if the query throws, so callers get null on error and a possibly empty list
		// otherwise.
		List<tbl_city> list = null;
		try {
			queryBuilder.where().eq("status", "Active");
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 
	 * @Description:get current city info by current city Id
	 * @param cityId
	 */
	public tbl_city getCityById(int cityId){
		RuntimeExceptionDao<tbl_city, Integer> dao = helper.getCityRuntimeExDao();
		QueryBuilder<tbl_city, Integer> queryBuilder = dao.queryBuilder();
		// Null both when no city has this id and when the query fails.
		tbl_city city = null;
		try {
			queryBuilder.where().eq("id", cityId);
			city = queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return city;
	}

}
