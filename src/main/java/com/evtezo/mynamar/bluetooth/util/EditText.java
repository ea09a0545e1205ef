/*
 * Provides an AppCompatEditText that applies AppHelper's typeface and uses reflection to turn off
 * the framework Editor's mInsertionControllerEnabled flag. The two- and three-argument
 * constructors do both on creation, and onTouchEvent clears the flag again before each touch. The
 * one-argument constructor does neither, so such views keep the default typeface until changed,
 * though their first touch still clears the flag.
 */
package com.evtezo.mynamar.bluetooth.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import garteto.AppHelper;

public class EditText extends androidx.appcompat.widget.AppCompatEditText implements View.OnFocusChangeListener {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMyanmarTypeface(context);
        initHook();
        disableInsertionHandle();
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyMyanmarTypeface(context);
        initHook();
        disableInsertionHandle();
    }

    public final void initHook() {
    }

    public final void applyMyanmarTypeface(Context context) {
        setTypeface(AppHelper.getTypeface(context));
    }

    public final void disableInsertionHandle() {
        try {
            // Reads TextView's private mEditor; if the field is missing, null or inaccessible, the
            // resulting exception is swallowed below and the view keeps its stock behaviour.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);
            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
            // ignore exception here
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        disableInsertionHandle();

        try {
            return super.onTouchEvent(event);
        } catch (Exception ignored) {
        }
        // Reached only when the superclass threw; returning true reports the event as consumed
        // instead of letting the exception propagate.
        return true;
    }

}
