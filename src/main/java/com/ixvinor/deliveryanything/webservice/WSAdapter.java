/*
 * Wraps the calls of an ASMXResource web service client in a single shared adapter. Each public
 * method makes one remote call and turns failure (a null reply, a reply whose resultStatus is
 * false, or a thrown exception) into a null or false return, though a few pass a failed reply
 * through unchanged. Some methods also write what they fetch into local managers (cities,
 * categories, comments, bids). Task-list methods fill each task's city_name from the local city
 * table, so GetAllCity should run before them. The adapter is also the resource's event listener
 * and only logs those events.
 */
package com.ixvinor.deliveryanything.webservice;

import android.content.Context;
import android.util.Log;

import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.database.manager.BidDTOManager;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.database.manager.CommentDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.ASMXResource;
import com.ixvinor.deliveryanything.data.wsmodel.CategoryResult;
import com.ixvinor.deliveryanything.data.wsmodel.CitiesResult;
import com.ixvinor.deliveryanything.data.wsmodel.IWsdl2CodeEvents;
import com.ixvinor.deliveryanything.data.wsmodel.InternalMessageDTO;
import com.ixvinor.deliveryanything.data.wsmodel.LoginResult;
import com.ixvinor.deliveryanything.data.wsmodel.MemberResult;
import com.ixvinor.deliveryanything.data.wsmodel.MyMessageResult;
import com.ixvinor.deliveryanything.data.wsmodel.PostReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ProfileResult;
import com.ixvinor.deliveryanything.data.wsmodel.RegisterResult;
import com.ixvinor.deliveryanything.data.wsmodel.ResponseState;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewResult;
import com.ixvinor.deliveryanything.data.wsmodel.TaskCategoryResult;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.TasksResult;
import com.ixvinor.deliveryanything.data.wsmodel.UserProfileDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ViewTaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid2;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_categories;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_comments;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_comments2;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_internal_message;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task2;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IWsdl2CodeEvents so the constructor can hand this adapter to the resource as its
 * listener; the four callbacks at the end receive those events.
 */
public class WSAdapter implements IWsdl2CodeEvents {
	private ASMXResource resource;
	private Context mContext;
	/**
	 * Created lazily by getInstance and then shared by every caller for the life of the process.
	 */
	private static WSAdapter INSTANCE;

