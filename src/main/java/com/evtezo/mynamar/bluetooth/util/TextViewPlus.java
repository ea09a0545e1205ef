/*
 * Provides an AppCompatTextView whose constructors each apply AppHelper's typeface and whose
 * setter methods pass text through MyanmarTextConverter.convert before setText. setMyanmarText and
 * setMyanmarTextU use mode 1 and setMyanmarTextZaw uses mode 0. setMyanmarText fills the static
 * FontHolder.typeface once and then reuses it, so after the first call every instance shares that
 * typeface. getMyanmarText reads the text back through MyanmarTextConverter.getDisplayText.
 */
package com.evtezo.mynamar.bluetooth.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import garteto.AppHelper;
import garteto.FontHolder;
import garteto.MyanmarTextConverter;

public class TextViewPlus extends androidx.appcompat.widget.AppCompatTextView {
    public void setMyanmarText(String unicodeText) {
        Context context = getContext();
        // Loaded only while still null, so later calls skip AppHelper and reuse the typeface built
        // from the first caller's context.
        if (FontHolder.typeface == null) {
            FontHolder.typeface = AppHelper.getTypeface(context);
        }
        // Converts the current text and sets it, but the setText below replaces it with the
        // converted argument, so only unicodeText remains shown.
        String convertedText = MyanmarTextConverter.convert(getText().toString(), 1, true,
                true);
        setText(convertedText);
        setTypeface(FontHolder.typeface);
        setText(MyanmarTextConverter.convert(unicodeText, 1,
                true,
                true));
    }

    public TextViewPlus(Context context) {
        super(context);
        setTypeface(AppHelper.getTypeface(context));
    }

    public TextViewPlus(Context context, AttributeSet attrs) throws RuntimeException {
        super(context, attrs);
        setTypeface(AppHelper.getTypeface(context));
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(AppHelper.getTypeface(context));
    }

    public CharSequence getMyanmarText() {
        return MyanmarTextConverter.getDisplayText(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Uses the same mode-1 conversion as setMyanmarText but leaves the typeface untouched, so the
     * view keeps the one set by its constructor.
     */
    public void setMyanmarTextU(String unicodeText) {
        this.setText(MyanmarTextConverter.convert(unicodeText, 1,
                true,
                true));
    }

    public void setMyanmarTextZaw(String unicodeText) {
        this.setText(MyanmarTextConverter.convert(unicodeText, 0,
                true,
                true));
    }
}
