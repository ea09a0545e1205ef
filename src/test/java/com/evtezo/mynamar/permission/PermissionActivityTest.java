/*
 * Walks PermissionActivity, the launcher screen, through its permission flow under Robolectric.
 * Tapping the start button reveals the explanatory text and requests AppConstants.PERMISSIONS. The
 * test then answers by calling onRequestPermissionsResult itself. A full grant is expected to lead
 * to the overlay settings screen, and then, once overlays are allowed and the activity resumes, to
 * the splash screen and finish. A denial is expected to show an AlertDialog whose positive button
 * requests the same permissions again.
 */
package com.evtezo.mynamar.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evtezo.mynamar.view.activities.SplashScreenActivity;

import com.evtezo.mynamar.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import garteto.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest extends AppTestCase {

    /** The screen the manifest launches. */
    private ActivityController<PermissionActivity> launch() {
        // Resolving the launch intent from the package manager confirms that the manifest's
        // launcher entry points at PermissionActivity before the activity is built with that
        // intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evtezo.mynamar");
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup();
    }

    /** The next screen the activity opens, past the system's permission dialogs. */
    private static Intent nextScreen(ShadowActivity shadow) {
        // Started-for-result intents are consumed one at a time. Permission-request intents are
        // skipped, so only real navigation is returned, and null means none is pending.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            next = shadow.getNextStartedActivityForResult();
        }
        return next == null ? null : next.intent;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as showing or updating a
        // dialog, before the test inspects state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a grant-results array as long as the permission list, with every slot holding the
     * same result.
     */
    private static int[] results(int result) {
        int[] results = new int[AppConstants.PERMISSIONS.length];
        java.util.Arrays.fill(results, result);
        return results;
    }

    @Test
    public void grantingEverythingOpensTheSplash() {
        ActivityController<PermissionActivity> controller = launch();
        PermissionActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("Get started", activity.checkPermission.getText().toString());
        assertEquals(View.GONE, activity.llPermissionTextLayout.getVisibility());

        tap(activity.checkPermission);
        assertEquals(View.VISIBLE, activity.llPermissionTextLayout.getVisibility());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(AppConstants.PERMISSIONS, request.requestedPermissions);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        // Asserts that the app's target API level is 30, so any change to it shows up here.
        assertEquals(30, activity.getApplicationInfo().targetSdkVersion);

        // Granting through the shadow application makes later checkSelfPermission calls agree with
        // the results passed in by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(PackageManager.PERMISSION_GRANTED));
        // After the grant, only the overlay settings screen is expected to open, and nothing after
        // it yet.
        Intent special = nextScreen(shadow);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, special.getAction());
        assertNull(nextScreen(shadow));

        // Allowing overlays and cycling pause and resume lets the activity check again on resume.
        // It is then expected to open the splash screen and finish itself.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        Intent next = nextScreen(shadow);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDenialAsksAgainThroughTheDialog() {
        PermissionActivity activity = launch().get();
        ShadowActivity shadow = shadowOf(activity);
        tap(activity.checkPermission);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(PackageManager.PERMISSION_DENIED));
        assertNull(nextScreen(shadow));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // A different request object shows that the dialog's positive button sent a fresh
        // permission request for the same list.
        assertNotSame(request, shadow.getLastRequestedPermission());
        assertArrayEquals(AppConstants.PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
    }
}
