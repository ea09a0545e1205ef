/*
 * Lists the devices the user met in two fragments and changes a device's block state on the
 * server. Blocking runs onBlock, then the address-type dialog, then onAddressTypeSelected, then
 * submitBlockState with isBlock 1. Unblocking goes straight to submitBlockState with isBlock 0 and
 * type "3". submitBlockState builds the request from the local device database and the app-wide
 * SIM data, and hands the reply to BlockSubmitCallback. updateBlockState writes the new state to
 * the database and reloads both fragments, so it needs the two fragment fields that onCreate sets.
 */
package com.evtezo.mynamar.view.activities;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.customalert.CustomDialogView;
import com.evtezo.mynamar.bluetooth.report.model.Model_Bluetooth;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.data.SApplication;
import com.evtezo.mynamar.data.models.blockunblock.BlockedDevice;
import com.evtezo.mynamar.data.models.blockunblock.BlockedRequest;
import com.evtezo.mynamar.data.models.blockunblock.BlueToothItem;
import com.evtezo.mynamar.data.models.blockunblock.DeviceDetails;
import com.evtezo.mynamar.data.models.blockunblock.UltraSoundItem;
import com.evtezo.mynamar.data.models.blockunblock.UserDetails;
import com.evtezo.mynamar.model.simdata.SimData;
import com.evtezo.mynamar.view.fragments.BlockFragment;
import com.evtezo.mynamar.view.fragments.UnblockFragment;

import java.util.ArrayList;
import java.util.List;

import garteto.UnblockActivityListener;
import garteto.AddressTypeListener;
import garteto.ApiClient;
import garteto.AppHelper;
import garteto.BlockActivityListener;
import garteto.BlockFragmentListener;
import garteto.BlockSubmitCallback;
import garteto.BluetoothDatabase;
import garteto.ContactsApi;
import garteto.PrefsManager;
import garteto.UnblockListener;

/**
 * The devices the user met, in two lists: those blocked, with an unblock button, and the rest,
 * with a block button. Blocking first asks where the device belongs (home, work, device, others);
 * both go to the server, and on its OK the device moves to the other list.
 */
