/*
 * Logs the user out when tapped. It releases the running recording state, clears the stored login
 * flag, user details and login data, then starts the login screen in a fresh task and finishes the
 * current activity.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.evtezo.mynamar.AppForeGroundService;
import com.evtezo.mynamar.view.activities.LoginActivity;
import com.evtezo.mynamar.view.fragments.MoreFragment;

/**
 * Logs out: stops the recording service, forgets the session and the signed-in user, then opens
 * the login in a new task.
 */
public class LogoutClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public LogoutClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The app state is released only while the foreground service instance exists.
        if (AppForeGroundService.getInstance() != null) AppState.current.release();
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.saveValue(prefs.loggedInKey, false);
        prefs.putString(prefs.userDetailsKey, "");
        prefs.putString("LOGIN_DATA", "");
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back from login
        // cannot return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
