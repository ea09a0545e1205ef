/*
 * Serializable holder for a user's login and profile data: credentials, contact details, birth
 * date, language, gender, address parts, a profile picture reference, and device, SIM and msId
 * identifiers. It has no Gson annotations, so any reflective mapping sees the field names exactly
 * as written, capitals included. Fields are public, and the accessors only pass values through.
 */
package com.evtezo.mynamar.data.models;

import java.io.Serializable;

/**
 * Its serialization version id is computed from the class shape, so adding, removing or renaming
 * fields makes copies serialized earlier fail to load.
 */
public class OKDollarLoginInfo implements Serializable {
    public String countyCode;
    /**
     * Separate from passWord: getPassword and setPassword touch only this field.
     */
    public String password;
    public String userName;
    public String name;
    public String email;
    public String mobilNumber;

    public String registerdLang;
    public String gender;
    /**
     * Kept as a plain String, with no date format enforced here.
     */
    public String dob; //date of birth

    /**
     * Country, HouseBlockNo, FloorNumber, RoomNumber and FBEmailId begin with a capital letter,
     * and that is the name reflection reports for each.
     */
    public String Country;
    public String state;
    public String townShip;
    public String address1;
    public String address2;

    public String profilePicture;
    public String HouseBlockNo;
    public String FloorNumber;
    public String RoomNumber;
    public String villageName;

    public String getFBEmailId() {
        return FBEmailId;
    }

    public void setFBEmailId(String FBEmailId) {
        this.FBEmailId = FBEmailId;
    }

    public String FBEmailId;

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilNumber() {
        return mobilNumber;
    }

    public void setMobilNumber(String mobilNumber) {
        this.mobilNumber = mobilNumber;
    }

    public String getRegisterdLang() {
        return registerdLang;
    }

    public void setRegisterdLang(String registerdLang) {
        this.registerdLang = registerdLang;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTownShip() {
        return townShip;
    }

    public void setTownShip(String townShip) {
        this.townShip = townShip;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * Reads passWord, not password; setting one of the two never changes the other.
     */
    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String passWord;

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getHouseBlockNo() {
        return HouseBlockNo;
    }

    public void setHouseBlockNo(String HouseBlockNo) {
        this.HouseBlockNo = HouseBlockNo;
    }

    public String getFloorNumber() {
        return FloorNumber;
    }

    public void setFloorNumber(String FloorNumber) {
        this.FloorNumber = FloorNumber;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String RoomNumber) {
        this.RoomNumber = RoomNumber;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
    public String simId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String deviceId;

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getMsId() {
        return msId;
    }

    public void setMsId(String msId) {
        this.msId = msId;
    }

    public String msId;

}
