/*
 * Builds the settings menu. onCreateView binds the user name and language flag through
 * ButterKnife. onViewCreated finds every other view by id, attaches listener objects that each
 * receive this fragment, sets the radio button and flag from the stored LANG, and shows the user
 * name. The static helpers take the fragment as a parameter so those listeners can change the
 * language, check for a QR id or open the quarantine dialog. A language change stores LANG,
 * updates the resources and restarts DashboardActivity, which creates the fragment again and
 * repeats the setup. The host must implement MoreFragmentListener and be a DashboardActivity.
 */
package com.evtezo.mynamar.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.view.activities.QuarantineActivity;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.customalert.CustomDialogQuarantine;
import com.evtezo.mynamar.view.customview.customalert.CustomDialogView;
import com.evtezo.mynamar.view.showmap.ShowPlacesActivity;

import java.util.Locale;

import garteto.AddBlockFamilyClickListener;
import garteto.AddFamilyClickListener;
import garteto.AddFavouriteClickListener;
import garteto.AddWorkLocationClickListener;
import garteto.AppHelper;
import garteto.BluetoothDatabase;
import garteto.ChangeLangClickListener;
import garteto.ExclusiveCheckListener;
import garteto.GenQrClickListener;
import garteto.LogoutClickListener;
import garteto.MainClickListener;
import garteto.MoreFragmentListener;
import garteto.PhoneNumberUtil;
import garteto.PrefsManager;
import garteto.QuarantineChoiceListener;
import garteto.QuarantineClickListener;
import garteto.ScanQrClickListener;
import garteto.ScanQrTextClickListener;

public class MoreFragment extends Fragment implements QuarantineChoiceListener {
    public LinearLayout languageLayout;
    public LinearLayout changeLangLayout;
    public LinearLayout logoutLayout;
    public LinearLayout addFamilyLayout;
    public LinearLayout mainLayout;
    public LinearLayout addBlockFamilyLayout;
    public LinearLayout scanQrLayout;
    public LinearLayout qrChooseLayout;
    public LinearLayout quarantineLayout;

    public AppCompatRadioButton englishRadio, burmeseRadio, uniRadio, chineseRadio, thaiRadio;
    public AppCompatImageView languageArrow;
    public AppCompatImageView qrArrow;
    public CustomTextView scanQrText, genQrText;
    public LinearLayout addFavouriteLocationLayout;
    public LinearLayout addWorkLocationLayout;
    public LinearLayout showPlacesLayout;
    public AppCompatImageView selectedLangFlag;
    public CustomDialogQuarantine quarantineDialog;

