/*
 * Maps one member record between three forms: an ORMLite table row, an object that a ksoap2
 * envelope can serialize, and a SoapObject received from a web service. The class stores 33
 * annotated public fields. getProperty, getPropertyInfo and getPropertyCount expose those fields
 * by a shared index from 0 to 32, so the same position always pairs a field's value with its wire
 * name and type. The SoapObject constructor fills the fields by name, and register tells an
 * envelope which class to use for the "tbl_members" element.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Each public field is both an ORMLite column and a SOAP property. Adding or moving a field means
 * updating the annotation, both index switches, the count and the constructor together.
 */
public class tbl_members extends BaseObject {
	/**
	 * Primary key of the ORMLite table. It is set from the "mem_id" SOAP property, so rows saved
	 * from service data keep the server's id instead of a generated one.
	 */
	@DatabaseField(id = true, unique = true)
	public long mem_id;
	@DatabaseField
	public String oauth_provider;
	@DatabaseField
	public String oauth_uid;
	@DatabaseField
	public String twitter_oauth_token;
	@DatabaseField
	public String twitter_oauth_token_secret;
	@DatabaseField
	public String mem_user_name;
	@DatabaseField
	public String mem_email;
	@DatabaseField
	public String mem_fname;
	@DatabaseField
	public String mem_lname;
	@DatabaseField
	public String mem_about;
	@DatabaseField
	public String mem_password;
	@DatabaseField
	public String mem_city;
	@DatabaseField
	public String mem_image;
	/**
	 * Stored as a primitive float, so a record without a rating holds 0.0 rather than null.
	 */
	@DatabaseField
	public float last_rating;
	@DatabaseField
	public String task_email;
	/**
	 * The date and counter fields are primitive longs that the constructor parses from text or
	 * Numbers. A missing property leaves them at 0.
	 */
	@DatabaseField
	public long mem_createddate;
	@DatabaseField
	public long mem_updateddate;
	@DatabaseField
	public long mem_lastlogin;
	@DatabaseField
	public long mem_login_count;
	@DatabaseField
	public String mem_paypal_email;
	@DatabaseField
	public String mem_status;
	/**
	 * These three int fields are filled with Integer.parseInt or intValue. A Number such as 4.7 is
	 * truncated to 4, while the text "4.7" throws NumberFormatException.
	 */
	@DatabaseField
	public int fbid;
	@DatabaseField
	public int posted_task_count;
	@DatabaseField
	public int delivery_stat;
	@DatabaseField
	public String mobile_phone;
	@DatabaseField
	public String role;
	@DatabaseField
	public String allow_email;
	@DatabaseField
	public String paypal_verify;
	@DatabaseField
	public String facebook_verify;
	@DatabaseField
	public String phone_verify;
	@DatabaseField
	public String skills;
	@DatabaseField
	public String transportations;
	@DatabaseField
	public String verification_code;

	@Override
	public Object getProperty(int arg0) {
		Object rs = null;
		// Case order must stay identical to getPropertyInfo, because the serializer pairs the
		// value at index i with the name and type reported for index i.
		switch (arg0) {
		case 0:
			rs = this.mem_id;
			break;
		case 1:
			rs = this.oauth_provider;
			break;
		case 2:
			rs = this.oauth_uid;
			break;
		case 3:
			rs = this.twitter_oauth_token;
			break;
		case 4:
			rs = this.twitter_oauth_token_secret;
			break;
		case 5:
			rs = this.mem_user_name;
			break;
		case 6:
			rs = this.mem_email;
			break;
		case 7:
			rs = this.mem_fname;
			break;
		case 8:
			rs = this.mem_lname;
			break;
		case 9:
			rs = this.mem_about;
			break;
		case 10:
			rs = this.mem_password;
			break;
		case 11:
			rs = this.mem_city;
			break;
		case 12:
			rs = this.mem_image;
			break;
		case 13:
			rs = this.last_rating;
			break;
		case 14:
			rs = this.task_email;
			break;
		case 15:
			rs = this.mem_createddate;
			break;
		case 16:
			rs = this.mem_updateddate;
			break;
		case 17:
			rs = this.mem_lastlogin;
			break;
		case 18:
			rs = this.mem_login_count;
			break;
		case 19:
			rs = this.mem_paypal_email;
			break;
		case 20:
			rs = this.mem_status;
			break;
		case 21:
			rs = this.fbid;
			break;
		case 22:
			rs = this.posted_task_count;
			break;
		case 23:
			rs = this.delivery_stat;
			break;
		case 24:
			rs = this.mobile_phone;
			break;
		case 25:
			rs = this.role;
			break;
		case 26:
			rs = this.allow_email;
			break;
		case 27:
			rs = this.paypal_verify;
			break;
		case 28:
			rs = this.facebook_verify;
			break;
		case 29:
			rs = this.phone_verify;
			break;
		case 30:
			rs = this.skills;
			break;
		case 31:
			rs = this.transportations;
			break;
		case 32:
			rs = this.verification_code;
			break;
		
		}
		// rs is still null here both for an unknown index and for a String field that was never
		// set.
		return rs;
	}

