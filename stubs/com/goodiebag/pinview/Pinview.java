/* Stand-in for the Pinview library: a row of one-character inputs. Its length is android:maxLength (6 if unset) and
   its cells take android:inputType (digits if unset); typing moves to the next cell, delete on an empty cell to the
   previous one. */
package com.goodiebag.pinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Pinview extends LinearLayout {
    private final List<EditText> cells = new ArrayList<>();

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.maxLength, android.R.attr.inputType});
        // The library takes the cell count from its own pinLength attribute, not from
        // android:maxLength.
        int length = a.getInt(0, 6);
        int inputType = a.getInt(1, InputType.TYPE_CLASS_NUMBER);
        a.recycle();
        for (int i = 0; i < length; i++) {
            EditText cell = new EditText(context);
            cell.setInputType(inputType);
            cell.setGravity(Gravity.CENTER);
            cell.setMinEms(2);
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && index + 1 < cells.size()) cells.get(index + 1).requestFocus();
                }
            });
            cell.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && cells.get(index).length() == 0 && index > 0) {
                    cells.get(index - 1).setText("");
                    cells.get(index - 1).requestFocus();
                    return true;
                }
                return false;
            });
            cells.add(cell);
            addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText cell : cells) value.append(cell.getText());
        return value.toString();
    }

    public void clearValue() {
        for (EditText cell : cells) cell.setText("");
        if (!cells.isEmpty()) cells.get(0).requestFocus();
    }
}
