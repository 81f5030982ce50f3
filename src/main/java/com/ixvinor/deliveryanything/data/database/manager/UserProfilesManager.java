/*
 * Saves user reviews into the local database. InsertReviews asks isExistReview whether a row with
 * the review's id is stored, then updates that row or creates a new one.
 */
package com.ixvinor.deliveryanything.data.database.manager;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;

import java.sql.SQLException;
import java.util.List;

public class UserProfilesManager {
	
	private static UserProfilesManager Instance;
	private DatabaseHelper helper;
	
	public static UserProfilesManager getInstance(Context mContext){
		if(Instance == null){
			Instance = new UserProfilesManager(mContext);
		}
		return Instance;
	}
	private UserProfilesManager(Context mContext){
		helper = new DatabaseHelper(mContext);
	}
	
	// insert reviews to database
	public void InsertReviews(List<ReviewDTO> dtos){
		for (ReviewDTO reviewDTO : dtos) {
			// The DAO is a RuntimeExceptionDao, so a failing update or create surfaces as an
			// unchecked exception and ends the loop, while lookup errors are caught inside
			// isExistReview.
			if(isExistReview(reviewDTO.id)){
				helper.getReviewRunTimeDao().update(reviewDTO);
				continue;
			}
			helper.getReviewRunTimeDao().create(reviewDTO);
		}
	}
	/**
	 * Returns false when no row matches, when the query yields null, or when it throws, so a
	 * lookup error leads InsertReviews to create the review.
	 */
	public boolean isExistReview(int id){
		try {
			QueryBuilder<ReviewDTO, Integer> query = helper.getReviewRunTimeDao().queryBuilder();
			List<ReviewDTO> reviewDTOs = query.where().eq("id", id).query();
			if(reviewDTOs != null){
				return reviewDTOs.size() > 0;
			}else{
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
}
