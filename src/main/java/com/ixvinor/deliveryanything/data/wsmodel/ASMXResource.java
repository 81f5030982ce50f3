package com.ixvinor.deliveryanything.data.wsmodel;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP 1.1 client of the ASMX web service (namespace http://tempuri.org/). Each operation sends
 * its parameters in the order and under the names below, and builds its result model from the
 * operation's result element. A SOAP fault or an HTTP error is thrown as an exception.
 */
public class ASMXResource {
	/**
	 * Base address of the web service, ending with '/'. The SOAP endpoint is SERVER +
	 * "Service.asmx"; the place and geocode calls use the same base.
	 */
	public static String SERVER = System.getProperty("deliveryanything.server", "http://127.0.0.1:8091/");

	public static final String NAMESPACE = "http://tempuri.org/";

	private IWsdl2CodeEvents eventHandler;

	public ASMXResource(IWsdl2CodeEvents eventHandler) {
		this.eventHandler = eventHandler;
	}

	public LoginResult userLogin(String username, String password, String deviceId) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "userLogin");
		request.addProperty("username", username);
		request.addProperty("password", password);
		request.addProperty("deviceId", deviceId);
		return new LoginResult(invoke(request));
	}

	public RegisterResult register(String username, String email, String password, String firstName, String lastName, String idMemCity,
			String payPalEmail, String phoneNumber) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "register");
		request.addProperty("username", username);
		request.addProperty("email", email);
		request.addProperty("password", password);
		request.addProperty("firstName", firstName);
		request.addProperty("lastName", lastName);
		request.addProperty("idMemCity", idMemCity);
		request.addProperty("payPalEmail", payPalEmail);
		request.addProperty("phoneNumber", phoneNumber);
		return new RegisterResult(invoke(request));
	}

	public ResponseState sendSMS(String phone, String content) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "sendSMS");
		request.addProperty("phone", phone);
		request.addProperty("content", content);
		return new ResponseState(invoke(request));
	}

	/**
	 * type is the job type (1 delivery, 2 task); action is "poster" when the poster reviews the
	 * driver and "bidder" when the driver reviews the poster.
	 */
	public ResponseState postReview(PostReviewDTO review, int type, String action) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postReview");
		request.addProperty("review", review);
		request.addProperty("type", type);
		request.addProperty("action", action);
		return new ResponseState(invoke(request));
	}

	/**
	 * Declares no checked exception: a failure is thrown as a RuntimeException.
	 */
	public CitiesResult getCities() {
		try {
			return new CitiesResult(invoke(new SoapObject(NAMESPACE, "getCities")));
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ResponseState postTask(tbl_post_task2 task) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postTask");
		request.addProperty("task", task);
		return new ResponseState(invoke(request));
	}

	public ResponseState postDelivery(tbl_post_task task) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postDelivery");
		request.addProperty("task", task);
		return new ResponseState(invoke(request));
	}

	public MemberResult getUserProfile(long mem_id) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getUserProfile");
		request.addProperty("mem_id", mem_id);
		return new MemberResult(invoke(request));
	}

	public ResponseState updateUserProfile(UserProfileDTO profile) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "updateUserProfile");
		request.addProperty("profile", profile);
		return new ResponseState(invoke(request));
	}

	public ReviewResult getReviews(long mem_id, int type) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getReviews");
		request.addProperty("mem_id", mem_id);
		request.addProperty("type", type);
		return new ReviewResult(invoke(request));
	}

	/**
	 * One page of open jobs of one type, newest first. lastPostId is the post id of the last job
	 * already shown (0 for the first page); type is 1 for deliveries and 2 for tasks; isTask is
	 * true for tasks.
	 */
	public TasksResult getAllTask(int lastPostId, int type, boolean isTask) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getAllTask");
		request.addProperty("lastPostId", lastPostId);
		request.addProperty("type", type);
		request.addProperty("isTask", isTask);
		return new TasksResult(invoke(request));
	}

	/**
	 * status is "" for all, a ';'-joined list of job statuses, or "1" for the jobs the member bid
	 * on that are still open.
	 */
	public TasksResult getRunningTaskByMemId(long mem_id, String status, int type) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getRunningTaskByMemId");
		request.addProperty("mem_id", mem_id);
		request.addProperty("status", status);
		request.addProperty("type", type);
		return new TasksResult(invoke(request));
	}

	public TasksResult getPostedTaskByMemId(long mem_id, String status, int type) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getPostedTaskByMemId");
		request.addProperty("mem_id", mem_id);
		request.addProperty("status", status);
		request.addProperty("type", type);
		return new TasksResult(invoke(request));
	}

	public ProfileResult getUserFullProfile(long mem_id) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getUserFullProfile");
		request.addProperty("mem_id", mem_id);
		return new ProfileResult(invoke(request));
	}

	public CategoryResult getCategories() throws Exception {
		return new CategoryResult(invoke(new SoapObject(NAMESPACE, "getCategories")));
	}

	public TaskCategoryResult getTaskCategories() throws Exception {
		return new TaskCategoryResult(invoke(new SoapObject(NAMESPACE, "getTaskCategories")));
	}

	public ViewTaskDTO getTaskDetail(int postid, int type) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getTaskDetail");
		request.addProperty("postid", postid);
		request.addProperty("type", type);
		return new ViewTaskDTO(invoke(request));
	}

	public ResponseState postDeliveryBid(tbl_bid objBid) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postDeliveryBid");
		request.addProperty("bid", objBid);
		return new ResponseState(invoke(request));
	}

	public ResponseState postTaskBid(tbl_bid2 objBid) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postTaskBid");
		request.addProperty("bid", objBid);
		return new ResponseState(invoke(request));
	}

	public ResponseState postDeliveryComment(tbl_comments comment) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postDeliveryComment");
		request.addProperty("comment", comment);
		return new ResponseState(invoke(request));
	}

	public ResponseState postTaskComment(tbl_comments2 comment) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postTaskComment");
		request.addProperty("comment", comment);
		return new ResponseState(invoke(request));
	}

	/**
	 * Sets the status of a job, its payment status and the status of one of its bids, e.g.
	 * (id, "Assigned", "Pending", bidId, "Assigned", type).
	 */
	public ResponseState changeStatus(int post_id, String task_status, String payment_status, int bid_id, String bid_status, int type)
			throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "changeStatus");
		request.addProperty("post_id", post_id);
		request.addProperty("task_status", task_status);
		request.addProperty("payment_status", payment_status);
		request.addProperty("bid_id", bid_id);
		request.addProperty("bid_status", bid_status);
		request.addProperty("type", type);
		return new ResponseState(invoke(request));
	}

	public ResponseState postPrivateMessage(tbl_internal_message msg) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "postPrivateMessage");
		request.addProperty("msg", msg);
		return new ResponseState(invoke(request));
	}

	/**
	 * box is "Inbox" or "Outbox".
	 */
	public MyMessageResult getMyMessages(long mem_id, String box, int type) throws Exception {
		SoapObject request = new SoapObject(NAMESPACE, "getMyMessages");
		request.addProperty("mem_id", mem_id);
		request.addProperty("box", box);
		request.addProperty("type", type);
		return new MyMessageResult(invoke(request));
	}

	/**
	 * Posts the operation to SERVER + "Service.asmx" with SOAPAction NAMESPACE + operation name and
	 * returns its result element (null when the reply has none). The event handler hears the start,
	 * the finish with the result element or the exception, and the end.
	 */
	private SoapObject invoke(SoapObject request) throws Exception {
		if (eventHandler != null)
			eventHandler.Wsdl2CodeStartedRequest();
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(SERVER + "Service.asmx");
			transport.call(NAMESPACE + request.getName(), envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (eventHandler != null)
				eventHandler.Wsdl2CodeFinished(request.getName(), result);
			return result;
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.Wsdl2CodeFinishedWithException(e);
			throw e;
		} finally {
			if (eventHandler != null)
				eventHandler.Wsdl2CodeEndedRequest();
		}
	}
}
