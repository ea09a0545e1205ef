/*
 * A single-line edit text used for confirming a number, with text selection blocked. Long press,
 * selection and the action-mode menu are off, and the cursor is held at the end of the text. Every
 * constructor applies these settings. attachHelper links it to the main mobile edit text through a
 * ConfirmInputHelper. The setters pass the listener, contact flag and country code to that helper,
 * doing nothing until it exists.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

import garteto.ConfirmInputHelper;

public class OkConfirmEditText extends AppCompatEditText {
    public ConfirmInputHelper inputHelper;

    public OkConfirmEditText(Context context) {
        super(context);

        disableInsertionHandle();
    }

    public OkConfirmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        disableInsertionHandle();
    }

    public OkConfirmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        disableInsertionHandle();
    }

    public void setInputListener(ConfirmInputHelper.NumberChangeListener listener) {
        if (inputHelper != null) {
            inputHelper.listener = listener;
        }
    }

    public void setContact(boolean contact) {
        if (inputHelper != null) {
            inputHelper.contact = contact;
        }
    }

    public void setCountryCode(String code) {
        if (inputHelper != null) {
            inputHelper.countryCode = code;
        }
    }

    public final void disableInsertionHandle() {
        setLongClickable(false);
        setSelected(false);
        setTextIsSelectable(false);
        try {
            // Reflection on TextView's private editor turns off the insertion handle shown under
            // the cursor. Any Exception, such as a missing field on some platform version, is
            // swallowed and the other settings still apply.
            Field mEditorFiled = TextView.class.getDeclaredField("mEditor");
            mEditorFiled.setAccessible(true);
            Object mEditorObj = mEditorFiled.get(this);
            Field mInsertionControllerEnabledFiled = Class.forName("android.widget.Editor")
                    .getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledFiled.setAccessible(true);
            mInsertionControllerEnabledFiled.set(mEditorObj, false);
        } catch (Exception ignored) {

        }

        // Runs after the reflection block, so single-line mode and the Done action apply even when
        // reflection fails.
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void attachHelper(EditText mobileEditText) {
        // No helper is made in the editor preview, so the setters above do nothing there.
        if (isInEditMode()) return;

        inputHelper = new ConfirmInputHelper(mobileEditText, this);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            // Moves any cursor placement or selection to the end; for example, a tap inside "1234"
            // leaves the cursor after the 4. Exceptions are swallowed.
            setSelection(this.length());
        } catch (Exception ignored) {

        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning null means no contextual copy and paste bar starts; the two-argument form
        // below does the same for the other action mode types.
        return null;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

}
