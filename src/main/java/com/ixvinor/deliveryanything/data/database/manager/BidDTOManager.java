/*
 * Caches bids fetched for a task in the local database through one DatabaseHelper, owned by a
 * lazily created singleton. InsertBidDTO stamps each bid with the given task id and then upserts
 * it by bidId. getListBidDTO reads back the rows carrying a task id, so a task's bids are found
 * only if they were inserted under that same id.
 */
package com.ixvinor.deliveryanything.data.database.manager;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.ixvinor.deliveryanything.data.wsmodel.BidDTO;

import java.sql.SQLException;
import java.util.List;

public class BidDTOManager {
	
	private static BidDTOManager INSTANCES;
	private DatabaseHelper dbHelper;
	private Context mContext;
	
	/**
	 * The context from the first call builds the helper; contexts passed on later calls are
	 * ignored.
	 */
	public static BidDTOManager getInstances(Context context) {
		if (INSTANCES == null) {
			INSTANCES = new BidDTOManager(context);
		}
		return INSTANCES;
	}

	private BidDTOManager(Context ctx ){
		mContext = ctx;
		dbHelper = new DatabaseHelper(ctx);
	}
	public void InsertBidDTO(List<BidDTO> listBidDTOs ,int task_id){
		RuntimeExceptionDao<BidDTO, Integer> runtime = dbHelper.getBidDTORuntimeExceptionDao();
		QueryBuilder<BidDTO, Integer> queryBuilder = runtime.queryBuilder();
		for (BidDTO  bidDTO: listBidDTOs) {
			try {
				// Overwrites whatever task id the bid arrived with, so bids passed with task_id 12
				// are stored under 12 whatever the service sent.
				bidDTO.task_id = task_id;
				// The one builder is reused, and where() is called again for each bid so the
				// lookup matches this bid's key. A hit updates the stored row; a miss creates a
				// new one.
				queryBuilder.where().eq("bidId", bidDTO.bidId);
				BidDTO temp = queryBuilder.queryForFirst();
				if(temp != null){
					dbHelper.getBidDTORuntimeExceptionDao().update(bidDTO);
					continue;
				}
				dbHelper.getBidDTORuntimeExceptionDao().create(bidDTO);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the bids stored for the given task, or null on a query error.
	 */
	public List<BidDTO> getListBidDTO(int task_id){
		RuntimeExceptionDao<BidDTO, Integer> runtime = dbHelper.getBidDTORuntimeExceptionDao();
		QueryBuilder<BidDTO, Integer> queryBuilder = runtime.queryBuilder();
		List<BidDTO> list = null;
		try {
			queryBuilder.where().eq("task_id", task_id);
			list = queryBuilder.query();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

}
