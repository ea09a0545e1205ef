/*
 * Reads the phone contacts on a background thread and keeps numbers in local form. Numbers that
 * start with the dial code have it replaced by 0, and only numbers starting with 0 are kept. The
 * adapter is installed on the layout's mobile field on the main thread.
 */
package garteto;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Builds, off the main thread, the suggestions for the number field: the contacts' numbers of
 * the helper's dial code, in local form.
 */
public class NumberSuggestionTask extends AsyncTask<Void, Void, NumberSuggestionAdapter> {

    public final NumberSuggestionHelper helper;

    public NumberSuggestionTask(NumberSuggestionHelper helper) {
        this.helper = helper;
    }

    @Override
    protected NumberSuggestionAdapter doInBackground(Void... voids) {
        ArrayList<String> numbers = new ArrayList<>();
        // Without READ_CONTACTS, no query runs and the adapter is returned empty.
        if (PermissionUtils.checkPermission(helper.context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = helper.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                // The dial code is normalized in the same way as each contact number, so the
                // prefix comparison works on like forms.
                String prefix = PhoneNumberUtil.getInstance().normalizeDigits(helper.dialCode);
                // Cancelling the task stops the loop at the next row, and the numbers collected so
                // far are still returned.
                while (cursor.moveToNext() && !isCancelled()) {
                    String number = PhoneNumberUtil.getInstance().normalizeDigits(cursor.getString(0));
                    if (number.startsWith(prefix)) {
                        // If the normalized prefix is 95, a contact normalized to 959123 becomes
                        // 09123.
                        number = "0" + number.substring(prefix.length());
                    }
                    // Numbers that still do not start with 0 are dropped, and repeats are skipped
                    // by a linear search of the list.
                    if (number.startsWith("0") && !numbers.contains(number)) {
                        numbers.add(number);
                    }
                }
                // The cursor is closed after the loop, whether it ended early or ran out of rows.
                cursor.close();
            }
        }
        return new NumberSuggestionAdapter(helper.context, numbers);
    }

    @Override
    protected void onPostExecute(NumberSuggestionAdapter adapter) {
        // Runs on the main thread, so the adapter is stored on the helper and set on the view
        // there.
        helper.adapter = adapter;
        helper.layout.getMobile().setAdapter(adapter);
    }
}
