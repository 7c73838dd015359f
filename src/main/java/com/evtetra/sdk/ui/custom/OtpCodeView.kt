/*
 * Builds a row of numeric EditText boxes after an inflated layout and mirrors what they hold into
 * typedCode, where a space marks an empty slot. Each box's TextWatcher writes its character into
 * typedCode, moves focus forward on input and back on deletion, and splits a two-character entry
 * across the current and next box. Child views sit at char index + 1, so selectInput and
 * updateInputField take child indices while typedCode takes char indices. Once no slot holds a
 * space, notifyListener reports the code through onFilled and hides the keyboard.
 */
package com.evtetra.sdk.ui.custom

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evtetra.sdk.R
import com.evtetra.sdk.utils.toDp

class OtpCodeView : LinearLayout {
    var otpCodeChangeListener: OtpCodeChangeListener? = null
    /**
     * Kept only when no attributes are given; with attributes, init replaces it with ocvCharCount
     * or 0.
     */
    private var charCount = 3
    private var typedCode = CharArray(charCount) { ' ' }
    /**
     * True while the two-character branch rewrites boxes, so the watcher calls that those setText
     * calls trigger skip notifyListener and only the outer call reports.
     */
    private var suppressNotify = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init(attr)
    }

    constructor(context: Context, attr: AttributeSet?, defAttr: Int) : super(
        context,
        attr,
        defAttr
    ) {
        init(attr)
    }

    private fun init(attr: AttributeSet?) {
        View.inflate(context, R.layout.vk_view_otp_code, this)
        attr?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.OtpCodeView, 0, 0).apply {
                charCount = getInteger(R.styleable.OtpCodeView_ocvCharCount, 0)
                recycle()
            }
        }
        // Reallocated once charCount is final, so typedCode.size matches the number of inputs
        // created next.
        typedCode = CharArray(charCount) { ' ' }
        createInputs(charCount)
        // Child 1 holds char 0, so this focuses the first box.
        selectInput(1)
    }

    private fun createInputs(charCount: Int) {
        repeat(charCount) { index ->
            val input = EditText(context).apply {
                id = index
                updateStyle(
                    input = this,
                    color = ContextCompat.getColor(context, android.R.color.black)
                )
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                        val selectedCharIndex = index
                        when {
                            // Deletion blanks the slot and focuses child selectedCharIndex, which
                            // is the previous box; for the first box that index is 0 and
                            // selectInput ignores it.
                            sequence.isEmpty() -> {
                                typedCode[selectedCharIndex] = ' '
                                selectInput(selectedCharIndex)
                            }

                            // Two characters in one box, e.g. "57" in box 0: box 0 keeps '5', box
                            // 1 gets '7'; any characters past the second are dropped.
                            sequence.length > 1 -> {
                                val nextCharIndex = selectedCharIndex + 1
                                typedCode[selectedCharIndex] = sequence[0]
                                suppressNotify = true
                                try {
                                    // Cutting this box back to one character re-enters the watcher
                                    // through the single-character branch.
                                    updateInputField(selectedCharIndex + 1, sequence[0])
                                    if (nextCharIndex < typedCode.size) {
                                        typedCode[nextCharIndex] = sequence[1]
                                        updateInputField(selectedCharIndex + 2, sequence[1])
                                        // The nested watcher of the next box has already moved
                                        // focus one further, so this call pulls focus back to the
                                        // box just filled.
                                        selectInput(selectedCharIndex + 2)
                                    }
                                } finally {
                                    suppressNotify = false
                                }
                            }
                            else -> {
                                typedCode[selectedCharIndex] = sequence[0]
                                // Child selectedCharIndex + 2 is the next box; for the last box it
                                // equals childCount, so focus stays put.
                                selectInput(selectedCharIndex + 2)
                            }
                        }
                        notifyListener()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
            }
            addView(input)
        }
    }

    private fun updateStyle(input: EditText, color: Int) {
        input.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            textSize = 30F
            setTextColor(color)
            // mutate gives this box its own drawable state, so the tint does not reach other views
            // that share the background.
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            minWidth = toDp(50)
            textAlignment = TEXT_ALIGNMENT_CENTER
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun updateCharCount(length: Int) {
        this.charCount = length
        // Removing every child, the inflated layout included, lets init rebuild at the new count;
        // any typed characters are lost.
        removeAllViews()
        init(null)
    }

    private fun selectInput(inputIndex: Int) {
        // Child 0 is not an input, so index 0 is rejected.
        if (1 <= inputIndex && childCount > inputIndex) {
            getChildAt(inputIndex).requestFocus()
        }
    }

    private fun updateInputField(index: Int, value: Char) {
        if (getChildAt(index) is EditText)
            (getChildAt(index) as EditText).setText(value.toString())
    }

    private fun notifyListener() {
        // A space in any slot means the code is not yet complete.
        if (suppressNotify || typedCode.contains(' ')) return
        otpCodeChangeListener?.onFilled(String(typedCode))
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
    }

    fun clearCode() {
        // Each setText("") runs the empty branch, which blanks its slot and moves focus;
        // selectInput(1) afterwards leaves focus on the first box.
        for (inputIndex in 1 until childCount) {
            (getChildAt(inputIndex) as EditText).setText("")
        }
        selectInput(1)
    }

    fun getCode(): String {
        var code = ""
        // Blank slots come back as spaces, so the result always has typedCode.size characters.
        typedCode.forEach { code += it }
        return code
    }

}
