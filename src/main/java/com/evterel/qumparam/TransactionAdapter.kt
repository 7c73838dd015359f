/*
 * Binds a list of transaction history records to RecyclerView rows. onCreateViewHolder inflates
 * each row, and ViewHolder looks up its four child views once. onBindViewHolder then turns the
 * record's date from seconds into local time text and prints the amount with a lira sign. It also
 * picks an icon, a Turkish description and an amount color by matching the record's type string.
 * The list is held by reference and its size drives getItemCount, so changes to it show only after
 * the adapter is notified.
 */
package com.evterel.qumparam

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.TransactionHistory

import java.util.Calendar
import java.util.Locale

/**
 * transaction is the backing list; the positions RecyclerView passes to onBindViewHolder index
 * straight into it.
 */
class TransactionAdapter(private var transaction: ArrayList<TransactionHistory>) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = transaction.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = transaction[position]
        // A new Calendar is created on each bind in the device's default time zone, and
        // Locale.ENGLISH only sets its locale rules. The Long literal below keeps the
        // seconds-to-millis product in Long range, so 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms.
        val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // date is in seconds
        cal.timeInMillis = data.date * 1000L
        // The fields are read from cal, so the text is in the device's time zone; HH is the
        // 24-hour clock, so 2 PM prints as 14.
        val date = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm", cal).toString()
        holder.tvDate.text = date
        // The amount is printed exactly as the model holds it, with no rounding or formatting,
        // followed by the lira sign.
        holder.tvAmount.text = "${data.amount} ₺"
        // Types are compared by exact string equality, top to bottom, and the first match sets
        // icon, description and amount color together. A type matching none of them sets nothing,
        // so a recycled row keeps the icon, text and color from its previous bind.
        if (data.type == "wallet_order_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_wallet_order_failed)
            )
            holder.tvDescription.text = "Cüzdana Para Yüklenemedi."
            // Each branch sets one of two fixed amount colors, chosen per type: for example, both
            // order-failed types and both order-created types use this one.
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "bank_order_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_bank_order_failed)
            )
            holder.tvDescription.text = "Bankaya para çekme işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "bank_order_created") {
            // bank_order_created and wallet_order_created share the same created-wallet icon.
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_transaction_created_wallet)
            )
            holder.tvDescription.text = "Bankaya para çekme talebi oluşturuldu."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "wallet_order_created") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_transaction_created_wallet)
            )
            holder.tvDescription.text = "Cüzdana para Yükleme talebi oluşturuldu"
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "wallet_withdraw_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_wallet_order_successful)
            )
            holder.tvDescription.text = "QumPuan’dan aktarma işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "bank_withdraw_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_bank_order_successful)
            )
            holder.tvDescription.text = "Bankaya para çekme işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "qr_payment_created") {
            // The three qr_payment types each have their own icon, one each for created, failed
            // and successful.
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.qr_waiting)
            )
            holder.tvDescription.text = "KareKod ile ödeme talebi oluşturuldu."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "qr_payment_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.qr_fail)
            )
            holder.tvDescription.text = "KareKod ile ödeme işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "qr_payment_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.qr_success)
            )
            holder.tvDescription.text = "KareKod ile ödeme işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "topup_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_topup_successfull)
            )
            holder.tvDescription.text = "Para Yükleme işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "topup_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_wallet_topup_failed)
            )
            holder.tvDescription.text = "Para Yükleme işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "accumulation_buy_created") {
            // The buy and sell accumulation types share icons by stage, so created, failed and
            // successful map to the same three drawables for both.
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_created)
            )
            holder.tvDescription.text = "Değerli maden alma işleminiz başarıyla gerçekleşmiştir."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "accumulation_buy_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_error)
            )
            holder.tvDescription.text = "Değerli maden alma işleminiz başarısız oldu."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "accumulation_buy_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_success)
            )
            // accumulation_buy_successful uses the same description text as
            // accumulation_buy_created.
            holder.tvDescription.text = "Değerli maden alma işleminiz başarıyla gerçekleşmiştir."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "accumulation_sell_created") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_created)
            )
            holder.tvDescription.text = "Değerli maden satma işleminiz başarıyla oluşturuldu."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "accumulation_sell_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_error)
            )
            holder.tvDescription.text = "Değerli maden satma işleminiz başarısız oldu."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "accumulation_sell_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_maden_success)
            )
            holder.tvDescription.text = "Değerli maden satma işleminiz başarıyla gerçekleşmiştir."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "cashback_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_cashback)
            )
            holder.tvDescription.text = "Nakit iade kazanıldı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        } else if (data.type == "virtual_payment_failed") {
            // The two virtual_payment types have different icons but set the same amount color.
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_virtual_card_payment_failed)
            )
            holder.tvDescription.text = "Sanal kart ile ödeme işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        } else if (data.type == "virtual_payment_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources.getDrawable(R.drawable.ic_virtual_card_payment_success)
            )
            holder.tvDescription.text = "Sanal kart ile ödeme işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        }

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the four views are found
     * once here and reused on every rebind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
    }

}
