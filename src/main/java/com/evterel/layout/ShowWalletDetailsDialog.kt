/*
 * Shows a full-screen dialog with the wallet's withdraw, payment and top-up limits and a policy
 * PDF downloaded from a URL. build binds the views, formats the three limits and hands the PDF
 * view to loadPdfFromUrl. That method downloads the file on an IO coroutine and loads it into the
 * view back on the main thread. The view references are file-level variables shared by all
 * instances in the process.
 */
package com.evterel.layout

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView

import com.github.barteksc.pdfviewer.PDFView
import com.evterel.R

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private var imageView: ImageView? = null
private var withdrawLimitText: TextView? = null
private var paymentLimitText: TextView? = null
private var topupLimitText: TextView? = null
private var policyView: PDFView? = null

class ShowWalletDetailsDialog(activity: Activity?) :
    Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    fun build(
        activity: Activity?,
        withdrawLimit: Float,
        paymentLimit: Float,
        topupLimit: Float,
        policy: String
    ) {
        setContentView(R.layout.dialog_transaction_limit_details)

        imageView = findViewById(R.id.ivClose)
        withdrawLimitText = findViewById(R.id.tvWithdrawLimit)
        paymentLimitText = findViewById(R.id.tvPayment)
        topupLimitText = findViewById(R.id.tvTopup)
        policyView = findViewById(R.id.pdfView)

        // %.2f follows the default locale, so 1500.5 shows as "1500,50 ₺" under a Turkish locale
        // and as "1500.50 ₺" under an English one.
        withdrawLimitText?.text = String.format("%.2f", withdrawLimit) + " ₺"
        paymentLimitText?.text = String.format("%.2f", paymentLimit) + " ₺"
        topupLimitText?.text = String.format("%.2f", topupLimit) + " ₺"


        // Throws if activity is null or the layout has no pdfView. The download runs
        // asynchronously, so build returns before the PDF appears.
        loadPdfFromUrl(policy, policyView!!, activity!!)

        imageView?.setOnClickListener {
            dismiss()
        }
    }

    fun loadPdfFromUrl(url: String, pdfView: PDFView, activity: Activity) {
        // CoroutineScope kullanarak arka planda çalıştırma
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val pdfUrl = URL(url)
                val connection = pdfUrl.openConnection()
                connection.connect()

                // URL akışından dosyayı indir
                val inputStream = BufferedInputStream(pdfUrl.openStream())
                // Every call writes to the same cache file name, which overwrites the previous
                // download.
                val file = File(activity.cacheDir, "temp.pdf")
                val output = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var len: Int

                // read returns -1 at the end of the stream, and also stores each chunk's length so
                // that only the bytes actually read are written.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    output.write(buffer, 0, len)
                }

                output.flush()
                output.close()
                inputStream.close()

                // UI işlemlerini ana thread'de yapmak
                withContext(Dispatchers.Main) {
                    pdfView.fromFile(file)
                        .enableSwipe(true)  // Kaydırma işlemi etkin
                        .swipeHorizontal(false)  // Yalnızca dikey kaydırma
                        .load()
                }

            } catch (e: Exception) {
                // Any network or file error is only logged, which leaves the PDF view empty.
                e.printStackTrace()
            }
        }
    }

}