public class BlockActivity extends AppCompatActivity implements BlockActivityListener, BlockFragmentListener,
        UnblockActivityListener, UnblockListener, AddressTypeListener {

    /**
     * Request code handed to the dialog and checked when its choice comes back;
     * onAddressTypeSelected ignores any other code.
     */
    public static final int BLOCK_REQUEST = 1;
    /**
     * Tag the dialog is shown under, so onAddressTypeSelected can find it again and dismiss it.
     */
    public static final String ADDRESS_TYPE_DIALOG = "address_type";

    public BlockFragment blockFragment;
    public UnblockFragment unblockFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        // On a fresh start both fragments are created and placed. After a restore the fragment
        // manager has already re-added them, so they are only looked up again. This keeps the
        // fields pointing at the live fragments that updateBlockState reloads.
        if (savedInstanceState == null) {
            blockFragment = new BlockFragment();
            unblockFragment = new UnblockFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.block_container, blockFragment)
                    .replace(R.id.unblock_container, unblockFragment)
                    .commit();
        } else {
            blockFragment = (BlockFragment) getSupportFragmentManager().findFragmentById(R.id.block_container);
            unblockFragment = (UnblockFragment) getSupportFragmentManager().findFragmentById(R.id.unblock_container);
        }
    }

    @Override
    public void onBlock(Model_BluetoothHead device) {
        // The dialog gets the device id and BLOCK_REQUEST, and returns both with the chosen type.
        Bundle args = new Bundle();
        args.putString("DEVICE_ID", device.getDEVICE_ID());
        args.putInt("REQUEST_CODE", BLOCK_REQUEST);
        // The address-type choice comes back through onAddressTypeSelected.
        CustomDialogView dialog = new CustomDialogView();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), ADDRESS_TYPE_DIALOG);
    }

    @Override
    public void onAddressTypeSelected(String deviceId, int type, int requestCode) {
        // The dialog is dismissed before the request is sent; a missing or non-dialog fragment
        // under the tag is skipped.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(ADDRESS_TYPE_DIALOG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
        if (requestCode == BLOCK_REQUEST) {
            // The chosen type is sent as text with isBlock 1, e.g. type 2 becomes personalize type
            // "2".
            submitBlockState(deviceId, 1, String.valueOf(type));
        }
    }

    @Override
    public void onDialogResult(String code, int dialogId, int extra) {
    }

    @Override
    public void onUnblock(Model_BluetoothHead device) {
        // Unblocking needs no dialog: it sends isBlock 0 with the fixed type "3".
        submitBlockState(device.getDEVICE_ID(), 0, "3");
    }

    /**
     * Sends the device's new block state to the server; BlockSubmitCallback stores it once the
     * server accepts it.
     */
    public final void submitBlockState(String deviceId, int isBlock, String personalizeType) {
        // A device with no stored head is dropped without a message; otherwise only the first head
        // and its first info entry are used.
        ArrayList<Model_BluetoothHead> heads = BluetoothDatabase.getInstance(this).getDeviceHeadsByDevice(deviceId);
        if (heads.size() == 0) {
            return;
        }
        Model_Bluetooth info = heads.get(0).getInfoList().get(0);
        SimData simData = SApplication.getInstance().activityTracker.simData;
        // The user block carries the saved mobile number (empty if none), OS type "1", and the SIM
        // identity from the app-wide simData that LoginActivity.openDashboard sets.
        UserDetails userDetails = new UserDetails();
        userDetails.setMobileNumber(PrefsManager.getInstance().getValue(PrefsManager.getInstance().mobileNumberKey, ""));
        userDetails.setOSType("1");
        userDetails.setAppId(simData.getAppId());
        userDetails.setSimid(simData.getSimid());
        userDetails.setMsid(simData.getMsid());

        // Exactly one of these lists gets one item, chosen by the device's category; the other is
        // sent empty.
        List<BlueToothItem> blueToothItems = new ArrayList<>();
        List<UltraSoundItem> ultraSoundItems = new ArrayList<>();
        BlockedDevice item;
        // Category "1" is sent as a Bluetooth item on channel "1". Any other category, null
        // included, is sent as an ultrasound item on channel "0".
        if ("1".equals(info.getCategory())) {
            BlueToothItem blueToothItem = new BlueToothItem();
            blueToothItem.setCatrgoryId("f1b171b8-b481-4b29-a5e1-d8ee55109613");
            blueToothItem.setBluetoothid(deviceId);
            blueToothItem.setBluetoothName(info.getBLUETOOTH_NAME());
            blueToothItem.setChannel("1");
            blueToothItems.add(blueToothItem);
            item = blueToothItem;
        } else {
            UltraSoundItem ultraSoundItem = new UltraSoundItem();
            ultraSoundItem.setCatrgoryId("54ad5797-189f-418c-9c7f-15a0e89c9e2c");
            ultraSoundItem.setUltraSoundid(deviceId);
            ultraSoundItem.setUltraSoundName(info.getBLUETOOTH_NAME());
            ultraSoundItem.setChannel("0");
            ultraSoundItems.add(ultraSoundItem);
            item = ultraSoundItem;
        }
        // item is typed as BlockedDevice, so these shared fields are set once on whichever kind
        // was built.
        item.setMobileNumber(AppHelper.asString(info.getDESTINATION_MOBILE_NUMBER()));
        item.setIsBlocked(String.valueOf(isBlock));
        item.setName(AppHelper.asString(info.getDESTINATION_NAME()));
        item.setEndDateTime(info.getEND_DATE_TIME());
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.setBlueTooth(blueToothItems);
        deviceDetails.setUltraSound(ultraSoundItems);
        BlockedRequest request = new BlockedRequest();
        request.setUserDetails(userDetails);
        request.setDeviceDetails(deviceDetails);

        // personalizeType is not part of the request; it only travels to the callback along with
        // the device id and isBlock.
        ApiClient.getClient().create(ContactsApi.class).blockBluetoothDevice(request)
                .enqueue(new BlockSubmitCallback(this, deviceId, isBlock, personalizeType));
    }

    /**
     * Stores the block state the server accepted and shows both lists again.
     */
    public final void updateBlockState(String deviceId, int isBlock, String personalizeType) {
        // Every row of device_blue_info with this DEVICE_ID gets the same isBlock and
        // PERSONALIZE_TYPE.
        ContentValues values = new ContentValues();
        values.put("isBlock", isBlock);
        values.put("PERSONALIZE_TYPE", personalizeType);
        BluetoothDatabase.getInstance(this).updateRows("device_blue_info", values, "DEVICE_ID=?", new String[]{deviceId});
        // Both lists reload because the device leaves one and joins the other.
        blockFragment.loadBlockList();
        unblockFragment.refreshBluetoothList();
        // isBlock 1 shows the blocked message; any other value shows the unblocked one.
        AppHelper.showMessage(this, getString(isBlock == 1 ? R.string.device_blocked : R.string.device_unblocked), false);
    }
}
