/*
 * A test activity that stands in for the screens that show the app's dialogs: it implements each
 * listener interface and appends one line per callback to heard, so a test can compare the whole
 * list, order included. showing builds and sets up a fresh host through Robolectric and then calls
 * show. show adds the fragment under the tag "dialog" and runs the main looper, so the dialog's
 * views exist before the test touches them. stillShows runs the looper again and looks for that
 * tag.
 */
package com.evtezo.mynamar.view.customview.customalert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.evtezo.mynamar.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import garteto.AddressTypeListener;
import garteto.ContactChoiceListener;
import garteto.DialogDismissListener;
import garteto.QuarantineChoiceListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * A host for the app's dialogs, as the screens that show them are: it writes down what each
 * dialog hands it.
 */
public class DialogHost extends AppCompatActivity implements AddressTypeListener,
        ContactChoiceListener, DialogDismissListener, QuarantineChoiceListener {

    /**
     * One entry per callback, in the order the calls arrived; each starts with a word that tells
     * which listener ran, such as "address AA:BB 2 5" or "dismissed".
     */
    public final List<String> heard = new ArrayList<>();

    public static DialogHost showing(DialogFragment dialog) {
        DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();
        host.show(dialog);
        return host;
    }

    public void show(DialogFragment dialog) {
        // DialogFragment.show only commits a transaction, so the fragment has no view or dialog
        // until the main looper runs it.
        dialog.show(getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean stillShows() {
        // Runs pending work first, so a dismiss or cancel that has only posted its removal is
        // finished before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return getSupportFragmentManager().findFragmentByTag("dialog") != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme is in place when the activity's window and views
        // are made.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAddressTypeSelected(String deviceId, int type, int requestCode) {
        heard.add("address " + deviceId + " " + type + " " + requestCode);
    }

    @Override
    public void onDialogResult(String code, int dialogId, int extra) {
        heard.add("result " + code + " " + dialogId + " " + extra);
    }

    @Override
    public void onChoice(int choice) {
        heard.add("choice " + choice);
    }

    @Override
    public void onQuarantineChoice(int value) {
        heard.add("quarantine " + value);
    }

    @Override
    public void onDialogDismissed(DialogInterface dialog) {
        heard.add("dismissed");
    }
}
