/*
 * Turns an autocomplete text view into a single-line phone number field that blocks text
 * selection, the copy and paste bar and spelling suggestions. All three constructors run initView,
 * which outside the layout editor attaches a NumberStateWatcher with the prefix +95. setListener,
 * setCountryCode, setNumber and clearNumber all work through that watcher and do nothing when it
 * is absent.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.lang.reflect.Field;

import garteto.NumberStateWatcher;

public class OkNumberEditText extends AppCompatAutoCompleteTextView {

    public NumberStateWatcher formatter;

    public OkNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OkNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OkNumberEditText(Context context) {
        super(context);
        initView();
    }

    public void setListener(NumberStateWatcher.ValidationCallback callback) {
        if (formatter != null) {
            formatter.listener = callback;
        }
    }

    public void clearNumber() {
        if (formatter != null) {
            formatter.editText.setText("");
        }
    }

    public final void initView() {
        setBackgroundColor(Color.WHITE);
        // Autocomplete suggestions appear only once at least 5 characters have been typed.
        setThreshold(5);

        setLongClickable(false);
        setSelected(false);
        setTextIsSelectable(false);
        // Turn off the editor's insertion handle through reflection
        try {
            // If the field or the Editor class is not found on the running platform, the exception
            // is swallowed and the other settings in initView still apply.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
        }
        setSingleLine();
        setMaxLines(1);

        if (!isInEditMode()) {
            formatter = new NumberStateWatcher(this);
            formatter.setPrefix("+95");
        }
    }

    // Keeps the cursor at the end of the text
    @Override
    public void onSelectionChanged(int selectionStart, int selectionEnd) {
        try {
            // Any selection range collapses to a caret at length(), so edits happen only at the
            // end of the text; exceptions from setSelection are ignored.
            setSelection(length());
        } catch (Exception e) {
        }
    }


    public void setNumber(String number) {
        if (formatter != null) {
            // matchSeries runs first so currentSeries fits this number. If the number is longer
            // than that series' maxLength, for example 10 digits against a maxLength of 9, the
            // listener gets INVALID_SERIES with false and empty strings, and the text is left
            // unchanged. The listener is used without a null check, so setListener must be called
            // before this.
            formatter.matchSeries(number);
            if (formatter.currentSeries.maxLength < number.length()) {
                formatter.listener.onInputChanged(formatter.country.countryCode, number, formatter.country.countryName, false, "", "", NumberStateWatcher.ValidationResult.INVALID_SERIES, formatter.currentSeries);
            } else {
                formatter.editText.setText(number);
            }
        }
    }

    public void setCountryCode(String countryCode) {
        if (formatter != null) {
            formatter.setPrefix(countryCode);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning null means no action mode starts, so no cut, copy or paste bar appears.
        return null;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Returning false means no spelling suggestions are offered for the number.
        return false;
    }

}
