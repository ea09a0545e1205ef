/*
 * Shows the user's name and contact counts read from the device_blue_info table. ButterKnife fills
 * the text view fields in onCreateView, and onViewCreated then writes the name and starts a Timer.
 * The timer's task posts refreshCounts to uiHandler at once and then every ten seconds, so the
 * queries and view updates run on the handler's thread, not the timer thread. onDestroyView
 * removes pending posts and cancels the task and timer, so the order needed is bind, then
 * schedule, then cancel.
 */
package com.evtezo.mynamar.view.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.view.customview.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import garteto.AppHelper;
import garteto.BluetoothDatabase;
import garteto.PhoneNumberUtil;

/**
 * Dashboard tab showing today's contact counts per zone, refreshed every ten seconds while
 * its view exists.
 */
public class HomeFragment extends Fragment {



    /**
     * Has no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    public TimerTask refreshTask;
    public Timer refreshTimer;
    /**
     * A Handler built this way belongs to the looper of the thread that constructs the fragment;
     * each timer tick posts through it so that views are changed on that thread.
     */
    public final Handler uiHandler = new Handler();
    public CustomTextView userNameCtv;
    public CustomTextView tvRedZoneCount;
    public CustomTextView tvPinkZoneCount;
    public CustomTextView tvYellowZoneCount;
    public CustomTextView tvGreenZoneCount;
    public CustomTextView tvTotalCount;
    public CustomTextView peopleMeet5Mins;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails at attach time with a RuntimeException; the cast
        // result is not kept.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getActivity().getWindow();
        // Only on Lollipop and later does it draw a status bar background in the accent color.
        // This changes the activity's window, so the color stays after the fragment leaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorNavAccentSelected));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // Binding fills userNameCtv and the count views through HomeFragment_ViewBinding;
        // onViewCreated and refreshCounts depend on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshTask is created in onViewCreated, so it exists whenever the view is destroyed;
        // each new view starts its own. The timer's thread ends with it, and refreshes already
        // posted are dropped.
        uiHandler.removeCallbacksAndMessages(null);
        refreshTask.cancel();
        refreshTimer.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataItem user = AppHelper.getUser();
        // The name is written only when the mobile number is non-empty and the parsed array has
        // more than three elements, e.g. a four-element result shows res[3].
        if (user != null && !user.getMobileNumber().equals("")) {
            String[] res = PhoneNumberUtil.getInstance().parsePhoneNumber(user.getMobileNumber());
            if (res.length > 3) {
                userNameCtv.setText(res[3]);
            }
        }
        try {
            refreshTimer = new Timer();
            // Refresh the counts every 10 seconds on the main thread
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    uiHandler.post(() -> {
                        try {
                            refreshCounts();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            };
            // A delay of 0 means the first refresh is posted at once; after that, one is posted
            // every 10000 ms.
            refreshTimer.schedule(refreshTask, 0, 10000L);

        } catch (Exception e) {
            System.out.println("getCountexce:" + e.getMessage());
        }
    }

    public final void refreshCounts() {
        // The ENGLISH locale keeps the digits ASCII so SQLite's julianday can parse the string.
        // The difference of two julianday values is in days, so times 24*60 gives minutes, and
        // CAST to INTEGER truncates it. For example, now 10:07:30 and END 10:03:00 gives 4.5, then
        // 4, so the row counts. Rows whose END time is later than now give negative values and
        // also pass the <=5 test.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();
        String currentDateTime = dateFormat.format(date);
        String query = "SELECT id,CAST ((julianday('" + currentDateTime + "') - julianday(END_DATE_TIME)) * 24*60    AS INTEGER) AS count_of_people_less5min FROM device_blue_info where count_of_people_less5min <=5";

        Cursor less5MinCursor = BluetoothDatabase.getInstance(getContext()).query(query);
        System.out.println("less5MinCursorFrag:" + less5MinCursor.getCount());

        // The four zones split rows on RSSI above or at most -90 and on a contact of at least 2
        // minutes or under 2, always counting only rows that end today. WHERE filters single rows
        // before GROUP BY DEVICE_ID, so each count is the number of distinct devices, and one
        // device can appear in both red and pink. Example: RSSI -70 from 10:00 to 10:03 is 3
        // minutes, so red; RSSI -95 for 1 minute is green.
        String redZoneQuery = "SELECT id,CAST ((julianday(END_DATE_TIME) - julianday(START_DATE_TIME)) * 24*60    AS INTEGER) AS min_less_feet_moreMin FROM device_blue_info  WHERE RSSI > -90  AND min_less_feet_moreMin >=2 AND strftime('%Y-%m-%d', END_DATE_TIME) = date('now') GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC";
        Cursor redZoneCursor = BluetoothDatabase.getInstance(getContext()).rawQuery(redZoneQuery, null);

        String pinkZoneQuery = "SELECT id,CAST ((julianday(END_DATE_TIME) - julianday(START_DATE_TIME)) * 24*60    AS INTEGER) AS min_less_feet_lessMin FROM device_blue_info  WHERE RSSI > -90  AND min_less_feet_lessMin <2 AND strftime('%Y-%m-%d', END_DATE_TIME) = date('now') GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC";
        Cursor pinkZoneCursor = BluetoothDatabase.getInstance(getContext()).rawQuery(pinkZoneQuery, null);

        String yellowZoneQuery = "SELECT id,CAST ((julianday(END_DATE_TIME) - julianday(START_DATE_TIME)) * 24*60    AS INTEGER) AS min_more_feet_moreMin FROM device_blue_info  WHERE RSSI <= -90  AND min_more_feet_moreMin >=2 AND strftime('%Y-%m-%d', END_DATE_TIME) = date('now') GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC";
        Cursor yellowZoneCursor = BluetoothDatabase.getInstance(getContext()).rawQuery(yellowZoneQuery, null);

        String greenZoneQuery = "SELECT id,CAST ((julianday(END_DATE_TIME) - julianday(START_DATE_TIME)) * 24*60    AS INTEGER) AS min_more_feet_lessMin FROM device_blue_info  WHERE RSSI <= -90  AND min_more_feet_lessMin <2 AND strftime('%Y-%m-%d', END_DATE_TIME) = date('now') GROUP BY DEVICE_ID ORDER BY END_DATE_TIME DESC";
        Cursor greenZoneCursor = BluetoothDatabase.getInstance(getContext()).rawQuery(greenZoneQuery, null);

        // The total adds only red and pink, the devices seen with RSSI above -90; a device in both
        // zones is counted twice.
        int totalCount = redZoneCursor.getCount() + pinkZoneCursor.getCount();

        int redCount = redZoneCursor.getCount();
        int pinkCount = pinkZoneCursor.getCount();
        int yellowCount = yellowZoneCursor.getCount();
        int greenCount = greenZoneCursor.getCount();
        // All counts are read before the cursors are closed, which frees them on every run of the
        // ten-second loop.
        int less5MinCount = less5MinCursor.getCount();
        less5MinCursor.close();
        redZoneCursor.close();
        pinkZoneCursor.close();
        yellowZoneCursor.close();
        greenZoneCursor.close();

        // If the fragment is no longer attached when a queued refresh runs, the queries still run,
        // but the views are left alone.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        tvRedZoneCount.setText("" + redCount);
        tvPinkZoneCount.setText("" + pinkCount);
        tvYellowZoneCount.setText("" + yellowCount);
        tvGreenZoneCount.setText("" + greenCount);
        tvTotalCount.setText(totalCount + "");
        peopleMeet5Mins.setText("" + String.valueOf(less5MinCount));
    }

}
