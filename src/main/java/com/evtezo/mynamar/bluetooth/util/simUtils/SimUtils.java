/*
 * Reads SIM identity for the device's active SIMs and turns it into lists of SimModels.
 * getAllSimInfo is the main path: when READ_PHONE_STATE is granted, on API 22 and up it reads the
 * ICCID, the subscriber ID (through reflection on TelephonyManager.getSubscriberId(int)) and the
 * carrier name for each slot; on older versions it falls back to getSimID and getMsId. Its result
 * always passes through removeNullData, and callers can narrow it to one operator with
 * removeNoServiceOperator. getAllSimInfo, getSimID and getMsId catch and print exceptions,
 * returning partial results or a fixed default ID.
 */
package com.evtezo.mynamar.bluetooth.util.simUtils;

import android.Manifest;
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

    private void activeNetworkSim(Context context) {

        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        if (info != null)
            new StringBuilder("networkInfo : ").append(info.getSubtypeName()).toString();
    }

    /**
     * Delegates entirely to TelephonyInfo, returning whatever count its getInstance(context)
     * object reports.
     */
    public static int getActiveSimCount(Context context) {

        return TelephonyInfo.getInstance(context).getSimCount();
    }

    /**
     * return summary of dual sim operator
     */
    public static ArrayList<SimModels> getAllSimInfo(Context context) {

        // The list ends with zero, one or two models: none without permission or with zero active
        // subscriptions, one when exactly one subscription is active or on pre-API-22 devices, and
        // two (slots 0 and 1 only) when two or more are active.
        ArrayList<SimModels> modelsArrayList = new ArrayList<>();

        try {

            SimModels simModels = new SimModels();

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            /* check phone state permission */
            if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                // SubscriptionManager and per-slot subscription info exist from API 22
                // (LOLLIPOP_MR1); older devices take the single-model else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                    // getSubscriberId(int) is called through reflection; if the lookup throws, no
                    // model has been added yet, so the catch leaves the list empty.
                    Method m = TelephonyManager.class.getMethod("getSubscriberId", int.class);

                    SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

                    // A null subscriptionManager or an active count of zero skips both branches,
                    // leaving the list empty.
                    if (subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoCount() == 1) {

                        // TelephonyInfo decides which physical slot holds the single SIM, since
                        // the one active subscription may sit in slot 0 or slot 1.
                        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);

                        boolean isSim1Ready = telephonyInfo.isSIM1Ready();
                        boolean isSim2Ready = telephonyInfo.isSIM2Ready();

                        // read whichever slot is ready into the single model

                        if (isSim1Ready) {
                            // getActiveSubscriptionInfoForSimSlotIndex returns null for a slot
                            // with no active subscription; the resulting NullPointerException is
                            // caught below and the list comes back empty.
                            simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                            // The subscriber ID is fetched by reflection per subscription; when it
                            // is neither null nor empty, it is used, otherwise the ICCID stands in.
                            simModels.setMsids((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) != null && !"".equals((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId())) ? (String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                            simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getCarrierName().toString());
                        }

                        // If both slots report ready, slot 1's values replace slot 0's in the same
                        // model, because only one model is added below.
                        if (isSim2Ready) {
                            simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                            simModels.setMsids((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) != null && !"".equals((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId())) ? (String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                            simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getCarrierName().toString());
                        }

                        // Added even when neither slot reports ready; then all fields are still
                        // empty and removeNullData drops it.
                        modelsArrayList.add(simModels);

                    } else if (subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoCount() >= 2) {

                        //for first slot
                        simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                        simModels.setMsids((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) != null && !"".equals((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId())) ? (String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId());
                        simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getCarrierName().toString());
                        // Slot 0 is added before slot 1 is read, so a failure while reading slot 1
                        // still returns slot 0's model through the finally block.
                        modelsArrayList.add(simModels);

                        // for second slot
                        simModels = new SimModels();
                        // A fresh SimModels was created just above; reusing the first object would
                        // overwrite the entry already in the list. Only slots 0 and 1 are read,
                        // even when more than two subscriptions are active.
                        simModels.setSimId(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                        simModels.setMsids((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) != null && !"".equals((String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId())) ? (String) m.invoke(telephonyManager, subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId()) : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getIccId());
                        simModels.setOperator(subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1).getCarrierName().toString());

                        modelsArrayList.add(simModels);
                    }

                } else {
                    // Without per-slot data, one model is built from the default TelephonyManager
                    // values, and the carrier name is fixed to "Unknown".
                    simModels.setSimId(getSimID(context));
                    simModels.setMsids(getMsId(context));
                    simModels.setOperator("Unknown");

                    modelsArrayList.add(simModels);
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();

        } finally {

            // Returning from finally discards any pending exception, so callers never see a
            // failure, only whatever was gathered, filtered by removeNullData.
            return removeNullData(modelsArrayList);
        }
    }

    /**
     * this method returns current sim ID of your own sim device
     */
    public static String getSimID(Context context) {
        // Returned unchanged when permission is missing, the serial number is empty or a call
        // throws.
        String  simId = "123456789";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Both the permission and a non-empty getSimSerialNumber are required;
            // getSimSerialNumber is called twice, once to test and once to store.
            if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimSerialNumber()))
                    simId = telephonyManager.getSimSerialNumber();
        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {

            // The return in finally swallows exceptions such as a SecurityException, so the
            // default is returned instead.
            return simId;
        }
    }

    /**
     * this method returns current subscriber ID of your own sim device
     */
    public static String getMsId(Context context) {

        // Same default and fallbacks as getSimID, but the value stored is getSubscriberId() for
        // the default subscription.
        String  simId = "123456789";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSubscriberId()))
                    simId = telephonyManager.getSubscriberId();
        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {

            // As in getSimID, the return in finally turns any thrown exception into the default
            // value.
            return simId;
        }
    }

    private int getTotSubscriptionApi23(Context context) {

        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tMgr.getPhoneCount();
    }

    /**
     * Without READ_PHONE_STATE an empty list is returned; with it, the result is whatever
     * getActiveSubscriptionInfoList gives.
     */
    public List<SubscriptionInfo> getTotalSubscriptionAPO(Context context) {
        List<SubscriptionInfo> finalList = null;
        SubscriptionManager mSubscriptionManager = SubscriptionManager.from(context);

        if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            finalList = mSubscriptionManager.getActiveSubscriptionInfoList();
        } else {

            finalList = new ArrayList<>();
        }

        return finalList;
    }

    /**
     * filter data according to given operator
     *
     * @param networkOperator : will filter data in specific operator, "Mpt" when empty
     */
    public static ArrayList<SimModels> removeNoServiceOperator(ArrayList<SimModels> simModels, String networkOperator) {

        // Example: an empty or null networkOperator becomes "Mpt", so only operators whose
        // lowercased, trimmed name contains "mpt" pass.
        if (TextUtils.isEmpty(networkOperator))
            networkOperator = "Mpt";

        ArrayList<SimModels> finalSimModels = new ArrayList<>();

        for (SimModels models : simModels) {

            // A model passes only if it is non-null, all three fields are non-empty, the operator
            // is neither "No service" nor "Emergency calls only" (ignoring case), and its name
            // contains the target; for example, operator "Unknown" with target "Mpt" is dropped. A
            // null list argument throws when the loop starts.
            if (models != null && !TextUtils.isEmpty(models.getSimId()) && !TextUtils.isEmpty(models.getMsids())
                    && !TextUtils.isEmpty(models.getOperator())
                    && !models.getOperator().equalsIgnoreCase("No service")
                    && !models.getOperator().equalsIgnoreCase("Emergency calls only")
                    && models.getOperator().toLowerCase().trim().contains(networkOperator.toLowerCase().trim())) {

                finalSimModels.add(models);
            }
        }

        return finalSimModels;

    }

    /**
     * Mutates the given models: an empty operator is set to "Unknown" before the check, so the
     * operator test always passes and entries are dropped only for an empty SimId or Msids. A null
     * element in the list throws a NullPointerException at getOperator.
     */
    public static ArrayList<SimModels> removeNullData(ArrayList<SimModels> simModels) {

        ArrayList<SimModels> finalSimModels = new ArrayList<>();

        for (SimModels models : simModels) {

            if (TextUtils.isEmpty(models.getOperator())) {

                models.setOperator("Unknown");
            }

            if (!TextUtils.isEmpty(models.getSimId()) && !TextUtils.isEmpty(models.getMsids())
                    && !TextUtils.isEmpty(models.getOperator()))

                finalSimModels.add(models);
        }

        return finalSimModels;
    }
}
