/*
 * Reads SIM identity data through the platform telephony services and packages it as strings or
 * SimModels lists. Most public readers first check READ_PHONE_STATE through PermissionUtils;
 * getSimSubscriberID and getActiveSimCount do not. On API 22 and later the list readers walk
 * active subscriptions by slot index 0 and 1 and call a per-subscription getSubscriberId overload
 * found by reflection; older releases fall back to the single-SIM readers getMsId and getSimID.
 * getAllSimInfo sends its result through removeNullData, while removeNoServiceOperator is a
 * separate filter by operator name. The class keeps no fields, and slot readiness comes from the
 * TelephonyInfo singleton.
 */
package com.evtezo.mynamar.data.utils.simUtils;

import com.evtezo.mynamar.bluetooth.util.simUtils.TelephonyInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import garteto.PermissionUtils;

public class SimUtils {


    public SimUtils() {

    }


    /**
     * Returns the default subscription's subscriber id. It returns the fixed fallback string when
     * the permission is denied, the service is missing, the id is empty, or any exception is
     * thrown.
     */
    public static String getMsId(Context context) {
        String msid = "123456789";
        try {
            int permissionCheck = PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE");
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                if (tMgr == null || TextUtils.isEmpty(tMgr.getSubscriberId())) {
                    msid = "123456789";
                } else {
                    msid = tMgr.getSubscriberId();
                }

            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return msid;
    }

    /**
     * Follows the same steps as getMsId but reads the SIM serial number, so a denied permission,
     * missing service, empty value or exception all yield the same fallback string.
     */
    public static String getSimID(Context context) {
        String simSerialNumber = "123456789";
        try {
            int permissionCheck = PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE");
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                if (tMgr == null || TextUtils.isEmpty(tMgr.getSimSerialNumber())) {
                    simSerialNumber = "123456789";
                } else {
                    simSerialNumber = tMgr.getSimSerialNumber();
                }

            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return simSerialNumber;
    }

    /**
     * Unlike getMsId, this neither checks the permission nor catches anything, so a missing
     * service or a denied permission reaches the caller as an exception. The annotation only
     * silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public static String getSimSubscriberID(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tMgr.getSubscriberId();
    }


    private void activeNetworkSim(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            String networkType = networkInfo.getSubtypeName();
            String logText = "networkInfo : " + networkType;

        }
    }

    /**
     * Delegates to the TelephonyInfo singleton, so the count is whatever that class reports, not
     * the active subscription count the list readers use.
     */
    public static int getActiveSimCount(Context context) {
        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
        return telephonyInfo.getSimCount();
    }


    /**
     * Collects one subscriber id per active subscription and returns an empty list without the
     * permission. On API 22 and later, an exception such as a missing reflective method or a
     * failed slot lookup stops collection, and the ids added so far are returned. Invoke results
     * are added as returned, so an entry may be null.
     */
    public static List<String> getAllMsIDs(Context context) {

        List<String> msId = new ArrayList<>();
        try {
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int permissionCheck = PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return msId;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // per-subscription getSubscriberId, looked up by reflection; releases before
                // API 22 take the getMsId branch below instead
                Class c = TelephonyManager.class;
                // If the device lacks this overload, getMethod throws NoSuchMethodException and
                // the outer catch returns the still-empty list.
                Method m = c.getMethod("getSubscriberId", int.class);

                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);


                if (subscriptionManager != null) {
                    // With exactly one active subscription, TelephonyInfo readiness decides which
                    // slots are queried, and two ids are added if both report ready. A slot with
                    // no active subscription makes the lookup return null, so the chained
                    // getSubscriptionId call throws and the catch below ends collection.
                    if (subscriptionManager.getActiveSubscriptionInfoCount() == 1) {

                        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
                        boolean isSim1Ready = telephonyInfo.isSIM1Ready();
                        boolean isSim2Ready = telephonyInfo.isSIM2Ready();

                        if(isSim1Ready){


                            msId.add((String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()));



                        }

                        if(isSim2Ready){

                            msId.add((String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()));


                        }




                    }


                }





                    // Runs after the single-subscription block rather than as an else branch. Two
                    // or more active subscriptions read only slots 0 and 1, so a count of 3 still
                    // yields two ids, and a count of 0 adds nothing.
                    if (subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoCount() >= 2) {



                        String sub1MsId = (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId());
                        msId.add(sub1MsId);
                        String sub2MsId = (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId());
                        msId.add(sub2MsId);



                    }




                    return msId;

            } else {

                // Before API 22 the list holds one entry, which is the fallback string when no
                // subscriber id is readable.
                msId.add(getMsId(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msId;
    }

    /**
     * Builds one SimModels per SIM. SimId is the ICCID, Msids is the per-subscription subscriber
     * id (or the ICCID when that id is null or empty), and operator is the carrier name. Whatever
     * has been gathered, including after an exception, goes through removeNullData.
     */
    public static ArrayList<SimModels> getAllSimInfo(Context context) {
        ArrayList<SimModels> simModelsList = new ArrayList<>();
        try {


            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The single-subscription path and the first entry of the two-SIM path both use this
            // instance; the second SIM gets its own.
            SimModels simModels = new SimModels();
            int permissionCheck = PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE");
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Class c = TelephonyManager.class;
                    Method m = c.getMethod("getSubscriberId", int.class);
                    SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    if (subscriptionManager != null) {
                        // In the single-subscription case one model is filled and added once. If
                        // both slots report ready, slot 1's values are written after slot 0's and
                        // replace them.
                        if (subscriptionManager.getActiveSubscriptionInfoCount() == 1) {
                            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
                            boolean isSim1Ready = telephonyInfo.isSIM1Ready();
                            boolean isSim2Ready = telephonyInfo.isSIM2Ready();


                            if (isSim1Ready) {

                                simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());

                                // The reflective call runs up to three times. A null or empty
                                // result, for example "", makes Msids take the ICCID instead,
                                // while a non-empty id is cast and stored.
                                simModels.setMsids(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) != null && !"".equals(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId())) ? (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                                // getCarrierName().toString() throws if the name is null, and the
                                // catch then ends collection with the models added so far.
                                simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getCarrierName().toString());
                            }
                            if (isSim2Ready) {


                                simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                                simModels.setMsids(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) != null && !"".equals(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId())) ? (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                                simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getCarrierName().toString());
                            }

                            simModelsList.add(simModels);



                        }


                        // Two or more active subscriptions yield exactly two models, from slots 0
                        // and 1, and a count of 0 adds none.
                        if (subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoCount() >= 2) {

                            simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                            simModels.setMsids((String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) != null && !"".equals(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId())) ? (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                            simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getCarrierName().toString());
                            simModelsList.add(simModels);

                            SimModels secondSimModels = new SimModels();
                            secondSimModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                            secondSimModels.setMsids((String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) != null && !"".equals(m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId())) ? (String) m.invoke(tMgr, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                            secondSimModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getCarrierName().toString());
                            simModelsList.add(secondSimModels);
                        }


                    }
                } else {

                    // Before API 22 one model is built from the legacy readers, so its id fields
                    // hold the fallback string when unreadable and its operator is "Unknown".
                    simModels.setSimId(getSimID(context));
                    simModels.setMsids(getMsId(context));
                    simModels.setOperator("Unknown");
                    simModelsList.add(simModels);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            // A return inside finally makes this filtered list the result on every path, including
            // after the catch.
            return removeNullData(simModelsList);
        }

    }

    /**
     * Keeps non-null models with non-empty SimId and Msids whose operator is not "No service" or
     * "Emergency calls only" (ignoring case) and contains the filter. Matching lowercases and
     * trims both sides, so operator " ABC Mobile" with filter "abc" is kept, while operator "XYZ"
     * is dropped. An empty or null filter is replaced by a fixed default before matching.
     */
    public static ArrayList<SimModels> removeNoServiceOperator(ArrayList<SimModels> simModelsList, String operatorFiltter) {
        if (TextUtils.isEmpty(operatorFiltter)) {
            operatorFiltter = "Mpt";
        }
        ArrayList<SimModels> filterSimModelsList = new ArrayList<>();
        for (SimModels simModels : simModelsList) {
            if (simModels != null && !TextUtils.isEmpty(simModels.getSimId())
                    && !TextUtils.isEmpty(simModels.getMsids())
                    && !TextUtils.isEmpty(simModels.getOperator())
                    && !simModels.getOperator().equalsIgnoreCase("No service")
                    && !simModels.getOperator().equalsIgnoreCase("Emergency calls only")
                    && simModels.getOperator().toLowerCase().trim().contains(operatorFiltter.toLowerCase().trim())) {
                filterSimModelsList.add(simModels);
            }

        }
        return filterSimModelsList;

    }

    /**
     * Returns a new list of the models whose SimId, Msids and operator are all non-empty. Before
     * that test, an empty operator is set to "Unknown" on the model itself, so the change shows
     * through the input list too, and a model missing only its operator is kept. Elements must be
     * non-null, because getOperator is called on each without a check.
     */
    public static ArrayList<SimModels> removeNullData(ArrayList<SimModels> simModelsList) {
        ArrayList<SimModels> emptyFilterSimModelsList = new ArrayList<>();
        for (SimModels simModels : simModelsList) {
            if (TextUtils.isEmpty(simModels.getOperator())) {
                simModels.setOperator("Unknown");
            }
            if (!TextUtils.isEmpty(simModels.getSimId())
                    && !TextUtils.isEmpty(simModels.getMsids())
                    && !TextUtils.isEmpty(simModels.getOperator())) {
                emptyFilterSimModelsList.add(simModels);
            }

        }
        return emptyFilterSimModelsList;

    }

    /**
     * Returns the number of phone slots the device reports, which can be larger than the number of
     * active subscriptions.
     */
    private int getTotSubscriptionApi23(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneCount();
    }

    /**
     * Returns an empty list without the permission. Otherwise it returns SubscriptionManager's
     * active subscription list, which the platform may give as null when no subscription is
     * active.
     */
    public List<SubscriptionInfo> getTotalSubscriptionAPO(Context context) {

        // If APO 22 and above we can get using subscription manager methods
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        int permissionCheck = PermissionUtils.checkPermission(context, "android.permission.READ_PHONE_STATE");
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return new ArrayList<SubscriptionInfo>();
        }
        final List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        return subscriptionInfoList;
    }
}
