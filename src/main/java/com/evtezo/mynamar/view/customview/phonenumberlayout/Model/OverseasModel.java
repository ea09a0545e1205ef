/*
 * Parses a JSON array of top-up offers into a list of OverseasModel items that each carry one
 * Amount string, keeping only entries whose IsActive value reads as the text true. Each new item
 * gets the same Context as the model that parsed it.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class OverseasModel {

    public  Context mContext;
    public String tv_exchange,topupamt;

    public OverseasModel(Context mContext) {
        this.mContext = mContext;
    }

    public String getTopupamt() {
        return topupamt;
    }

    public void setTopupamt(String topupamt) {
        this.topupamt = topupamt;
    }

    public String getTv_exchange() {
        return tv_exchange;
    }

    public void setTv_exchange(String tv_exchange) {
        this.tv_exchange = tv_exchange;
    }

    public ArrayList<OverseasModel> getTopupOffer(String msg , String statusCode) {

        final ArrayList<OverseasModel> topupOffers = new ArrayList<>();
        ArrayList<String> promolist = new ArrayList<>();



        try {

            // Only a status of 200, matched without regard to case, is parsed; any other code
            // returns an empty list.
            if (statusCode.equalsIgnoreCase("200")) {
                Log.e("Status","Code 200");


                JSONArray jsonArray = new JSONArray(msg);

               for (int i=0; i< jsonArray.length();i++){

                   // getString turns a JSON boolean true into the text true, so both a boolean and
                   // the string true pass. An entry missing IsActive or Amount throws
                   // JSONException, which ends the loop and returns the offers collected so far.
                   if (jsonArray.getJSONObject(i).getString("IsActive").equals("true")){

                       OverseasModel cm = new OverseasModel(mContext);

                       cm.setTopupamt(jsonArray.getJSONObject(i).getString("Amount"));
                       topupOffers.add(cm);

                   }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return topupOffers;
    }

}
