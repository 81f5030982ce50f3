/*
 * Caches a task's comments in the local database behind a lazily created singleton. InsertComments
 * tags each comment with the task id and detects existing rows by task, poster and text rather
 * than by a comment id. getListCommentDTOs returns the comments stored under one task id.
 */
package com.ixvinor.deliveryanything.data.database.manager;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.ixvinor.deliveryanything.data.wsmodel.CommentDTO;

import java.sql.SQLException;
import java.util.List;

public class CommentDTOManager {
	
	private static CommentDTOManager INSTANCES;
	
	public DatabaseHelper dbHelper;
	private Context context;
	
	public static CommentDTOManager getInstance(Context mContext){
		
		if(INSTANCES == null)
			INSTANCES = new CommentDTOManager(mContext);
		
		return INSTANCES;
	}
	
	private CommentDTOManager(Context mContext){
		
		context = mContext;
		dbHelper = new DatabaseHelper(mContext);
		
	}
	public void InsertComments(List<CommentDTO> listCommentDTOs , int taskId){
		RuntimeExceptionDao<CommentDTO, Integer> runtime = dbHelper.getCommentDTORuntimeDao();
		QueryBuilder<CommentDTO, Integer> queryBuilder = runtime.queryBuilder();
		for (CommentDTO commentDTO : listCommentDTOs) {
			try {
				// The task id is set before the lookup so that the duplicate check and the stored
				// row both use it.
				commentDTO.task_id = taskId;
				// A comment counts as already stored when task, poster name and text all match, so
				// two identical comments by one poster on one task are treated as the same row; on
				// a hit the incoming object is passed to update.
				queryBuilder.where().eq("task_id", taskId).and().eq("poster_username", commentDTO.poster_username).and().eq("comment", commentDTO.comment);	
				CommentDTO temp = queryBuilder.queryForFirst();
				if(temp != null){
					runtime.update(commentDTO);
					continue;
				}
				runtime.create(commentDTO);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public List<CommentDTO> getListCommentDTOs(int taskID){
		RuntimeExceptionDao<CommentDTO, Integer> runtime = dbHelper.getCommentDTORuntimeDao();
		QueryBuilder<CommentDTO, Integer> queryBuilder = runtime.queryBuilder();
		try {			
			queryBuilder.where().eq("task_id", taskID);
			List<CommentDTO> list = queryBuilder.query();
			if(list != null && list.size() > 0){
				return list;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Callers get null both when the task has no comments and when the query fails, never an
		// empty list.
		return null;
	}

}
