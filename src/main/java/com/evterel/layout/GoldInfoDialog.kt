/*
 * An info dialog whose text states the basis of the gold price or the silver price, chosen by
 * isGold. build inflates the layout and must run before showing, and the close button dismisses
 * it.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import com.evterel.R

class GoldInfoDialog(activity: Activity?) : Dialog(activity!!){
    fun build(activity: Activity?, isGold: Boolean){
        setContentView(R.layout.dialog_info_gold)
        if(isGold){findViewById<TextView>(R.id.onlyYou).text = "Nadir Metal Rafineri üretimi 1 gram 24 ayar 995,0 fiziksel külçe altın fiyatıdır"}
        else{findViewById<TextView>(R.id.onlyYou).text = "Nadir Metal Rafineri üretimi 1 gram 999,9 fiziksel gümüş fiyatıdır"}

        val button: Button? = findViewById(R.id.btnCloseGold)
        button?.setOnClickListener {
            dismiss()
        }
    }
}