    public CustomTextView userNameCtv;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host lacks MoreFragmentListener; the result
        // is not kept.
        MoreFragmentListener listener = (MoreFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        // Only userNameCtv and selectedLangFlag come from binding; onViewCreated uses both, so
        // this must run first.
        ButterKnife.bind(this, view);
        // The cast fails when the host is not a DashboardActivity.
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardActivity dashboardActivity = (DashboardActivity) getContext();

        languageArrow = view.findViewById(R.id.switcher);
        qrArrow = view.findViewById(R.id.switcher1);
        languageLayout = view.findViewById(R.id.linChooseLanguage);
        qrChooseLayout = view.findViewById(R.id.qr_choose);
        changeLangLayout = view.findViewById(R.id.change_lang);

        scanQrLayout = view.findViewById(R.id.scan_qrcode);
        englishRadio = view.findViewById(R.id.radio_english);
        burmeseRadio = view.findViewById(R.id.radio_Burmese);
        chineseRadio = view.findViewById(R.id.radio_chinese);
        thaiRadio = view.findViewById(R.id.radio_thai);
        uniRadio = view.findViewById(R.id.radio_uni);
        scanQrText = view.findViewById(R.id.sel_scanQR);
        genQrText = view.findViewById(R.id.sel_genQR);

        mainLayout = view.findViewById(R.id.linearLayout);
        addFamilyLayout = view.findViewById(R.id.add_family_member);
        addFavouriteLocationLayout = view.findViewById(R.id.add_faviour_location);
        quarantineLayout = view.findViewById(R.id.quarantine_layout);
        logoutLayout = view.findViewById(R.id.dashboard_logout);
        addBlockFamilyLayout = view.findViewById(R.id.add_block_family_ll);
        addWorkLocationLayout = view.findViewById(R.id.lin_add_work_location);
        showPlacesLayout = view.findViewById(R.id.show_places_layout);
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        addFamilyLayout.setOnClickListener(new AddFamilyClickListener(this));
        mainLayout.setOnClickListener(new MainClickListener(this));

        PrefsManager prefsManager = PrefsManager.getInstance();
        // With no stored value, "my" is used. The default case shares the "my" branch, so any
        // unknown code also checks the Burmese radio. Only "en" shows the my_lang flag; every
        // other branch shows uk.
        String lang = prefsManager.getString("LANG", "my");
        switch (lang) {
            case "my":
            default:
                selectedLangFlag.setImageResource(R.drawable.uk);
                burmeseRadio.setChecked(true);
                break;
            case "en":
                englishRadio.setChecked(true);
                selectedLangFlag.setImageResource(R.drawable.my_lang);
                break;
            case "uni":
                selectedLangFlag.setImageResource(R.drawable.uk);
                uniRadio.setChecked(true);
                break;
            case "zh":
                selectedLangFlag.setImageResource(R.drawable.uk);
                chineseRadio.setChecked(true);
                break;
            case "th":
                selectedLangFlag.setImageResource(R.drawable.uk);
                thaiRadio.setChecked(true);
                break;
        }
        changeLangLayout.setOnClickListener(new ChangeLangClickListener(this));
        scanQrLayout.setOnClickListener(new ScanQrClickListener(this));
        scanQrText.setOnClickListener(new ScanQrTextClickListener(this));
        genQrText.setOnClickListener(new GenQrClickListener(this));
        // Each radio receives the same codes that the switch above reads. The radios are checked
        // before these listeners are attached, so restoring the saved choice does not fire them.
        englishRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this, "en"));
        burmeseRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this, "my"));
        thaiRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this, "th"));
        chineseRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this, "zh"));
        uniRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this, "uni"));
        addBlockFamilyLayout.setOnClickListener(new AddBlockFamilyClickListener(this));
        DataItem user = AppHelper.getUser();
        // The name is shown only when it is non-empty. It shows the fourth parsed element when the
        // array has more than three elements, and the raw mobile number otherwise.
        if (user != null && !user.getName().equals("")) {
            String[] res = PhoneNumberUtil.getInstance().parsePhoneNumber(user.getMobileNumber());
            if (res.length > 3) {
                userNameCtv.setText(res[3]);
            } else {
                userNameCtv.setText(user.getMobileNumber());
            }
        }
        addWorkLocationLayout.setOnClickListener(new AddWorkLocationClickListener(this));
        addFavouriteLocationLayout.setOnClickListener(new AddFavouriteClickListener(this));
        showPlacesLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), ShowPlacesActivity.class)));
        quarantineLayout.setOnClickListener(new QuarantineClickListener(this));
        // A quarantine dialog the system rebuilt after a rotation answers to this fragment.
        quarantineDialog = (CustomDialogQuarantine) getParentFragmentManager().findFragmentByTag(CustomDialogView.class.getName());
        // Without this, choices made in a rebuilt dialog would not reach onQuarantineChoice.
        if (quarantineDialog != null) quarantineDialog.listener = this;
        BluetoothDatabase.getInstance(getActivity()).getAllDeviceHeads();
        // Logs each DEVICE_ID in device_blue_info at error level; the cursor is closed once all
        // rows have been read.
        Cursor cursor = BluetoothDatabase.getInstance(getActivity()).rawQuery("SELECT * FROM device_blue_info", null);
        while (cursor.moveToNext()) {
            String deviceId = cursor.getString(cursor.getColumnIndex("DEVICE_ID"));
            Log.e("checkUserAlreadyExist", deviceId);
        }
        cursor.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The click on changeLangLayout always runs its listener. An empty code stops there, with
     * nothing stored or restarted. Otherwise, for example, "th" becomes Locale("th"), LANG becomes
     * "th", and the rebuilt fragment checks thaiRadio.
     */
    public static void setLanguage(MoreFragment fragment, String isoLocale) {
        fragment.changeLangLayout.performClick();
        if (!isoLocale.equalsIgnoreCase("")) {
            Locale locale = new Locale(isoLocale);
            PrefsManager prefsManager = PrefsManager.getInstance();
            prefsManager.putString("LANG", isoLocale);
            Locale.setDefault(locale);
            // The configuration is copied and changed, then applied, so the default Locale and
            // resources match the stored LANG before the restart.
            Configuration config = new Configuration(fragment.getResources().getConfiguration());
            config.setLocale(locale);
            fragment.getResources().updateConfiguration(config, fragment.getResources().getDisplayMetrics());
            Intent intent = new Intent(fragment.getContext(), DashboardActivity.class);
            // NEW_TASK with CLEAR_TASK removes the current activities, so the dashboard is rebuilt
            // under the new locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The restart starts the dashboard in a new task, then finishes the current activity.
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
    }

    /**
     * A static form of hasQrId that listener classes call with the fragment.
     */
    public static boolean isQrCodeAvailable(MoreFragment fragment) {
        return fragment.hasQrId();
    }

    /**
     * True only when a user exists and their QR id is non-empty once passed through asString.
     */
    public final boolean hasQrId() {
        DataItem user = AppHelper.getUser();
        return user != null && !AppHelper.asString(user.getQRId()).isEmpty();
    }

    public static void openQuarantineDialog(MoreFragment fragment) {
        // A static entry point that listener classes use to open the dialog.
        fragment.showQuarantineDialog();
    }

    public final void showQuarantineDialog() {
        // Each call makes a new dialog that is not cancelable, so only a choice closes it. The tag
        // is CustomDialogView's class name, which onViewCreated looks up after recreation.
        quarantineDialog = new CustomDialogQuarantine(this);
        quarantineDialog.setCancelable(false);
        quarantineDialog.show(getActivity().getSupportFragmentManager(), CustomDialogView.class.getName());
    }

    @Override
    public void onQuarantineChoice(int choice) {
        if (choice == 0) {
            quarantineDialog.dismiss();
        } else if (choice == 1) {
            quarantineDialog.dismiss();
            startActivity(new Intent(getActivity(), QuarantineActivity.class));
        }
    }

    /**
     * This method toggles the visibility of the qr menus
     */
    public void toggleQrChooser() {
        // The open state is read from the visibility itself, so INVISIBLE counts as open and
        // becomes GONE. The arrow turns to 180 when the menu opens and back to 0 when it closes.
        if (qrChooseLayout.getVisibility() == View.GONE) {
            qrArrow.setRotation(180);
            qrChooseLayout.setVisibility(View.VISIBLE);
        } else {
            qrChooseLayout.setVisibility(View.GONE);
            qrArrow.setRotation(0);
        }
    }
}
