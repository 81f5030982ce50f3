/*
 * Holds one member record that is both a row persisted through ORMLite annotations and a ksoap2
 * KvmSerializable object exchanged with a SOAP web service. The SoapObject constructor fills the
 * fields from a service response by property name. getProperty, getPropertyInfo and
 * getPropertyCount describe the same 24 fields by position when ksoap2 writes an instance out. The
 * two positional switches share one index order, 0 for mem_id through 23 for delivery_stat, so
 * adding or moving a field means changing both switches and the count together. Fields absent from
 * a response keep Java defaults: 0 for numbers and null for strings and the image.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Every field is public and is written directly by the SoapObject constructor, with no accessors
 * in between, so callers read and change the data in place.
 */
public class MemberDTO implements KvmSerializable {

    /**
     * mem_id is the ORMLite id column, so rows are identified by this value; it stays 0 when a
     * response carries no usable mem_id.
     */
    @DatabaseField(id = true, unique = true)
    public long mem_id;

    @DatabaseField()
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

    /**
     * The image is held as a VectorByte rather than a primitive column type and is filled only
     * when the response has a mem_image property.
     */
    @DatabaseField
    public VectorByte mem_image;

    /**
     * A float, so a rating such as 4.5 is kept exactly, while text with more digits than a float
     * holds is rounded on parsing.
     */
    @DatabaseField
    public float last_rating;

    @DatabaseField
    public String task_email;

    /**
     * The three date fields and mem_login_count are kept as the raw long values the service sends;
     * no unit or time-zone conversion happens in this class.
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
     * fbid is an int, so text beyond 2147483647 makes Integer.parseInt throw NumberFormatException
     * instead of being stored.
     */
    @DatabaseField
    public int fbid;

    @DatabaseField
    public int posted_task_count;

    @DatabaseField
    public int delivery_stat;

    /**
     * Leaves every field at its default; ORMLite needs a no-argument constructor to build the
     * objects it reads back from the table.
     */
    public MemberDTO() {
    }