	@Override
	public int getPropertyCount() {

		// Must equal the number of cases in getProperty and getPropertyInfo. A larger count would
		// serialize null entries with no name, and a smaller one would silently drop the last
		// fields.
		return 33;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
		switch (arg0) {
		case 0:
			// Long.class, Float.class and PropertyInfo.INTEGER_CLASS match the boxed types that
			// getProperty returns for the primitive long, float and int fields.
			info.type = Long.class;
			info.name = "mem_id";
			break;
		case 1:
			info.type = String.class;
			info.name = "oauth_provider";
			break;
		case 2:
			info.type = String.class;
			info.name = "oauth_uid";
			break;
		case 3:
			info.type = String.class;
			info.name = "twitter_oauth_token";
			break;
		case 4:
			info.type = String.class;
			info.name = "twitter_oauth_token_secret";
			break;
		case 5:
			info.type = String.class;
			info.name = "mem_user_name";
			break;
		case 6:
			info.type = String.class;
			info.name = "mem_email";
			break;
		case 7:
			info.type = String.class;
			info.name = "mem_fname";
			break;
		case 8:
			info.type = String.class;
			info.name = "mem_lname";
			break;
		case 9:
			info.type = String.class;
			info.name = "mem_about";
			break;
		case 10:
			info.type = String.class;
			info.name = "mem_password";
			break;
		case 11:
			info.type = String.class;
			info.name = "mem_city";
			break;
		case 12:
			info.type = String.class;
			info.name = "mem_image";
			break;
		case 13:
			info.type = Float.class;
			info.name = "last_rating";
			break;
		case 14:
			info.type = String.class;
			info.name = "task_email";
			break;
		case 15:
			info.type = Long.class;
			info.name = "mem_createddate";
			break;
		case 16:
			info.type = Long.class;
			info.name = "mem_updateddate";
			break;
		case 17:
			info.type = Long.class;
			info.name = "mem_lastlogin";
			break;
		case 18:
			info.type = Long.class;
			info.name = "mem_login_count";
			break;
		case 19:
			info.type = String.class;
			info.name = "mem_paypal_email";
			break;
		case 20:
			info.type = String.class;
			info.name = "mem_status";
			break;
		case 21:
			// Indexes 21 to 23 are the int fields. Their declared type must agree with the Integer
			// that autoboxing produces in getProperty.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "fbid";
			break;
		case 22:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "posted_task_count";
			break;
		case 23:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "delivery_stat";
			break;
		case 24:
			info.type = String.class;
			info.name = "mobile_phone";
			break;
		case 25:
			info.type = String.class;
			info.name = "role";
			break;
		case 26:
			info.type = String.class;
			info.name = "allow_email";
			break;
		case 27:
			info.type = String.class;
			info.name = "paypal_verify";
			break;
		case 28:
			info.type = String.class;
			info.name = "facebook_verify";
			break;
		case 29:
			info.type = String.class;
			info.name = "phone_verify";
			break;
		case 30:
			info.type = String.class;
			info.name = "skills";
			break;
		case 31:
			info.type = String.class;
			info.name = "transportations";
			break;
		case 32:
			info.type = String.class;
			info.name = "verification_code";
			break;
		
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

	/**
	 * Maps the element name "tbl_members" in the inherited NAMESPACE to this class on the given
	 * envelope. Call it before the envelope is used, so that elements with that name are
	 * associated with tbl_members.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "tbl_members", this.getClass());
	}

	/**
	 * No-argument constructor. ORMLite uses it to create an instance for each row it reads, and it
	 * leaves every field at its Java default.
	 */
	public tbl_members() {
		super();
	}

	/**
	 * Copies values from a SOAP response object by property name. A property that is absent, null,
	 * or of an unexpected class leaves its field at the default (0 or null). Order does not
	 * matter, since each property is looked up by name.
	 */
	public tbl_members(SoapObject obj) {
		super();
		// A null SoapObject produces the same empty instance as the no-argument constructor.
		if (obj != null) {

			// Each block follows one pattern. An exact SoapPrimitive is converted through its
			// text; otherwise a value already of the expected Java type is used directly. For
			// example, a SoapPrimitive "42" sets mem_id to 42L, and a Long 42 sets it through
			// longValue.
			if (obj.hasProperty("mem_id")) {
				Object o = obj.getProperty("mem_id");
				// getClass().equals requires the exact SoapPrimitive class, so a subclass fails
				// this test. It falls to the Number check and is skipped unless it is a Number.
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					// Text that is not a whole number, such as "12a" or "", throws
					// NumberFormatException. The exception escapes the constructor, so no partly
					// filled object is returned.
					mem_id = Long.parseLong(j.toString());
				} else if (o != null && o instanceof Number) {
					mem_id = ((Number) o).longValue();
				}
			}
			// String fields take the primitive's text unchanged. For example, a SoapPrimitive
			// "abc" gives "abc", and surrounding spaces are not trimmed.
			if (obj.hasProperty("oauth_provider")) {
				Object o = obj.getProperty("oauth_provider");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					oauth_provider = j.toString();
				} else if (o != null && o instanceof String) {
					oauth_provider = (String) o;
				}
			}
			if (obj.hasProperty("oauth_uid")) {
				Object o = obj.getProperty("oauth_uid");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					oauth_uid = j.toString();
				} else if (o != null && o instanceof String) {
					oauth_uid = (String) o;
				}
			}
			if (obj.hasProperty("twitter_oauth_token")) {
				Object o = obj.getProperty("twitter_oauth_token");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					twitter_oauth_token = j.toString();
				} else if (o != null && o instanceof String) {
					twitter_oauth_token = (String) o;
				}
			}
			if (obj.hasProperty("twitter_oauth_token_secret")) {
				Object o = obj.getProperty("twitter_oauth_token_secret");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					twitter_oauth_token_secret = j.toString();
				} else if (o != null && o instanceof String) {
					twitter_oauth_token_secret = (String) o;
				}
			}

			if (obj.hasProperty("mem_user_name")) {
				Object o = obj.getProperty("mem_user_name");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_user_name = j.toString();
				} else if (o != null && o instanceof String) {
					mem_user_name = (String) o;
				}
			}
			if (obj.hasProperty("mem_email")) {
				Object o = obj.getProperty("mem_email");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_email = j.toString();
				} else if (o != null && o instanceof String) {
					mem_email = (String) o;
				}
			}
			if (obj.hasProperty("mem_fname")) {
				Object o = obj.getProperty("mem_fname");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_fname = j.toString();
				} else if (o != null && o instanceof String) {
					mem_fname = (String) o;
				}
			}
			if (obj.hasProperty("mem_lname")) {
				Object o = obj.getProperty("mem_lname");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_lname = j.toString();
				} else if (o != null && o instanceof String) {
					mem_lname = (String) o;
				}
			}
			if (obj.hasProperty("mem_about")) {
				Object o = obj.getProperty("mem_about");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_about = j.toString();
				} else if (o != null && o instanceof String) {
					mem_about = (String) o;
				}
			}

			if (obj.hasProperty("mem_password")) {
				Object o = obj.getProperty("mem_password");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_password = j.toString();
				} else if (o != null && o instanceof String) {
					mem_password = (String) o;
				}
			}
			if (obj.hasProperty("mem_city")) {
				Object o = obj.getProperty("mem_city");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_city = j.toString();
				} else if (o != null && o instanceof String) {
					mem_city = (String) o;
				}
			}
			if (obj.hasProperty("mem_image")) {
				Object o = obj.getProperty("mem_image");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_image = j.toString();
				} else if (o != null && o instanceof String) {
					mem_image = (String) o;
				}
			}
			// Float.parseFloat accepts both whole and decimal text, so "4" gives 4.0f and "4.5"
			// gives 4.5f. A Number arrives through floatValue, so a Double of 4.55 may lose
			// precision.
			if (obj.hasProperty("last_rating")) {
				Object o = obj.getProperty("last_rating");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					last_rating = Float.parseFloat(j.toString());
				} else if (o != null && o instanceof Number) {
					last_rating = ((Number) o).floatValue();
				}
			}
			if (obj.hasProperty("task_email")) {
				Object o = obj.getProperty("task_email");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					task_email = j.toString();
				} else if (o != null && o instanceof String) {
					task_email = (String) o;
				}
			}
			// These four long fields use the same parsing as mem_id, including the exception on
			// non-numeric text.
			if (obj.hasProperty("mem_createddate")) {
				Object o = obj.getProperty("mem_createddate");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_createddate = Long.parseLong(j.toString());
				} else if (o != null && o instanceof Number) {
					mem_createddate = ((Number) o).longValue();
				}
			}
			if (obj.hasProperty("mem_updateddate")) {
				Object o = obj.getProperty("mem_updateddate");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_updateddate = Long.parseLong(j.toString());
				} else if (o != null && o instanceof Number) {
					mem_updateddate = ((Number) o).longValue();
				}
			}
			if (obj.hasProperty("mem_lastlogin")) {
				Object o = obj.getProperty("mem_lastlogin");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_lastlogin = Long.parseLong(j.toString());
				} else if (o != null && o instanceof Number) {
					mem_lastlogin = ((Number) o).longValue();
				}
			}
			if (obj.hasProperty("mem_login_count")) {
				Object o = obj.getProperty("mem_login_count");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_login_count = Long.parseLong(j.toString());
				} else if (o != null && o instanceof Number) {
					mem_login_count = ((Number) o).longValue();
				}
			}
			if (obj.hasProperty("mem_paypal_email")) {
				Object o = obj.getProperty("mem_paypal_email");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_paypal_email = j.toString();
				} else if (o != null && o instanceof String) {
					mem_paypal_email = (String) o;
				}
			}
			if (obj.hasProperty("mem_status")) {
				Object o = obj.getProperty("mem_status");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mem_status = j.toString();
				} else if (o != null && o instanceof String) {
					mem_status = (String) o;
				}
			}

			// Integer.parseInt rejects decimal text such as "3.0" and values above 2147483647. The
			// first such failure aborts the whole constructor, even though earlier fields were
			// already set.
			if (obj.hasProperty("fbid")) {
				Object o = obj.getProperty("fbid");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					fbid = Integer.parseInt(j.toString());
				} else if (o != null && o instanceof Number) {
					fbid = ((Number) o).intValue();
				}
			}
			if (obj.hasProperty("posted_task_count")) {
				Object o = obj.getProperty("posted_task_count");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					posted_task_count = Integer.parseInt(j.toString());
				} else if (o != null && o instanceof Number) {
					posted_task_count = ((Number) o).intValue();
				}
			}
			if (obj.hasProperty("delivery_stat")) {
				Object o = obj.getProperty("delivery_stat");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					delivery_stat = Integer.parseInt(j.toString());
				} else if (o != null && o instanceof Number) {
					delivery_stat = ((Number) o).intValue();
				}
			}

			// Uses this.mobile_phone in one branch and the bare name in the other; both write the
			// same field.
			if (obj.hasProperty("mobile_phone")) {
				Object o = obj.getProperty("mobile_phone");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					mobile_phone = j.toString();
				} else if (o != null && o instanceof String) {
					this.mobile_phone = (String) o;
				}
			}
			if (obj.hasProperty("role")) {
				Object o = obj.getProperty("role");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					role = j.toString();
				} else if (o != null && o instanceof String) {
					role = (String) o;
				}
			}
			if (obj.hasProperty("allow_email")) {
				Object o = obj.getProperty("allow_email");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					allow_email = j.toString();
				} else if (o != null && o instanceof String) {
					allow_email = (String) o;
				}
			}
			
			if (obj.hasProperty("paypal_verify")) {
				Object o = obj.getProperty("paypal_verify");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					paypal_verify = j.toString();
				} else if (o != null && o instanceof String) {
					paypal_verify = (String) o;
				}
			}
			
			if (obj.hasProperty("facebook_verify")) {
				Object o = obj.getProperty("facebook_verify");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					facebook_verify = j.toString();
				} else if (o != null && o instanceof String) {
					facebook_verify = (String) o;
				}
			}
			
			if (obj.hasProperty("phone_verify")) {
				Object o = obj.getProperty("phone_verify");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					phone_verify = j.toString();
				} else if (o != null && o instanceof String) {
					phone_verify = (String) o;
				}
			}
			
			if (obj.hasProperty("skills")) {
				Object o = obj.getProperty("skills");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					skills = j.toString();
				} else if (o != null && o instanceof String) {
					skills = (String) o;
				}
			}
			
			if (obj.hasProperty("transportations")) {
				Object o = obj.getProperty("transportations");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					transportations = j.toString();
				} else if (o != null && o instanceof String) {
					transportations = (String) o;
				}
			}

			// Last property read. It follows the same pattern as the other String fields, so a
			// missing verification_code stays null.
			if (obj.hasProperty("verification_code")) {
				Object o = obj.getProperty("verification_code");
				if (o != null && o.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) o;
					verification_code = j.toString();
				} else if (o != null && o instanceof String) {
					verification_code = (String) o;
				}
			}
		}
	}

}