	/**
	 * The check and assignment are not synchronized, so two threads calling this at once could
	 * each build an adapter. Only the first call's context is kept; contexts passed later are
	 * ignored.
	 */
	public static WSAdapter getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new WSAdapter(context);
		}
		return INSTANCE;
	}

	private WSAdapter(Context context) {
		resource = new ASMXResource(this);
		mContext = context;
	}

	/**
	 * Unlike most methods here, a reply whose resultStatus is false is still returned, so the
	 * caller must check it. An exception prints its stack trace and yields null.
	 */
	public LoginResult UserLogin(String username, String password, String deviceId) {
		LoginResult loginResult = null;
		try {
			loginResult = resource.userLogin(username, password, deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginResult;
	}

	/**
	 * A false resultStatus, a null reply and an exception all give null, so the caller cannot tell
	 * why registration failed.
	 */
	public RegisterResult UserRegister(String username, String email, String password, String firstName, String lastName, String idMemCity, String payPalEmail,
			String phoneNumber) {
		RegisterResult registerResult = null;
		try {
			registerResult = resource.register(username, email, password, firstName, lastName, idMemCity, payPalEmail, phoneNumber);
			if (registerResult == null)
				return null;
			else if (!registerResult.resultStatus)
				return null;
		} catch (Exception e) {
			return null;
		}
		return registerResult;
	}
	/**
	 * Returns the reply as is, including one whose resultStatus is false; only an exception gives
	 * null.
	 */
	public ResponseState SendSMS(String phone, String content) {
		ResponseState result = null;
		try {
			result = resource.sendSMS(phone, content);
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * A reply with resultStatus false is returned unchanged; null comes back only for a null reply
	 * or an exception.
	 */
	public ResponseState GiveAReview(PostReviewDTO review, int type, String action) {
		ResponseState result = null;
		try {
			result = resource.postReview(review, type, action);
			if (result == null)
				return null;
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * There is no try block here, so an exception from getCities reaches the caller. The local
	 * table is written only when the reply succeeds with a non-empty list; otherwise it is left as
	 * it was.
	 */
	public void GetAllCity() {
		CityManager cityManager = CityManager.getInstance(mContext);
		CitiesResult result = resource.getCities();

		if (result != null && result.resultStatus) {
			List<tbl_city> lst = result.result;
			if (lst != null && lst.size() > 0)
				cityManager.InsertListCityFromWs(lst);
		}
	}

	/**
	 * Sends a tbl_post_task2 through postTask; PostDeliveryTask below follows the same pattern
	 * with tbl_post_task through postDelivery.
	 */
	public ResponseState PostTask(tbl_post_task2 task) {
		ResponseState result = null;
		try {
			result = resource.postTask(task);
			if (result == null)
				return null;
			else if (!result.resultStatus)
				return null;
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	public ResponseState PostDeliveryTask(tbl_post_task task) {
		ResponseState result = null;
		try {
			result = resource.postDelivery(task);
			if (result == null)
				return null;
			else if (!result.resultStatus)
				return null;
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * Returns the member record only when the reply succeeds; every other outcome is null.
	 */
	public tbl_members getMemberResultDTO(long mem_id) {
		try {
			MemberResult result = resource.getUserProfile(mem_id);
			if (result != null) {
				if (result.resultStatus) {
					return result.result;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * The reply is returned only when resultStatus is true, so a non-null return always means
	 * success.
	 */
	public ResponseState UpdateUserInformation(UserProfileDTO profile) {
		ResponseState result = null;
		try {
			result = resource.updateUserProfile(profile);
			if (result != null) {
				if (result.resultStatus) {
					return result;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * Concatenates toBidderReviews and then toPosterReviews. For example, 2 and 3 entries give a
	 * list of 5 with the bidder reviews first. If both are null the result is an empty list, which
	 * differs from the null returned on failure.
	 */
	public List<ReviewDTO> GetReviewbyUserId(long mem_id, int type) {
		try {
			ReviewResult lstResult = resource.getReviews(mem_id, type);
			if (lstResult != null) {
				if (lstResult.resultStatus) {
					List<ReviewDTO> lstReview = new ArrayList<ReviewDTO>();					
					if(lstResult.toBidderReviews != null) lstReview.addAll(lstResult.toBidderReviews);
					if(lstResult.toPosterReviews != null) lstReview.addAll(lstResult.toPosterReviews);
					return lstReview;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	/**
	 * Makes the same getReviews call as GetReviewbyUserId but collects the fromBidderReviews and
	 * fromPosterReviews fields instead.
	 */
	public List<ReviewDTO> GetMyReviewsbyUserId(long mem_id, int type) {
		try {
			ReviewResult lstResult = resource.getReviews(mem_id, type);
			if (lstResult != null) {
				if (lstResult.resultStatus) {
					List<ReviewDTO> lstReview = new ArrayList<ReviewDTO>();					
					if(lstResult.fromBidderReviews != null) lstReview.addAll(lstResult.fromBidderReviews);
					if(lstResult.fromPosterReviews != null) lstReview.addAll(lstResult.fromPosterReviews);
					return lstReview;
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * Returns null for a failed call and also for a successful one with no tasks, so callers
	 * cannot tell an empty page from an error.
	 */
	public List<TaskDTO> getTaskDTOs(int lastPostId, int type, boolean isTask) {
		try {
			TasksResult result = resource.getAllTask(lastPostId, type, isTask);
			if (result != null) {
				// If resultStatus is true but result is null, size() throws; the empty catch
				// swallows it and the method returns null.
				if (result.resultStatus && result.result.size() > 0) {
					List<TaskDTO> tmp = new ArrayList<TaskDTO>();
					CityManager cm = CityManager.getInstance(mContext);
					for (TaskDTO tmp2 : result.result) {
						// Looks up the city id in the local table; when no city matches, city_name
						// keeps whatever value the service sent.
						tbl_city obj = cm.getCityById(tmp2.city);
						if (obj != null)
							tmp2.city_name = obj.city_name;
						tmp.add(tmp2);
					}
					return tmp;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}


	/**
	 * Follows the same pattern as getTaskDTOs, including null for an empty list and the city-name
	 * fill from CityManager.
	 */
	public List<TaskDTO> getRunningTask(long mem_id, String status, int type) {
		try {
			TasksResult result = resource.getRunningTaskByMemId(mem_id, status, type);
			if (result != null) {
				if (result.resultStatus && result.result.size() > 0) {
					List<TaskDTO> tmp = new ArrayList<TaskDTO>();
					CityManager cm = CityManager.getInstance(mContext);
					for (TaskDTO tmp2 : result.result) {
						tbl_city obj = cm.getCityById(tmp2.city);
						if (obj != null)
							tmp2.city_name = obj.city_name;
						tmp.add(tmp2);
					}
					return tmp;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	public List<TaskDTO> getPostedTask(long mem_id, String status,  int type) {
		try {
			// Any status string containing the character 1 (for example "1", "10" or "21") is sent
			// as an empty string instead.
			if(status != null && status.contains("1")) status  = "";
			TasksResult result = resource.getPostedTaskByMemId(mem_id, status, type);
			if (result != null) {
				if (result.resultStatus && result.result.size() > 0) {
					List<TaskDTO> tmp = new ArrayList<TaskDTO>();
					CityManager cm = CityManager.getInstance(mContext);
					for (TaskDTO tmp2 : result.result) {
						tbl_city obj = cm.getCityById(tmp2.city);
						if (obj != null)
							tmp2.city_name = obj.city_name;
						tmp.add(tmp2);
					}
					return tmp;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns the full profile reply only when resultStatus is true.
	 */
	public ProfileResult getFullUserProfile(long mem_id) {
		try {
			ProfileResult result = resource.getUserFullProfile(mem_id);
			if (result != null) {
				if (result.resultStatus)
					return result;

			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	
	/**
	 * Both lists are fetched before either is stored, so an exception in either call skips both
	 * inserts. Each list is inserted on its own, and only when it is non-empty.
	 */
	public void getAllCategories() {
		try {
			CategoryResult categories = resource.getCategories();
			TaskCategoryResult taskCategories = resource.getTaskCategories();
			CategoriesManager cm = CategoriesManager.getInstance(mContext);
			if (categories != null) {
				if (categories.resultStatus) {
					List<tbl_categories> lst = categories.result;
					if (lst != null && lst.size() > 0)
						cm.InsertCategories(lst);
				}
			}

			if (taskCategories != null) {
				if (taskCategories.resultStatus) {
					List<tbl_task_categories> lst = taskCategories.result;
					if (lst != null && lst.size() > 0)
						cm.InsertTaskCategories(lst);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Before returning, the task's comments and bids are stored locally under its post_id and its
	 * city name is filled in. A successful reply with a null result throws on result.post_id; the
	 * exception is swallowed and the method returns null.
	 */
	public ViewTaskDTO getDetailTaskbyId(int postid, int type) {
		try {
			ViewTaskDTO taskDTO = resource.getTaskDetail(postid, type);
			CommentDTOManager cmManager = CommentDTOManager.getInstance(mContext);
			BidDTOManager bidManager = BidDTOManager.getInstances(mContext);
			CityManager cityManager = CityManager.getInstance(mContext);
			if (taskDTO != null) {
				if (taskDTO.resultStatus) {
					cmManager.InsertComments(taskDTO.comments, taskDTO.result.post_id);
					bidManager.InsertBidDTO(taskDTO.bids, taskDTO.result.post_id);
					tbl_city obj = cityManager.getCityById(taskDTO.result.city);
					if(obj != null) taskDTO.result.city_name = obj.city_name;
					return taskDTO;
				}

			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * A null reply or an exception gives false; otherwise the reply's resultStatus is returned.
	 * SubmitATaskBid and the two comment methods below follow the same rule for their own calls.
	 */
	public boolean SubmitABids(tbl_bid objBid) {
		try {
			ResponseState state = resource.postDeliveryBid(objBid);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	public boolean SubmitATaskBid(tbl_bid2 objBid) {
		try {
			ResponseState state = resource.postTaskBid(objBid);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public boolean SubmitComments(tbl_comments objComment) {
		try {
			ResponseState state = resource.postDeliveryComment(objComment);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean SubmitTaskComments(tbl_comments2 objComment) {
		try {
			ResponseState state = resource.postTaskComment(objComment);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Passes the post's task and payment statuses, together with the bid's id and status, to
	 * changeStatus in a single call.
	 */
	public boolean AssignTask(int post_id, String task_status, String payment_status, int bid_id, String bid_status, int type) {
		try {			
			ResponseState state = resource.changeStatus(post_id, task_status, payment_status, bid_id, bid_status, type);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Returns true only when the message reply reports success.
	 */
	public boolean SubmitPrivateMessage(tbl_internal_message msg) {		
		try {			
			ResponseState state = resource.postPrivateMessage(msg);
			if (state == null)
				return false;
			else
				return state.resultStatus;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * The member id comes from the member currently held by UserConstant. If getMember() returns
	 * null, the dereference throws, the exception is caught and null is returned.
	 */
	public List<InternalMessageDTO> getInternalMessage(String box, int type) {
		try {
			long mem_id = UserConstant.getInstance().getMember().mem_id;
			MyMessageResult state = resource.getMyMessages(mem_id , box, type);
			if (state != null)
				if (state.resultStatus) {
					return state.result;
				}
		} catch (Exception ex) {
			return null;
		}
		return null;
	}

	
	/**
	 * Each callback only writes a fixed message at error level under the tag Wsdl2Code.
	 */
	@Override
	public void Wsdl2CodeStartedRequest() {
		Log.e("Wsdl2Code", "Wsdl2CodeStartedRequest");
	}

	/**
	 * The Data argument is ignored; only the method name is logged.
	 */
	@Override
	public void Wsdl2CodeFinished(String methodName, Object Data) {
		Log.e("Wsdl2Code", "Wsdl2CodeFinished");
		Log.e("Wsdl2Code", methodName);
	}

	/**
	 * The exception itself is not logged; only the callback's name is.
	 */
	@Override
	public void Wsdl2CodeFinishedWithException(Exception ex) {
		Log.e("Wsdl2Code", "Wsdl2CodeFinishedWithException");
	}

	/**
	 * Logs that a request has ended and does nothing else.
	 */
	@Override
	public void Wsdl2CodeEndedRequest() {
		Log.e("Wsdl2Code", "Wsdl2CodeEndedRequest");
	}
}
