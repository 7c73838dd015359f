/*
 * Walks the user through three instruction texts in one dialog, tracking the position in step (0
 * to 2). build inflates the layout, caches the views, shows the first text and wires the agree
 * button to advance. setText then fills the text and counter for the current step. Only an agree
 * press on step 2 calls the caller's listener and dismisses; the close text dismisses at any step.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evterel.R

class WarningStepsDialog( activity: Activity?) : Dialog(activity!!) {

    private var tvStep: TextView? = null
    private var tvDesc: TextView? = null
    private var tvClose: TextView? = null
    private var btnAgree: Button? = null

    /**
     * Zero-based index of the shown text. The agree handler stops incrementing it once it reaches
     * 2.
     */
    private var step = 0


    fun build(activity: Activity?, listener: View.OnClickListener) {
        setContentView(R.layout.dialog_step_warning)

        tvStep = findViewById(R.id.tvStep)
        tvDesc = findViewById(R.id.tvDesc)
        tvClose = findViewById<TextView>(R.id.tvCloseWarningSteps)
        btnAgree = findViewById<Button>(R.id.btnAgreeSteps)

        tvDesc?.text =
            "TL Bakiye hesabına yükleme yapmak için sana sunulan banka hesaplarından birine havale işlemi yapmalısın.\n" + "Vereceğimiz bilgileri transfer işlemi sırasında eksiksiz olarak girmeye dikkat et."


        // The last step (index 2) confirms; earlier steps advance to the next text
        btnAgree?.setOnClickListener {
            if(step == 2){
                listener.onClick(it)
                dismiss()
            }else{
                step++
                setText()
            }
        }

        tvClose?.setOnClickListener { dismiss() }
    }


    fun setText(){
        when(step){
            1 ->{
                tvDesc?.text =
                    "Para yükleme işlemini yalnızca kendine ait bireysel banka hesabından yapabilirsin.\n" + "Nays, Papara, Fups ve benzeri ödeme hizmeti sağlayıcılarından yapılan gönderimler TL Bakiye hesabına yansımaz."
            }
            2 ->{
                tvDesc?.text =
                    "TL Bakiye hesabına para gönderirken 'Açıklama' kısmına sana vereceğimiz Referans Kodu'nu yazmayı unutma.\n" + "Yükleme işleminin tamamlanması biraz zaman alabilir.Eğer yükleme yaptıysan hesabına geçmesi için beklemelisin."
            }
        }

        // The counter is one-based, so step 1 shows "2 / 3". build never calls setText, so on step
        // 0 tvStep keeps whatever text it already held.
        tvStep?.text = "${step + 1} / 3"
    }

}
