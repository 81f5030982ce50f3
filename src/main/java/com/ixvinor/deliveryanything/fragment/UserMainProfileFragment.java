/*
 * Shows a member's profile summary inside whichever of two detail activities hosts it: name, about
 * text, post, run, review and feedback counts, rating, avatar and three verification icons.
 * onCreateView picks the host, takes the member record from it, binds the views and then starts
 * Refresh. Refresh turns the member's skills string into a category list off the main thread and
 * stores the joined text in resultSkill. Its onPostExecute then calls Initialize, which fills
 * every view. That order matters, because Initialize needs both the bound views and the finished
 * resultSkill.
 */
package com.ixvinor.deliveryanything.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;
import com.ixvinor.deliveryanything.ulti.ConvertUtils;

import java.util.List;

/**
 * Class for user Detail View.
 *
 */
public class UserMainProfileFragment extends BaseFragment
{

    /**
     * Bound in onCreateView and written only by Initialize.
     */
    TextView tv_userName, tv_aboutme, tv_skills, tv_postcount, tv_reviewscount, tv_feedbackcount, tv_countrun;

    ProfileDetailActivity activity;

    RatingBar ratingstar;

    AQuery aQuery;

    ImageView avatar, phone_image, paypal_image, facebook_image;

    tbl_members members;

    /**
     * Written by Refresh on the worker thread and read by Initialize afterwards; it stays empty
     * when members is null.
     */
    String resultSkill ="";

    UserDetailActivity userInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.user_profile_layout, null);

        // Only one of userInstance and activity gets set. The ternaries below and in Initialize
        // use activity when it is non-null and userInstance otherwise. A host of any other type
        // makes the cast below throw ClassCastException.
        if (getActivity() instanceof UserDetailActivity)
        {
            userInstance = (UserDetailActivity) getActivity();
        }
        else
        {
            activity = (ProfileDetailActivity) getActivity();
        }

        members = activity != null ? activity.getUserProfiles() :  userInstance.getUserProfiles();

        // mActivity is inherited from BaseFragment and is the context for AQuery and for the
        // categories lookup in Refresh.
        mActivity = activity != null ? activity : userInstance;

        aQuery = new AQuery(mActivity);

        tv_userName = (TextView) view.findViewById(R.id.prof_name_tv);
        tv_postcount = (TextView) view.findViewById(R.id.prof_posts_count);
        tv_reviewscount = (TextView) view.findViewById(R.id.prof_reviews_count);
        tv_countrun = (TextView) view.findViewById(R.id.prof_runs_count);
        tv_feedbackcount = (TextView) view.findViewById(R.id.prof_feedback_count);
        tv_aboutme = (TextView) view.findViewById(R.id.prof_about_me);
        tv_skills = (TextView) view.findViewById(R.id.prof_skillandinterest);
        ratingstar = (RatingBar) view.findViewById(R.id.prof_rating_star);
        avatar = (ImageView) view.findViewById(R.id.prof_avatar_img);

        phone_image = (ImageView) view.findViewById(R.id.phone_image);
        paypal_image = (ImageView) view.findViewById(R.id.paypal_image);
        facebook_image = (ImageView) view.findViewById(R.id.facebook_image);

        // Started after every view field is bound, so Initialize in onPostExecute never sees an
        // unbound view.
        new Refresh().execute();

        return view;
    }

    private void Initialize()
    {
        // The counts below come from the host activity rather than from the member record.
        tv_userName.setText(members.mem_fname + " " + members.mem_lname);
        tv_aboutme.setText(members.mem_about);
        tv_postcount.setText(String.valueOf(activity != null ? activity.getPostedTaskCount() : userInstance.getPostedTaskCount()));
        tv_countrun.setText(String.valueOf(activity != null ? activity.getRunTaskCount() : userInstance.getRunTaskCount()));
        tv_reviewscount.setText(String.valueOf(activity != null ? activity.getReviewsCount() : userInstance.getReviewsCount()));
        tv_feedbackcount.setText(String.valueOf(activity != null ? activity.getFeedbackCount() : userInstance.getFeedbackCount()));
        ratingstar.setRating(members.last_rating);
        tv_skills.setText(resultSkill);

        aQuery.id(avatar).image(members.mem_image);
        // The match is exact and case-sensitive, so only "yes" shows the coloured icon; any other
        // value, such as "Yes" or "no", shows the gray one.
        aQuery.id(phone_image).image(members.phone_verify.equals("yes") ? R.drawable.phone : R.drawable.phone_gray);
        aQuery.id(paypal_image).image(members.paypal_verify.equals("yes") ? R.drawable.paypal : R.drawable.paypal_gray);
        aQuery.id(facebook_image).image(members.facebook_verify.equals("yes") ? R.drawable.facebook : R.drawable.facebook_gray);
    }

    private class Refresh extends BaseLoading
    {
        @Override
        protected Void doInBackground(Void... params) {
            // The database lookup runs here, off the main thread; views are touched only in
            // onPostExecute.
            if (members != null)
            {
                CategoriesManager manager = CategoriesManager.getInstance(mActivity);
                // ConvertSkillString turns the stored skills field into the argument
                // getTaskCategories takes, and the matching categories are then joined back into
                // one display string.
                List<tbl_task_categories> categoriesList = manager.getTaskCategories(ConvertUtils.ConvertSkillString(members.skills));
                resultSkill = ConvertUtils.ConvertArrayListToString(categoriesList);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Initialize();
        }
    }

}
