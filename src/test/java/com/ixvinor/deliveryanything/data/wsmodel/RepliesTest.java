/*
 * Builds replies by hand and feeds them to the model constructors. It checks that numeric
 * properties land in the right int, float and long fields whatever their boxed type. It also
 * checks that a member leaves an absent image out of its serialized properties, and that a task
 * parsed from text primitives survives an OrmLite round trip through the app's DatabaseHelper.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvinor.deliveryanything.data.database.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Replies read into the models: numbers that arrive boxed (a Long, a Float or a Double), and a task kept locally. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest {
	@Test
	public void aTaskWithBoxedNumbersIsRead() {
		// Each number arrives boxed as a Long, Float or Double; 2.25 and 12.75 are exact in
		// binary, so a delta of 0 still holds after narrowing to float.
		SoapObject reply = new SoapObject("", "").addProperty("post_id", 7L).addProperty("expenses", 1.5f)
				.addProperty("charges", 2.25).addProperty("TotalAmount", 12.75f).addProperty("bids_count", 3L);
		TaskDTO task = new TaskDTO(reply);
		assertEquals(7, task.post_id);
		assertEquals(1.5f, task.expenses, 0);
		assertEquals(2.25f, task.charges, 0);
		assertEquals(12.75f, task.totalAmount, 0);
		assertEquals(3, task.bids_count);
		// The same reply is read by a second model, which must convert it the same way.
		tbl_post_task2 posted = new tbl_post_task2(reply);
		assertEquals(7, posted.post_id);
		assertEquals(1.5f, posted.expenses, 0);
		assertEquals(2.25f, posted.charges, 0);
		assertEquals(12.75f, posted.totalAmount, 0);
	}

	@Test
	public void aBidAndAMemberWithBoxedNumbersAreReadAndTheMemberIsSentWithoutAnImage() {
		BidDTO bid = new BidDTO(new SoapObject("", "").addProperty("bidId", 4L).addProperty("lastRating", 4.5));
		assertEquals(4, bid.bidId);
		assertEquals(4.5f, bid.lastRating, 0);
		MemberDTO member = new MemberDTO(new SoapObject("", "").addProperty("mem_id", 42L).addProperty("last_rating", 3.5f)
				.addProperty("mem_createddate", 1735689600000L).addProperty("mem_login_count", 5L));
		assertEquals(42, member.mem_id);
		assertEquals(3.5f, member.last_rating, 0);
		assertEquals(1735689600000L, member.mem_createddate);
		assertEquals(5, member.mem_login_count);
		// HttpTransportSE.writeProperties skips null properties, so a null at index 12 keeps that
		// element out of the request.
		assertNull("no image element is written", member.getProperty(12));
	}

	@Test
	public void aTaskFromAReplyIsStoredAndLoadedWithBothZipCodes() throws Exception {
		// Values are SoapPrimitive text, as HttpTransportSE.read produces for leaf elements, so
		// the constructor must parse them to ints.
		tbl_post_task task = new tbl_post_task(new SoapObject("", "").addProperty("post_id", new SoapPrimitive("9"))
				.addProperty("pick_zipcode", new SoapPrimitive("2000")).addProperty("drop_zipcode", new SoapPrimitive("3000")));
		ConnectionSource db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getConnectionSource();
		TableUtils.createTable(db, tbl_post_task.class);
		Dao<tbl_post_task, Integer> tasks = DaoManager.createDao(db, tbl_post_task.class);
		tasks.create(task);
		assertEquals(2000, tasks.queryForId(9).pick_zipcode);
		assertEquals(3000, tasks.queryForId(9).drop_zipcode);
	}
}
