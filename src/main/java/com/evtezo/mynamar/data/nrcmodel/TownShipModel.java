/*
 * Holds one township record with its state, township, default city, city, NRC codes, group names
 * and city telephone codes, most in English and Burmese-script variants. It can be built three
 * ways: from a Gson-parsed TownShipPojo, which copies values including nulls; from an org.json
 * JSONObject, which copies only the keys that are present and otherwise keeps the "" defaults; or
 * from a Parcel written by writeToParcel. The Parcel constructor and writeToParcel must list the
 * same fields in the same order, because a Parcel stores values without names. Some getters turn
 * null into "", while the rest return the field as stored.
 */
package com.evtezo.mynamar.data.nrcmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class TownShipModel implements Serializable , Parcelable {

    /**
     * Android recreates Parcelable objects through this public static CREATOR. createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<TownShipModel> CREATOR
            = new Parcelable.Creator<TownShipModel>() {
        public TownShipModel createFromParcel(Parcel in) {
            return new TownShipModel(in);
        }

        public TownShipModel[] newArray(int size) {
            return new TownShipModel[size];
        }
    };
    /**
     * name and id hold the state name and state code, not the township's; the township's own
     * values are in townName and townId.
     */
    public String name = "";
    public String id = "";
    public String townId = "";
    public String townName = "";
    /**
     * Despite its name, both the TownShipPojo and JSONObject constructors fill this with the
     * township's Burmese name, not a city's.
     */
    public String cityBName = "";
    public String isDefaultCity = "";
    public String DefaultCityBName = "";
    /**
     * Only the TownShipPojo constructor sets this. The JSONObject constructor reads no key for it
     * and the Parcel pair does not carry it, so an object rebuilt from a Parcel has it as "".
     */
    public String DefaultCityBUName = "";
    public String DefaultCityName = "";
    /**
     * Holds the JSON "CityName" value, the city's English name, while BCityBName holds
     * "CityBName".
     */
    public String BCityName = "";
    public String BCityBName = "";
    public String CityBUName = "";
    public String BNrcCode = "";
    public String NrcCode = "";
    public String GroupName = "";
    /**
     * Filled only from the "NrcBUCode" JSON key or from a Parcel. The TownShipPojo constructor
     * does not set it, so it stays "" on that path.
     */
    public String BUNrcCode = "";
    public String GroupBName = "";
    public String CityTelephoneCode = "";
    public String CityTelephoneBCode = "";
    public String citycode = "";

    /**
     * These three are filled only by the TownShipPojo constructor and the Parcel pair. After the
     * JSONObject constructor they stay "", while the same township names sit in townName and
     * cityBName.
     */
    public String townShipNameEnglish = "";
    public String townShipNameBurmese = "";
    public String townShipNameBurmeseU = "";


    /**
     * Every value is copied as Gson left it, so a field missing from the JSON becomes null instead
     * of "". The township's English name is stored in both townName and townShipNameEnglish, and
     * its Burmese name in both cityBName and townShipNameBurmese, so code reading either field
     * sees the same value on this path.
     */
    public TownShipModel(TownShipPojo pojo) {
        setId(pojo.getStateCode());
        setName(pojo.getStateName());
        setTownName(pojo.getTownshipName());
        setTownId(pojo.getTownshipCode());
        setCityBName(pojo.getTownshipBName());
        setIsDefaultCity(pojo.getIsDefaultCity());
        setDefaultCityName(pojo.getDefaultCityName());
        setDefaultCityBName(pojo.getDefaultCityBName());
        setDefaultCityBUName(pojo.getDefaultCityBUName());
        setBCityName(pojo.getCityName());
        setBCityBName(pojo.getCityBName());
        setCityBUName(pojo.getCityBUName());
        setNrcCode(pojo.getNrcCode());
        setBNrcCode(pojo.getNrcBCode());
        setGroupName(pojo.getGroupName());
        setGroupBName(pojo.getGroupBName());
        setCityTelephoneCode(pojo.getCityTelephoneCode());
        setCityTelephoneBCode(pojo.getCityTelephoneBCode());
        setCitycode(pojo.getCityCode());

        setTownShipNameBurmese(pojo.getTownshipBName());
        setTownShipNameBurmeseU(pojo.getTownshipBUName());
        setTownShipNameEnglish(pojo.getTownshipName());
    }

    /**
     * Keys here have no spaces (for example "StateCode"), unlike the "State Code" style read by
     * CityListModel. Each field changes only when its key is present, so a partial object keeps ""
     * in the other fields. Any JSONException from getString propagates through the declared throws
     * clause.
     */
    public TownShipModel(JSONObject mObject) throws Exception {
        if (mObject.has("StateCode")){
            setId(mObject.getString("StateCode"));
        }
        if (mObject.has("StateName")){
            setName(mObject.getString("StateName"));
        }
        if (mObject.has("TownshipName")){
        setTownName(mObject.getString("TownshipName"));}
        if (mObject.has("TownshipCode")){
            setTownId(mObject.getString("TownshipCode"));
        }
        if (mObject.has("TownshipBName")){
            setCityBName(mObject.getString("TownshipBName"));

        }
        if (mObject.has("isDefaultCity")){
            setIsDefaultCity(mObject.getString("isDefaultCity"));

        }
        if (mObject.has("DefaultCityName")){
            setDefaultCityName(mObject.getString("DefaultCityName"));
        }

        if (mObject.has("DefaultCityBName")){
            setDefaultCityBName(mObject.getString("DefaultCityBName"));
        }

        if (mObject.has("CityName")){
            setBCityName(mObject.getString("CityName"));
        }

        if (mObject.has("CityBName")){
            setBCityBName(mObject.getString("CityBName"));
        }

        if (mObject.has("CityBUName")){
            setCityBUName(mObject.getString("CityBUName"));
        }

        if (mObject.has("NrcCode")){
            setNrcCode(mObject.getString("NrcCode"));
        }

        if (mObject.has("NrcBCode")){
            setBNrcCode(mObject.getString("NrcBCode"));
        }
        if (mObject.has("NrcBUCode")){
            setBUNrcCode(mObject.getString("NrcBUCode"));
        }
        if (mObject.has("GroupName")){
            setGroupName(mObject.getString("GroupName"));
        }

        if (mObject.has("GroupBName")){
            setGroupBName(mObject.getString("GroupBName"));
        }

        if (mObject.has("CityTelephoneCode")){
            setCityTelephoneCode(mObject.getString("CityTelephoneCode"));
        }

        if (mObject.has("CityTelephoneBCode")){
            setCityTelephoneBCode(mObject.getString("CityTelephoneBCode"));
        }
        if (mObject.has("CityCode")){
            setCitycode(mObject.getString("CityCode"));
        }



    }

    /**
     * Reads exactly 22 strings in the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only would shift every later value into the wrong field. A
     * null written by writeString comes back as null here.
     */
    public TownShipModel(Parcel in) {
        name = in.readString();
        id = in.readString();
        townId = in.readString();
        townName = in.readString();
        cityBName = in.readString();
        isDefaultCity = in.readString();
        DefaultCityBName = in.readString();
        DefaultCityName = in.readString();
        BCityName = in.readString();
        BCityBName = in.readString();
        CityBUName = in.readString();
        BUNrcCode = in.readString();
        BNrcCode = in.readString();
        NrcCode = in.readString();
        GroupName = in.readString();
        GroupBName = in.readString();
        CityTelephoneCode = in.readString();
        CityTelephoneBCode = in.readString();
        citycode = in.readString();
        townShipNameBurmese = in.readString();
        townShipNameBurmeseU = in.readString();
        townShipNameEnglish = in.readString();

    }

    public String getBCityBName() {
        return BCityBName;
    }

    public String getBCityName() {
        return BCityName;
    }

    public String getBNrcCode() {
        return BNrcCode;
    }

    public String getBUNrcCode() {
        return BUNrcCode;
    }

    public String getCityBName() {
        return cityBName;
    }

    public String getCityBUName() {
        return CityBUName;
    }

    public String getCityTelephoneBCode() {
        return CityTelephoneBCode;
    }

    public String getCityTelephoneCode() {
        return CityTelephoneCode;
    }

    public String getCitycode() {
        return citycode;
    }

    /**
     * The null check matters because the TownShipPojo constructor can store null. This getter and
     * the other null-checked ones return "" in that case, while getters without the check, such as
     * getId, can return null.
     */
    public String getDefaultCityBName() {
        if (DefaultCityBName==null){
            return "";
        }
        return DefaultCityBName;
    }

    public String getDefaultCityBUName() {
        if (DefaultCityBUName==null){
            return "";
        }
        return DefaultCityBUName;
    }

    public String getDefaultCityName() {
        if (DefaultCityName==null){
            return "";
        }
        return DefaultCityName;
    }

    public String getGroupBName() {
        if (GroupBName==null){
            return "";
        }
        return GroupBName;
    }

    public String getGroupName() {
        if (GroupName==null){
            return "";
        }
        return GroupName;
    }

    public String getId() {
        return id;
    }

    public String getIsDefaultCity() {
        if (isDefaultCity==null){
            return "";
        }
        return isDefaultCity;
    }

    public String getName() {
        return name;
    }

    public String getNrcCode() {
        return NrcCode;
    }

    public String getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setBCityBName(String BCityBName) {
        this.BCityBName = BCityBName;
    }

    public void setBCityName(String BCityName) {
        this.BCityName = BCityName;
    }

    public void setBNrcCode(String BNrcCode) {
        this.BNrcCode = BNrcCode;
    }

    public void setBUNrcCode(String BUNrcCode) {
        this.BUNrcCode = BUNrcCode;
    }

    public void setCityBName(String cityBName) {
        this.cityBName = cityBName;
    }

    public void setCityBUName(String CityBUName) {
        this.CityBUName = CityBUName;
    }

    public void setCityTelephoneBCode(String CityTelephoneBCode) {
        this.CityTelephoneBCode = CityTelephoneBCode;
    }

    public void setCityTelephoneCode(String CityTelephoneCode) {
        this.CityTelephoneCode = CityTelephoneCode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setDefaultCityBName(String DefaultCityBName) {
        this.DefaultCityBName = DefaultCityBName;
    }

    public void setDefaultCityBUName(String DefaultCityBUName) {
        this.DefaultCityBUName = DefaultCityBUName;
    }

    public void setDefaultCityName(String DefaultCityName) {
        this.DefaultCityName = DefaultCityName;
    }

    public void setGroupBName(String GroupBName) {
        this.GroupBName = GroupBName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefaultCity(String isDefaultCity) {
        this.isDefaultCity = isDefaultCity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNrcCode(String NrcCode) {
        this.NrcCode = NrcCode;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownShipNameBurmese() {
        return townShipNameBurmese;
    }

    public void setTownShipNameBurmese(String townShipNameBurmese) {
        this.townShipNameBurmese = townShipNameBurmese;
    }

    public String getTownShipNameEnglish() {
        return townShipNameEnglish;
    }

    public void setTownShipNameEnglish(String townShipNameEnglish) {
        this.townShipNameEnglish = townShipNameEnglish;
    }

    public String getTownShipNameBurmeseU() {
        return townShipNameBurmeseU;
    }

    public void setTownShipNameBurmeseU(String townShipNameBurmeseU) {
        this.townShipNameBurmeseU = townShipNameBurmeseU;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order here sets the read order in the Parcel constructor, with
     * name first and townShipNameEnglish last.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(id);
        out.writeString(townId);
        out.writeString(townName);
        out.writeString(cityBName);
        out.writeString(isDefaultCity);
        out.writeString(DefaultCityBName);
        out.writeString(DefaultCityName);
        out.writeString(BCityName);
        out.writeString(BCityBName);
        out.writeString(CityBUName);
        out.writeString(BUNrcCode);
        out.writeString(BNrcCode);
        out.writeString(NrcCode);
        out.writeString(GroupName);

        out.writeString(GroupBName);
        out.writeString(CityTelephoneCode);
        out.writeString(CityTelephoneBCode);
        out.writeString(citycode);
        out.writeString(townShipNameBurmese);
        out.writeString(townShipNameBurmeseU);
        out.writeString(townShipNameEnglish);
    }

}
