/*
 * Lets the user pick an edition code and a LIVE or TEST API from two spinners. build must be
 * called before the dialog is shown. It sets the layout, looks up the views, copies each phone
 * number pattern's code into editions and attaches both adapters. Spinner selections only update
 * two fields. The confirm tap then saves the edition through MyApp, reports the API choice to the
 * listener and closes the dialog.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.evterel.R
import com.evterel.core.MainActivity
import com.evterel.core.MyApp
import com.evterel.model.EditionAPI
import com.evterel.model.PhoneNumberPattern
import com.evterel.util.EditionListener
import java.util.ArrayList

class SelectEditionDialog(
    activity: Activity?,
    private var mPhoneNumberPattern: ArrayList<PhoneNumberPattern>?,
) :
    Dialog(activity!!), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private var mActivity: Activity? = null
    private var mListener: EditionListener? = null
    private var tvConfirm: TextView? = null
    private var mIsTestApiSelected: Boolean = false
    private var llEdition: LinearLayout? = null
    private var apiSpinner: Spinner? = null
    private var editionSpinner: Spinner? = null

    /**
     * Stays "tr" until the edition spinner reports a selection.
     */
    private var mSelectedEdition: String = "tr"
    /**
     * Index 0 must stay "LIVE", because onItemSelected treats any other position as the test API.
     */
    var apis: Array<String> = arrayOf("LIVE", "TEST")
    var editions: ArrayList<String> = arrayListOf()

    fun build(
        activity: MainActivity?,
        listener: EditionListener,
    ) {
        setContentView(R.layout.dialog_select_edition)
        mActivity = activity
        tvConfirm = findViewById(R.id.tvConfirm)
        llEdition = findViewById(R.id.llEdition)
        apiSpinner = findViewById(R.id.spinnerAPI)
        editionSpinner = findViewById(R.id.spinnerEditions)

        mListener = listener

        tvConfirm?.setOnClickListener(this)
        editionSpinner?.onItemSelectedListener = this
        apiSpinner?.onItemSelectedListener = this

        // A null pattern list leaves the edition spinner empty.
        mPhoneNumberPattern?.let {
            for (i in 0 until it.size) {
                editions.add(it[i].code)
            }
        }

        val editionAdapter: ArrayAdapter<*> =
            ArrayAdapter(context, R.layout.spinner_layout_edition, R.id.editionFromSpinner, editions)
        val apiAdapter: ArrayAdapter<*> =
            ArrayAdapter(context, R.layout.spinner_layout_edition, R.id.editionFromSpinner, apis)
        editionSpinner?.adapter = editionAdapter
        apiSpinner?.adapter = apiAdapter


    }

    override fun onClick(view: View?) {
        if (view == tvConfirm) {
            // The edition is stored app-wide before the listener learns which API was chosen.
            MyApp.setEdition(mSelectedEdition)
            if (!mIsTestApiSelected) {
                mListener?.editionSelected(EditionAPI.LIVE)
            } else {
                mListener?.editionSelected(EditionAPI.TEST)
            }
            this.dismiss()

        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both spinners share this callback, so the parent's id tells them apart. The position
        // indexes the same list the adapter shows, so a code "TR" at position 0 is stored as "tr".
        if (parent?.id == editionSpinner?.id) {
            mSelectedEdition = editions[position].lowercase()
        } else if (parent?.id == apiSpinner?.id) {
            // Position 0 ("LIVE") clears the flag; position 1 ("TEST") sets it.
            mIsTestApiSelected = position != 0
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


}
