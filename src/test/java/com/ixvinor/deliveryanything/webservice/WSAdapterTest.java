/*
 * Exercises WSAdapter the way the screens do, through SOAP round trips: registration and login,
 * reference data landing in local tables, and posting a delivery and a task, then reading them
 * back with a bid and a comment. Members come from the member helper, which registers them, and
 * passwords go through hash before they are sent. Later checks read the local managers, so they
 * depend on the WSAdapter calls that fill those tables having run first.
 */
package com.ixvinor.deliveryanything.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.data.database.manager.BidDTOManager;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.database.manager.CommentDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.LoginResult;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ViewTaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid2;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_comments2;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The service layer as the screens call it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WSAdapterTest extends AppTestBase {
	@Test
	public void registerThenLogInAndAWrongPasswordIsRefused() throws Exception {
		WSAdapter ws = WSAdapter.getInstance(context);
		tbl_members member = member("ann");
		// Members made by the helper get a PayPal address built from their user name.
		assertEquals(member.mem_user_name + "@pay.test", member.mem_paypal_email);
		// Registering an existing user name again returns null rather than a new member.
		assertNull("a taken user name is refused", ws.UserRegister(member.mem_user_name, "x@mail.test", hash("other"), "A", "B", "1", "x@pay.test", "1"));

		// The hash of a different password makes login report failure with a message instead of
		// throwing.
		LoginResult wrong = ws.UserLogin(member.mem_user_name, hash("wrong"), "device");
		assertFalse(wrong.responseState.resultStatus);
		assertNotNull(wrong.responseState.resutlMessage);
	}

	@Test
	public void citiesAndCategoriesFillTheLocalTables() {
		WSAdapter ws = WSAdapter.getInstance(context);
		ws.GetAllCity();
		ws.getAllCategories();
		assertTrue(CityManager.getInstance(context).getAllCity().size() > 0);
		assertTrue(CategoriesManager.getInstance(context).getCategories().size() > 0);
		assertTrue(CategoriesManager.getInstance(context).getTaskCategories().size() > 0);
	}

	@Test
	public void postedJobsAreReadBackWithTheirCommentsAndBids() throws Exception {
		WSAdapter ws = WSAdapter.getInstance(context);
		// Loaded first, because the delivery list read below relies on the local city table.
		ws.GetAllCity();
		tbl_members poster = member("poster");
		tbl_members driver = member("driver");

		tbl_post_task delivery = new tbl_post_task();
		delivery.posted_id = (int) poster.mem_id;
		delivery.task_title = "Move a sofa";
		delivery.categories = "Furniture";
		delivery.city = 1;
		delivery.pick_location = "Here";
		delivery.drop_location = "There";
		delivery.price = "$50 - $100";
		delivery.charges = 5;
		delivery.end_task_dt = "2030-01-02T10:00:00";
		delivery.payment_method = "Cash";
		delivery.task_Description = "Heavy";
		assertNotNull(ws.PostDeliveryTask(delivery));

		tbl_post_task2 task = new tbl_post_task2();
		task.posted_id = (int) poster.mem_id;
		task.task_title = "Paint a fence";
		task.city = 1;
		task.online = true;
		task.end_task_dt = "2030-01-02T10:00:00";
		assertNotNull(ws.PostTask(task));

		// With these arguments the delivery comes first in one list and the task in the other.
		List<TaskDTO> deliveries = ws.getTaskDTOs(0, 1, false);
		assertEquals("Move a sofa", deliveries.get(0).task_title);
		assertNotNull("the city name comes from the local table", deliveries.get(0).city_name);
		List<TaskDTO> tasks = ws.getTaskDTOs(0, 2, true);
		assertEquals("Paint a fence", tasks.get(0).task_title);
		// Both postings belong to the poster, yet with 2 only the task comes back, so the last
		// argument narrows the list.
		List<TaskDTO> posted = ws.getPostedTask(poster.mem_id, "", 2);
		assertEquals(1, posted.size());
		assertEquals("Paint a fence", posted.get(0).task_title);

		// The bid and the comment go on the task, not on the delivery.
		int postId = tasks.get(0).post_id;
		tbl_bid2 bid = new tbl_bid2();
		bid.task_id = postId;
		bid.bid_uid = (int) driver.mem_id;
		bid.task_own_uid = (int) poster.mem_id;
		bid.price = 40;
		bid.timefram_dt = "2030-01-01 09:00";
		bid.description = "I can";
		bid.status = "Pending";
		assertTrue(ws.SubmitATaskBid(bid));
		tbl_comments2 comment = new tbl_comments2();
		comment.task_id = postId;
		comment.mem_id = (int) driver.mem_id;
		comment.comment = "When?";
		comment.create_date = "2029-12-01T10:00:00";
		assertTrue(ws.SubmitTaskComments(comment));

		ViewTaskDTO detail = ws.getDetailTaskbyId(postId, 2);
		assertEquals("Paint a fence", detail.result.task_title);
		// Comments and bids are checked in the local managers after the detail read, not in the
		// reply object.
		assertEquals("When?", CommentDTOManager.getInstance(context).getListCommentDTOs(postId).get(0).comment);
		assertEquals(40, BidDTOManager.getInstances(context).getListBidDTO(postId).get(0).bidPrice);
		// The driver's single pending bid is enough to count as one running task here.
		assertEquals(1, ws.getRunningTask(driver.mem_id, "", 2).size());
	}
}
