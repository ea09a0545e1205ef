/*
 * Holds one contact as plain strings, plus a row id, a view flag and a list of child contacts. It
 * is filled by setters, by the name/phone/email constructor, by a database Cursor row or by a JSON
 * object. The Cursor and JSON paths copy each value only when its column or key is present, so
 * absent ones keep the field defaults. The column names used to read a Cursor are instance fields
 * of the class itself. Being Serializable, a whole contact, its children included, can be passed
 * as one object.
 */
package com.evtezo.mynamar.model.contact;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstactModel implements Serializable {
	/**
	 * The text fields start as empty strings, so a value that was never set reads back as ""
	 * rather than null.
	 */
	public String Name = "", PhoneNumber = "", EmailID = "", PhotoUri = "", IsOkDollarAcc = "",isContactUpload="";
	public String VcardUri = "";
	/**
	 * Kept as a string. It stays "false" unless a setter or the IsVerify column supplies another
	 * value.
	 */
	public String isVerified = "false";
	public boolean expand = false;
	public int _id=0;
	/**
	 * Child contacts grouped under this one, filled through setmContactModel, which only appends.
	 */
	public ArrayList<ConstactModel> mContactModel = new ArrayList<ConstactModel>();
	public int type = 0;




	//2.DB Contats ...

	public String KEY_VCFURI = "vcfUri";
	public String KEY_IS_VERIFY = "IsVerify";
	public String KEY_NAME = "name";
	public String KEY_EMAIL_ID = "email";
	public String KEY_MOBILE_NUMBER = "mobileNumber";
	public String KEY_ISCONTACT_UPLOAED = "isContactUpload";
	public String COLUMN_PRIMARY_KEY_ID = "_id";
	public String COLUMN_ID = "id";
	public String COLUMN_PHOTO_URL = "photourl";
	public String PHONE = "Phone";


	//2.DB Notification ...
	public String DATABASE_TABLE_NOTIFICATION_MSG_STORAGE = "notify_msg_storage";
	public String KEY_NOTIFY_MSG = "notify_message";
	public String KEY_NOTIFY_DATE = "notify_date";
	public String KEY_NOTIFY_TYPE = "notify_type";
	public String KEY_SERVER_MSG = "KEY_SERVER_MSG";
	public String KEY_SERVER_TITLE = "KEY_SERVER_TITLE";


	public ConstactModel() {

	}

	public ConstactModel(String name, String phoneNumber, String email) {
		setName(name);
		setMobileNo(phoneNumber);
		setEmail(email);
	}

	/**
	 * Copies each listed column from the cursor's current row after checking that the column
	 * exists. A null cursor, or a column missing from the query, leaves the field at its default.
	 * The caller must have moved the cursor onto a row first. The id column goes through setId,
	 * while the integer _id column goes through set_id.
	 */
	public ConstactModel(Cursor contactCursor){
		if (checkColumnExist(COLUMN_PRIMARY_KEY_ID, contactCursor))
			set_id(contactCursor.getInt(contactCursor.getColumnIndex(COLUMN_PRIMARY_KEY_ID)));
		if (checkColumnExist(KEY_NAME, contactCursor))
			setName(contactCursor.getString(contactCursor.getColumnIndex(KEY_NAME)));

		if (checkColumnExist(KEY_MOBILE_NUMBER, contactCursor))
			setMobileNo(contactCursor.getString(contactCursor.getColumnIndex(KEY_MOBILE_NUMBER)));

		if (checkColumnExist(KEY_EMAIL_ID, contactCursor))
			setEmail(contactCursor.getString(contactCursor.getColumnIndex(KEY_EMAIL_ID)));

		if (checkColumnExist(COLUMN_ID, contactCursor))
			setId(contactCursor.getString(contactCursor.getColumnIndex(COLUMN_ID)));

		if (checkColumnExist(COLUMN_PHOTO_URL, contactCursor))
			setPhotoUrl(contactCursor.getString(contactCursor.getColumnIndex(COLUMN_PHOTO_URL)));


		if (checkColumnExist(KEY_ISCONTACT_UPLOAED, contactCursor))
			setIsContactUpload(contactCursor.getString(contactCursor.getColumnIndex(KEY_ISCONTACT_UPLOAED)));

		if (checkColumnExist(KEY_VCFURI, contactCursor))
			setVcfUri(contactCursor.getString(contactCursor.getColumnIndex(KEY_VCFURI)));

		if (checkColumnExist(KEY_IS_VERIFY, contactCursor))
			setIsVerified(contactCursor.getString(contactCursor.getColumnIndex(KEY_IS_VERIFY)));

	}


	/**
	 * Reads only the keys Name, PhoneNumber and EmailID. Other keys are ignored, and missing ones
	 * leave the "" default.
	 */
	public ConstactModel(JSONObject mPhoneContactObject) throws JSONException {
		if (mPhoneContactObject.has("Name"))
			setName(mPhoneContactObject.getString("Name"));
		if (mPhoneContactObject.has("PhoneNumber"))
			setMobileNo(mPhoneContactObject.getString("PhoneNumber"));


		if (mPhoneContactObject.has("EmailID"))
			setEmail(mPhoneContactObject.getString("EmailID"));
	}

	/**
	 * getColumnIndex returns -1 for a name the cursor lacks, so any non-negative index means the
	 * column is present. A null cursor counts as having no columns.
	 */
	public boolean checkColumnExist(String columnName, Cursor cursor) {
		if (cursor == null)
			return false;
		else if (cursor.getColumnIndex(columnName) >= 0)
			return true;
		else
			return false;
	}


	public String getEmail() {
		return EmailID;
	}

	public String getId() {
		return IsOkDollarAcc;
	}

	public String getIsContactUpload() {
		return isContactUpload;
	}

	public String getIsVerified() {
		return isVerified;
	}

	public String getMobileNo() {
		return PhoneNumber;
	}

	public String getName() {
		return Name;
	}

	public String getPhotoUrl() {
		return PhotoUri;
	}

	public int getType() {
		return type;
	}

	public String getVcfUri() {
		return VcardUri;
	}

	public int get_id() {
		return _id;
	}

	public ArrayList<ConstactModel> getmContactModel() {
		return mContactModel;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setEmail(String email) {
		this.EmailID = email;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	/**
	 * setId and getId share one string field, filled from the id column. The int _id is a separate
	 * value.
	 */
	public void setId(String id) {
		this.IsOkDollarAcc = id;
	}

	public void setIsContactUpload(String isContactUpload) {
		this.isContactUpload = isContactUpload;
	}

	public void setIsVerified(String isVerified) {
		this.isVerified = isVerified;
	}

	public void setMobileNo(String mobileNo) {
		this.PhoneNumber = mobileNo;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setPhotoUrl(String photoUrl) {
		this.PhotoUri = photoUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVcfUri(String vcfUri) {
		this.VcardUri = vcfUri;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public void setmContactModel(ConstactModel contactModel) {
		mContactModel.add(contactModel);
	}



}