    /**
     * Copies each named property of a service response into the matching field, checking each name
     * with hasProperty first so an absent property leaves that field's default in place.
     */
    public MemberDTO(SoapObject response) {
        // A null response yields the same empty object as the no-argument constructor instead of
        // failing.
        if (response == null) {
            return;
        }
        Object value;
        if (response.hasProperty("mem_id")) {
            value = response.getProperty("mem_id");
            // getClass().equals matches SoapPrimitive exactly, so a subclass instance is not taken
            // by this branch; the primitive's text is parsed, e.g. "1024" becomes 1024L, and
            // non-numeric text makes Long.parseLong throw NumberFormatException out of the
            // constructor.
            if (value != null && value.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) value;
                this.mem_id = Long.parseLong(j.toString());
            }
            else if(value instanceof Number){
                // Any boxed number is read as a long, e.g. an Integer 42 becomes 42L.
                this.mem_id = ((Number)value).longValue();
            }
        }
        // String properties all follow one pattern: a SoapPrimitive is copied as its text, a plain
        // String is used as is, and a null or any other type leaves the field null.
        if (response.hasProperty("oauth_provider")) {
            Object result = response.getProperty("oauth_provider");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.oauth_provider = j.toString();
            }
            else if(result instanceof String){
                this.oauth_provider = (String) result;
            }
        }
        if (response.hasProperty("oauth_uid")) {
            Object result = response.getProperty("oauth_uid");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.oauth_uid = j.toString();
            }
            else if(result instanceof String){
                this.oauth_uid = (String) result;
            }
        }
        if (response.hasProperty("twitter_oauth_token")) {
            Object result = response.getProperty("twitter_oauth_token");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.twitter_oauth_token = j.toString();
            }
            else if(result instanceof String){
                this.twitter_oauth_token = (String) result;
            }
        }
        if (response.hasProperty("twitter_oauth_token_secret")) {
            Object result = response.getProperty("twitter_oauth_token_secret");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.twitter_oauth_token_secret = j.toString();
            }
            else if(result instanceof String){
                this.twitter_oauth_token_secret = (String) result;
            }
        }
        if (response.hasProperty("mem_user_name")) {
            Object result = response.getProperty("mem_user_name");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_user_name = j.toString();
            }
            else if(result instanceof String){
                this.mem_user_name = (String) result;
            }
        }
        if (response.hasProperty("mem_email")) {
            Object result = response.getProperty("mem_email");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_email = j.toString();
            }
            else if(result instanceof String){
                this.mem_email = (String) result;
            }
        }
        if (response.hasProperty("mem_fname")) {
            Object result = response.getProperty("mem_fname");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_fname = j.toString();
            }
            else if(result instanceof String){
                this.mem_fname = (String) result;
            }
        }
        if (response.hasProperty("mem_lname")) {
            Object result = response.getProperty("mem_lname");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_lname = j.toString();
            }
            else if(result instanceof String){
                this.mem_lname = (String) result;
            }
        }
        if (response.hasProperty("mem_about")) {
            Object result = response.getProperty("mem_about");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_about = j.toString();
            }
            else if(result instanceof String){
                this.mem_about = (String) result;
            }
        }
        if (response.hasProperty("mem_password")) {
            Object result = response.getProperty("mem_password");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_password = j.toString();
            }
            else if(result instanceof String){
                this.mem_password = (String) result;
            }
        }
        if (response.hasProperty("mem_city")) {
            Object result = response.getProperty("mem_city");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_city = j.toString();
            }
            else if(result instanceof String){
                this.mem_city = (String) result;
            }
        }

        // mem_image is read directly as a SoapPrimitive and wrapped in a new VectorByte; a
        // response without mem_image leaves the field null, which getProperty then sends as null.
        if (response.hasProperty("mem_image")) {
             SoapPrimitive j =(SoapPrimitive) response.getProperty("mem_image");
             this.mem_image = new VectorByte(j);
        }
        // A SoapPrimitive rating is parsed from its text, e.g. "3.75" gives 3.75f; a boxed Number
        // is narrowed with floatValue, so a Double 3.75 gives the same value.
        if (response.hasProperty("last_rating")) {
            Object result = response.getProperty("last_rating");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.last_rating = Float.parseFloat(j.toString());
            }
            else if(result instanceof Number){
                this.last_rating = ((Number)result).floatValue();
            }
        }
        if (response.hasProperty("task_email")) {
            Object result = response.getProperty("task_email");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.task_email = j.toString();
            }
            else if(result instanceof String){
                this.task_email = (String) result;
            }
        }
        // The date and count fields use the same long parsing as mem_id, so a primitive
        // "1400000000" becomes 1400000000L and a boxed Integer is widened by longValue.
        if (response.hasProperty("mem_createddate")) {
            Object result = response.getProperty("mem_createddate");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_createddate = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.mem_createddate = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("mem_updateddate")) {
            Object result = response.getProperty("mem_updateddate");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_updateddate =  Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.mem_updateddate = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("mem_lastlogin")) {
            Object result = response.getProperty("mem_lastlogin");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_lastlogin = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.mem_lastlogin = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("mem_login_count")) {
            Object result = response.getProperty("mem_login_count");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_login_count = Long.parseLong(j.toString());
            }
            else if(result instanceof Number){
                this.mem_login_count = ((Number)result).longValue();
            }
        }
        if (response.hasProperty("mem_paypal_email")) {
            Object result = response.getProperty("mem_paypal_email");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_paypal_email = j.toString();
            }
            else if(result instanceof String){
                this.mem_paypal_email = (String) result;
            }
        }
        if (response.hasProperty("mem_status")) {
            Object result = response.getProperty("mem_status");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.mem_status = j.toString();
            }
            else if(result instanceof String){
                this.mem_status = (String) result;
            }
        }
        // The three int fields parse with Integer.parseInt; a boxed Number such as a Long 7 is
        // narrowed by intValue to 7, while a boxed value past the int range wraps instead of
        // failing.
        if (response.hasProperty("fbid")) {
            Object result = response.getProperty("fbid");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.fbid = Integer.parseInt(j.toString());
            }
            else if(result instanceof Number){
                this.fbid = ((Number)result).intValue();
            }
        }
        if (response.hasProperty("posted_task_count")) {
            Object result = response.getProperty("posted_task_count");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.posted_task_count = Integer.parseInt(j.toString());
            }
            else if(result instanceof Number){
                this.posted_task_count = ((Number)result).intValue();
            }
        }
        if (response.hasProperty("delivery_stat")) {
            Object result = response.getProperty("delivery_stat");
            if (result != null && result.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) result;
                this.delivery_stat = Integer.parseInt(j.toString());
            }
            else if(result instanceof Number){
                this.delivery_stat = ((Number)result).intValue();
            }
        }

    }



    /**
     * Returns field values by position for ksoap2's serializer; primitive fields are autoboxed, so
     * index 0 yields a Long and index 13 a Float, matching the types getPropertyInfo reports for
     * the same index.
     */
    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
            case 0:
                return mem_id;
            case 1:
                return oauth_provider;
            case 2:
                return oauth_uid;
            case 3:
                return twitter_oauth_token;
            case 4:
                return twitter_oauth_token_secret;
            case 5:
                return mem_user_name;
            case 6:
                return mem_email;
            case 7:
                return mem_fname;
            case 8:
                return mem_lname;
            case 9:
                return mem_about;
            case 10:
                return mem_password;
            case 11:
                return mem_city;
            case 12:
                // mem_image is sent in its toString() form, matching STRING_CLASS at index 12.
                // A member without an image sends none.
                return mem_image == null ? null : mem_image.toString();
            case 13:
                return last_rating;
            case 14:
                return task_email;
            case 15:
                return mem_createddate;
            case 16:
                return mem_updateddate;
            case 17:
                return mem_lastlogin;
            case 18:
                return mem_login_count;
            case 19:
                return mem_paypal_email;
            case 20:
                return mem_status;
            case 21:
                return fbid;
            case 22:
                return posted_task_count;
            case 23:
                return delivery_stat;
            // Indexes outside 0 to 23 return null instead of throwing, so a caller that goes past
            // getPropertyCount gets no value.
            default:
                return null;
        }
    }

    @Override
    public void setProperty(int arg0, Object obj) {
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, since the indexes
        // asked for run from 0 to this count minus 1.
        return 24;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Fills the caller's PropertyInfo with the wire name and type for one index; the names are
        // the same strings the constructor looks up with hasProperty, and an index with no case
        // leaves info untouched.
        switch(index){
            case 0:
                // Types here mirror the boxed values getProperty returns: Long.class for long
                // fields, Float.class for last_rating and INTEGER_CLASS for the int fields.
                info.type =  Long.class;
                info.name = "mem_id";
                break;
            case 1:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "oauth_provider";
                break;
            case 2:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "oauth_uid";
                break;
            case 3:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "twitter_oauth_token";
                break;
            case 4:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "twitter_oauth_token_secret";
                break;
            case 5:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_user_name";
                break;
            case 6:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_email";
                break;
            case 7:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_fname";
                break;
            case 8:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_lname";
                break;
            case 9:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_about";
                break;
            case 10:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_password";
                break;
            case 11:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_city";
                break;
            case 12:
                // Declared as a string because getProperty hands over the image's toString() text,
                // not the VectorByte itself.
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_image";
                break;
            case 13:
                info.type =  Float.class;
                info.name = "last_rating";
                break;
            case 14:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "task_email";
                break;
            case 15:
                info.type =  Long.class;
                info.name = "mem_createddate";
                break;
            case 16:
                info.type =  Long.class;
                info.name = "mem_updateddate";
                break;
            case 17:
                info.type =  Long.class;
                info.name = "mem_lastlogin";
                break;
            case 18:
                info.type =  Long.class;
                info.name = "mem_login_count";
                break;
            case 19:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_paypal_email";
                break;
            case 20:
                info.type =  PropertyInfo.STRING_CLASS;
                info.name = "mem_status";
                break;
            case 21:
                info.type =  PropertyInfo.INTEGER_CLASS;
                info.name = "fbid";
                break;
            case 22:
                info.type =  PropertyInfo.INTEGER_CLASS;
                info.name = "posted_task_count";
                break;
            case 23:
                info.type =  PropertyInfo.INTEGER_CLASS;
                info.name = "delivery_stat";
                break;
        }
    }

}
