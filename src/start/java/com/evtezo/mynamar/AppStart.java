package com.evtezo.mynamar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import garteto.ApiClient;

/**
 * Starts the app under Robolectric, its host here, as a user would: it launches the manifest's
 * launcher activity against the backend stand-in, grants what the app asks for, taps on when a
 * screen waits for a tap, and follows each activity the app opens. For each screen it writes a
 * PNG under target/screens and prints the texts shown. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final File SCREENS = new File("target/screens");
    private static final int MOST_SCREENS = 10;

    private final Set<View> tapped = new HashSet<>();

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        // Set before any activity starts, so the app's requests go to the local server.
        ApiClient.serverUrl = server.start();
        SCREENS.mkdirs();
        // Removes the last run's PNGs, so the folder holds only this run's screens.
        for (File old : SCREENS.listFiles()) {
            old.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most MOST_SCREENS screens, so activities that keep opening one another still end the
        // run.
        for (int screen = 1; intent != null && screen <= MOST_SCREENS; screen++) {
            // The component names the activity class. follow returns only intents with a
            // component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // One second of looper time lets startup's posted and delayed work run before the
            // screenshot.
            idle(Duration.ofMillis(1000));
            show(controller.get(), screen);
            intent = follow(controller);
        }
        server.stop();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Drives one screen until it opens another of the app's activities, and returns that intent;
     * null when the screen waits for nothing that the start can give.
     */
    private Intent follow(ActivityController<? extends Activity> controller) throws InterruptedException {
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // At most 40 rounds. With a tap every sixth empty round, that is up to 6 taps per screen.
        for (int step = 0; step < 40; step++) {
            // Robolectric records every start, from an activity or the application, in one queue.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started == null) {
                // The server stand-in answers in real time, the looper runs in its own.
                Thread.sleep(100);
                idle(Duration.ofMillis(500));
                // Taps only on empty rounds 5, 11, 17 and so on; no button left means the screen
                // is done.
                if (step % 6 == 5 && !tapNext(activity)) {
                    return null;
                }
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                // A permission request is recorded as a start of the system's request activity,
                // and grant answers it here.
                grant(activity, shadow.getLastRequestedPermission());
            } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(started.intent.getAction())) {
                System.out.println("   (the start allows the app to show over other apps)");
                ShadowSettings.setCanDrawOverlays(true);
                // Answers the settings screen as a user's return would. Pause and resume then
                // replay that return.
                shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
                controller.pause().resume();
            } else if (started.intent.getComponent() != null) {
                return started.intent;
            }
        }
        return null;
    }

    private static void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        System.out.println("   (the start grants " + String.join(", ", request.requestedPermissions) + ")");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // An all-zero array means each result is PERMISSION_GRANTED, which is 0.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling for zero runs only what is already due, such as work posted by the result.
        idle(Duration.ZERO);
    }

    /** Taps the first shown button not tapped before, as a user moving on would. */
    private boolean tapNext(Activity activity) {
        fill(activity.getWindow().getDecorView());
        Button button = findButton(activity.getWindow().getDecorView());
        if (button == null) {
            return false;
        }
        System.out.println("   (the start taps \"" + button.getText() + "\")");
        // Marked before the click, so a button still shown afterwards is not tapped again.
        tapped.add(button);
        button.performClick();
        idle(Duration.ZERO);
        return true;
    }

    /**
     * Fills what a user fills before moving on: an empty number field with a number, an empty
     * name field with a name, a spinner still on its hint with its first choice.
     */
    private static void fill(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText && view.isEnabled()) {
            EditText field = (EditText) view;
            String text = field.getText().toString();
            // The class bits alone, so phone and number fields match whatever flags they carry.
            int inputClass = field.getInputType() & InputType.TYPE_MASK_CLASS;
            boolean phone = inputClass == InputType.TYPE_CLASS_PHONE || inputClass == InputType.TYPE_CLASS_NUMBER;
            if (phone && text.isEmpty()) {
                // The first key of a Myanmar number puts "09" in the field.
                type(field, "0");
                text = field.getText().toString();
            }
            // Only a field holding just 09 is completed: 09 + 251234567 gives 09251234567.
            if (phone && text.equals("09")) {
                type(field, "251234567");
            } else if ((field.getInputType() & InputType.TYPE_TEXT_VARIATION_PERSON_NAME) != 0 && text.isEmpty()) {
                type(field, "Aung Aung");
            }
        }
        // Position 0 is taken as the hint, so only a spinner with a second entry is changed.
        if (view instanceof Spinner && ((Spinner) view).getSelectedItemPosition() == 0 && ((Spinner) view).getCount() > 1) {
            System.out.println("   (the start picks \"" + ((Spinner) view).getItemAtPosition(1) + "\")");
            ((Spinner) view).setSelection(1);
            idle(Duration.ZERO);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fill(group.getChildAt(i));
            }
        }
    }

    private static void type(EditText field, String typed) {
        System.out.println("   (the start types \"" + typed + "\")");
        // One character at a time, so text watchers see each key as if typed.
        for (char c : typed.toCharArray()) {
            field.append(String.valueOf(c));
        }
        idle(Duration.ZERO);
    }

    private Button findButton(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first in child order, so the first shown, enabled, untapped button in the layout
        // wins.
        if (view instanceof Button && view.isEnabled() && !tapped.contains(view)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = findButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        File png = new File(SCREENS, screen + "-" + activity.getClass().getSimpleName() + ".png");
        // At least 1×1, since a bitmap with a zero side cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screen " + screen + ": " + activity.getClass().getName() + " (" + png.getPath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and fields are TextViews too, so their non-empty texts print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
