package com.evtezo.mynamar.bluetooth.util.simUtils;

import android.content.Context;
import android.telephony.SubscriptionManager;

/**
 * Which SIM slots of the phone hold an active SIM.
 */
public class TelephonyInfo {

    public final SubscriptionManager subscriptionManager;

    public TelephonyInfo(Context context) {
        subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * Each call builds a new instance; nothing is cached.
     */
    public static TelephonyInfo getInstance(Context context) {
        return new TelephonyInfo(context);
    }

    public int getSimCount() {
        // No subscription service counts as no SIM, not as an error.
        return subscriptionManager == null ? 0 : subscriptionManager.getActiveSubscriptionInfoCount();
    }

    public boolean isSIM1Ready() {
        return isSlotReady(0);
    }

    public boolean isSIM2Ready() {
        return isSlotReady(1);
    }

    public boolean isSlotReady(int slot) {
        // Slots count from 0; with no service every slot reads as not ready.
        return subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot) != null;
    }
}
