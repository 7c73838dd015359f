/*
 * A text view that turns on uniform text auto-sizing as soon as it is built, through
 * TextViewCompat so that older Android versions are covered too. Every constructor applies sizes
 * from 12 to 36 in steps of 1, in dip units. Callers can use the public overload later to set
 * another range.
 */
package com.dormedor.surveeysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context) {
        super(context);
        arrangeAutoSizing();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrangeAutoSizing();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrangeAutoSizing();
    }

    public void arrangeAutoSizing(int minTextSize, int maxTextSize, int stepSize, boolean convertToSp) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, stepSize,
                TypedValue.COMPLEX_UNIT_DIP);
    }

    private void arrangeAutoSizing() {
        arrangeAutoSizing(12, 36, 1, true);
    }
}
