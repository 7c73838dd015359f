/*
 * Builds a search field as a compound view that inflates an edit text and a close icon into
 * itself. The icon becomes visible when the field gains focus or holds text, and is hidden when
 * the text becomes empty. Every text change is forwarded to the listener. setListener also
 * installs the close icon's click handler, so the icon does nothing when tapped until a listener
 * has been set. A close tap hides the icon, drops focus and reports onClose.
 */
package com.evterel.layout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evterel.databinding.EditTextSearchBinding
import com.evterel.util.SearchTextListener

class SearchEditText(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs){


    private lateinit var binding : EditTextSearchBinding
    private var mListener: SearchTextListener? = null

        init {
            // Passing true attaches the inflated views as children of this ConstraintLayout, so
            // the layout needs no separate addView call.
            binding =
                EditTextSearchBinding.inflate(LayoutInflater.from(context), this, true)
            // Losing focus does not hide the icon. Only an empty text or a close tap hides it.
            binding.etContent.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.ivClose.visibility = View.VISIBLE
                }
            }
            binding.etContent.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable) { }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

                // Also runs for programmatic setText calls, so text set through setText reaches
                // the listener too.
                override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {
                    if(char.isNotEmpty()){
                        binding.ivClose.visibility = View.VISIBLE
                    }else{
                        binding.ivClose.visibility = View.GONE
                    }
                    // Passes the whole current text, not only the changed range.
                    mListener?.onSearchEditTextChanged(char)
                }
            })


        }


    fun setText(text: String) {
        binding.etContent.setText(text, TextView.BufferType.EDITABLE)
    }

    fun setHint(text: String) {
        binding.etContent.hint = text
    }

    fun getText(): String {
        return binding.etContent.text.toString()
    }

    fun getEtContent(): EditText {
        return binding.etContent
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun closeButtonVisibility(visibility: Int){
        binding.ivClose.visibility = visibility
    }

    fun setListener(listener: SearchTextListener) {
        mListener = listener

        // The close tap leaves the typed text in place; it only hides the icon, clears focus and
        // notifies the listener.
        binding.ivClose.setOnClickListener{
            binding.ivClose.visibility = View.GONE
            binding.etContent.clearFocus()
            mListener?.onClose()
        }
    }

}
