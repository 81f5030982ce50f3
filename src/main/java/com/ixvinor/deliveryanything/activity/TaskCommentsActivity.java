/*
 * Shows the comments for one task and posts new ones through the web service. Initialize loads
 * saved comments from CommentDTOManager once, into the list shared with ListCommentAdapter. The
 * submit button validates the input and runs SubmitComment. SubmitComment picks the comment model
 * and service call by job type, and on success appends the new comment locally instead of
 * reloading.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.database.manager.CommentDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.CommentDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_comments;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_comments2;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.ListCommentAdapter;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskCommentsActivity extends BaseActivity implements View.OnClickListener {

    private int TaskId;
    private Button submitButton;
    private ListView listView;
    private EditText subComment;
    private ListCommentAdapter adapter;
    /**
     * Shared with ListCommentAdapter; both Loader and SubmitComment change it in place and then
     * notify the adapter.
     */
    private List<CommentDTO> listComments = new ArrayList<CommentDTO>();
    private Loader loader;
    private CommentDTOManager manager;
    private WSAdapter wsAdapter;
    /**
     * 0 when the intent has no "TYPE_JOB" extra; only 1 and 2 lead to a comment being sent.
     */
    private int jobtype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_comment_layout);
        TaskId = getIntent().getIntExtra(CommConstant.TASK_ID, 0);
        jobtype = getIntent().getIntExtra("TYPE_JOB", 0);
        Initialize();
    }

    private void Initialize() {
        topbar = (TopBar) findViewById(R.id.topBar);
        topbar.AssignedCaption();
        listView = (ListView) findViewById(R.id.rcm_listview);
        subComment = (EditText) findViewById(R.id.rcm_input_test);
        submitButton = (Button) findViewById(R.id.rcm_btn);
        wsAdapter = WSAdapter.getInstance(getApplicationContext());
        manager = CommentDTOManager.getInstance(getApplicationContext());
        adapter = new ListCommentAdapter(listComments, this);
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(this);
        // The load starts here rather than in onResume, so comments are read from the local store
        // once each time the activity is created.
        if (loader == null || loader.getStatus() != AsyncTask.Status.RUNNING) {
            loader = new Loader();
            loader.execute();
        }

    }

    @Override
    protected void onResume() {
        // The list is not reloaded here, so returning to this screen keeps the current list.
        super.onResume();
        

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rcm_btn:
            // Nothing is sent unless ValidationUlti accepts the comment field.
            if (ValidationUlti.validate(new EditText[] { subComment }, null)) {
                new SubmitComment().execute();
            }
            break;
        }

    }

    private class Loader extends BaseLoading {
        private List<CommentDTO> listDto;

        @Override
        protected Void doInBackground(Void... params) {

            listDto = manager.getListCommentDTOs(TaskId);
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null or empty result leaves the list as it is, and the adapter is notified either
            // way.
            if (listDto != null && listDto.size() > 0) {
                listComments.clear();
                listComments.addAll(listDto);
            }
            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

    }

    private class SubmitComment extends BaseLoading {
        boolean isDone;
        /**
         * Set in doInBackground only for job types 1 and 2; onPostExecute uses it only when isDone
         * is true, which needs one of those branches.
         */
        SimpleDateFormat format;

        @Override
        protected Void doInBackground(Void... params) {
            // job type 1 posts a delivery comment, 2 a task comment
            switch (jobtype) {
                case 1: {
                    tbl_comments task_comment = new tbl_comments();
                    // The pattern gives local time as year-month-day, a literal T, then 24-hour
                    // hours, minutes and seconds, with no time zone.
                    format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    task_comment.create_date = format.format(new Date());
                    // The member id is narrowed to int to fit the model field.
                    task_comment.mem_id = (int) UserConstant.getInstance().getMember().mem_id;
                    task_comment.task_id = TaskId;
                    task_comment.comment = subComment.getText().toString();
                    isDone = wsAdapter.SubmitComments(task_comment);
                    break;
                }
                case 2: {
                    tbl_comments2 task_comment = new tbl_comments2();
                    format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    task_comment.create_date = format.format(new Date());
                    task_comment.mem_id = (int) UserConstant.getInstance().getMember().mem_id;
                    task_comment.task_id = TaskId;
                    task_comment.comment = subComment.getText().toString();
                    // Same fields as case 1, sent through a different service call and model type.
                    isDone = wsAdapter.SubmitTaskComments(task_comment);
                    break;
                }
            }

            // For any other job type neither branch runs and isDone stays false, so nothing is
            // added.
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            if (isDone) {
                CommentDTO model = new CommentDTO();
                model.comment = subComment.getText().toString();
                // Takes a new Date here, so the shown time can differ slightly from the one sent.
                model.createDate = format.format(new Date());
                model.poster_image = UserConstant.getInstance().getMember().mem_image;
                model.poster_username = UserConstant.getInstance().getMember().mem_user_name;
                // The posted comment is appended locally with the current member's image and user
                // name instead of reloading from the store.
                listComments.add(model);
                subComment.setText("");
                adapter.notifyDataSetChanged();
            }
            super.onPostExecute(result);
        }
    }

}
