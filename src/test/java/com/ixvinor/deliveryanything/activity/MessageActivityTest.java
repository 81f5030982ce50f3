/*
 * Tests the internal message screens. A bid with a message puts it in the poster's inbox. The
 * reply sent from there shows in the poster's outbox and the bidder's inbox with today's date. A
 * blank reply is refused and sends nothing, and the empty outbox shows no rows. The test then
 * moves on to the task screen, whose status filter empties the posted list. messages() logs in and
 * opens the inbox, so each call replaces the session member.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTestBase {
	/** Logs in and opens My Messages from the bottom bar; waits for the inbox to load. */
	private MessageActivity messages(tbl_members who) throws Exception {
		PostingDeliveryJobActivity home = logIn(who.mem_user_name, "secret");
		home.findViewById(R.id.my_message_tab).performClick();
		MessageActivity box = next(home, MessageActivity.class);
		// Waits for at least one row, so this helper only returns for a member whose inbox holds a
		// message.
		waitFor(() -> ((ListView) box.findViewById(R.id.list_message)).getChildCount() > 0);
		return box;
	}

	@Test
	public void aReplyToABidMessageShowsInBothBoxesWithTodaysDate() throws Exception {
		tbl_members poster = member("poster"), bidder = member("bidder");
		// The bid's message to the poster is the single row the poster's inbox should list, under
		// the bidder's name.
		bid(bidder, postDelivery(poster, "Fetch a parcel", "Cash"), poster, "Can I come at nine?");
		MessageActivity box = messages(poster);
		final ListView list = (ListView) box.findViewById(R.id.list_message);
		assertEquals(Arrays.asList("Can I come at nine?"), rows(list, R.id.msg_detail));
		assertEquals(Arrays.asList(bidder.mem_user_name), rows(list, R.id.name_title));

		list.getChildAt(0).findViewById(R.id.mgs_reply).performClick();
		ReplyMessageActivity reply = next(box, ReplyMessageActivity.class);
		assertEquals(bidder.mem_user_name, ((EditText) reply.findViewById(R.id.reply_userName)).getText().toString());
		((EditText) reply.findViewById(R.id.reply_private_message)).setText("Yes, nine is fine");
		reply.findViewById(R.id.reply_submit_button).performClick();
		// The reply screen finishes once the reply is sent; the outbox is checked only after that.
		waitFor(reply::isFinishing);

		// Rows show dates as dd-MM-yyyy first, so a prefix match on today's date is enough.
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		box.findViewById(R.id.outbox_tab).performClick();
		waitFor(() -> rows(list, R.id.msg_detail).equals(Arrays.asList("Yes, nine is fine")));
		assertTrue(rows(list, R.id.msg_date).get(0).startsWith(today));
		assertEquals(Arrays.asList("Fetch a parcel"), rows(list, R.id.msg_title));

		// Logging in as the bidder changes the session, so this inbox is the bidder's.
		ListView inbox = (ListView) messages(bidder).findViewById(R.id.list_message);
		assertEquals(Arrays.asList("Yes, nine is fine"), rows(inbox, R.id.msg_detail));
		assertEquals(Arrays.asList(poster.mem_user_name), rows(inbox, R.id.name_title));
		assertTrue(rows(inbox, R.id.msg_date).get(0).startsWith(today));
	}

	@Test
	public void aBlankReplyIsRefusedAndEmptyListsShowEmpty() throws Exception {
		tbl_members poster = member("poster"), bidder = member("bidder");
		bid(bidder, postDelivery(poster, "Fetch a parcel", "Cash"), poster, "Can I come at nine?");
		MessageActivity box = messages(poster);
		final ListView list = (ListView) box.findViewById(R.id.list_message);
		list.getChildAt(0).findViewById(R.id.mgs_reply).performClick();
		ReplyMessageActivity reply = next(box, ReplyMessageActivity.class);
		((EditText) reply.findViewById(R.id.reply_private_message)).setText("   ");
		reply.findViewById(R.id.reply_submit_button).performClick();
		// Runs pending looper work so any refusal has happened; the screen stays open and the
		// outbox holds nothing.
		shadowOf(reply.getMainLooper()).idle();
		assertFalse(reply.isFinishing());
		assertTrue(WSAdapter.getInstance(context).getInternalMessage("Outbox", 1).isEmpty());

		tapThenLayOut(box.findViewById(R.id.outbox_tab), list);
		// With nothing sent, the outbox list ends with no rows.
		waitFor(() -> list.getChildCount() == 0);

		box.findViewById(R.id.my_task_tab).performClick();
		MyDeleveryTaskActivity tasks = next(box, MyDeleveryTaskActivity.class);
		final ListView posted = (ListView) MyDeliveryFragment.GetInstances().getView().findViewById(R.id.list_task);
		waitFor(() -> rows(posted, R.id.tsk_title).equals(Arrays.asList("Fetch a parcel")));
		tasks.findViewById(R.id.menu_btn).performClick();
		final ListView filter = (ListView) tasks.findViewById(R.id.list);
		waitFor(() -> filter.getChildCount() > 0);
		// Ticks row 2 of the filter; the second menu click closes the menu, and the posted job no
		// longer passes the filter.
		filter.getChildAt(2).findViewById(R.id.filter_checker).performClick();
		tasks.findViewById(R.id.menu_btn).performClick();
		waitFor(() -> rows(posted, R.id.tsk_title).equals(Collections.emptyList()));
	}
}
