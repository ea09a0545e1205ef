/*
 * Shows a short toast reading "receiver" whenever a broadcast arrives; it reads nothing from the
 * intent.
 */
package com.evtezo.mynamar.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BlockCallReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context,"receiver",Toast.LENGTH_SHORT).show();
    }


}
