/*
 * Opens deliveryanything.db through ORMLite, builds one table for each class in TABLES when the
 * file is first created, and rebuilds them all when DATABASE_VERSION changes. Callers reach each
 * table through a getter that returns a DAO whose calls throw unchecked exceptions rather than
 * SQLException.
 */
package com.ixvinor.deliveryanything.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvinor.deliveryanything.data.wsmodel.BidDTO;
import com.ixvinor.deliveryanything.data.wsmodel.CommentDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_categories;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database: bids, comments and reviews of the jobs looked at, and the cities and
 * categories of the web service. Table names are the class names.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "deliveryanything.db";
	/**
	 * Raising this number makes the helper run onUpgrade on the next open, wiping every table.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Both onCreate and onUpgrade walk this array, so a class added here gets its table on a fresh
	 * install and after the next version raise.
	 */
	private static final Class<?>[] TABLES = { BidDTO.class, CommentDTO.class, ReviewDTO.class, tbl_city.class, tbl_categories.class,
			tbl_task_categories.class };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES)
				TableUtils.createTable(connectionSource, table);
		} catch (SQLException e) {
			// onCreate cannot declare SQLException, so a failed table creation surfaces as an
			// unchecked exception and the open fails.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Drops every table and creates them again; the data is a cache of the web service.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES)
				TableUtils.dropTable(connectionSource, table, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Runs only after every drop has succeeded; a failed drop throws before any table is
		// recreated.
		onCreate(database, connectionSource);
	}

	public RuntimeExceptionDao<BidDTO, Integer> getBidDTORuntimeExceptionDao() {
		return getRuntimeExceptionDao(BidDTO.class);
	}

	public RuntimeExceptionDao<tbl_categories, Integer> getCategoriesRuntimeDao() {
		return getRuntimeExceptionDao(tbl_categories.class);
	}

	public RuntimeExceptionDao<tbl_task_categories, Integer> getTaskCategoriesRuntimeDao() {
		return getRuntimeExceptionDao(tbl_task_categories.class);
	}

	public RuntimeExceptionDao<tbl_city, Integer> getCityRuntimeExDao() {
		return getRuntimeExceptionDao(tbl_city.class);
	}

	public RuntimeExceptionDao<CommentDTO, Integer> getCommentDTORuntimeDao() {
		return getRuntimeExceptionDao(CommentDTO.class);
	}

	public RuntimeExceptionDao<ReviewDTO, Integer> getReviewRunTimeDao() {
		return getRuntimeExceptionDao(ReviewDTO.class);
	}
}
