/*
 * Binds a list of accumulation transaction records to RecyclerView rows, each showing a formatted
 * date, an amount with its unit, and an icon plus description picked by the record's type string.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its four views once.
 * onBindViewHolder then fills those views for each position. getItemCount and onBindViewHolder
 * read the constructor's list directly, so the rows reflect whatever that list holds when the
 * RecyclerView asks for them.
 */
package com.evterel.qumparam

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.TransactionHistoryAccumulation
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The list is kept by reference, not copied here, so changes to it show up only after the owner
 * notifies the adapter.
 */
class AccumulationTransactionAdapter(private var transaction: ArrayList<TransactionHistoryAccumulation>):
    RecyclerView.Adapter<AccumulationTransactionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction_history,parent,false))
    }

    override fun getItemCount() = transaction.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reset on every bind because a recycled holder may still have its amount hidden from an
        // earlier delivery row.
        holder.tvAmount.visibility = View.VISIBLE
        val accumTransactionItem = transaction[position]
        // The calendar uses the device's default time zone, so the shown time is local; e.g. a
        // date of 1600000000 seconds becomes 1600000000000 ms before being formatted as
        // day-month-year with a 24-hour clock.
        val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // date is given in seconds
        cal.timeInMillis = accumTransactionItem.date.toLong()*1000
        val date = DateFormat.format("dd-MM-yyyy HH:mm", cal).toString()
        holder.tvDate.text = date
        // A zero lira amount switches the row to Q units: tlAmount 0.0 shows qumAmount's text plus
        // " Q", while tlAmount 250.0 shows "250.0 ₺" because Double.toString keeps the decimal.
        holder.tvAmount.text = if (accumTransactionItem.tlAmount==0.0)
            accumTransactionItem.qumAmount.toString() + " Q"
        else
            accumTransactionItem.tlAmount.toString() + " ₺"
        // Any value other than "silver", including an unknown one, gets the gold label, and that
        // label later decides the icon tint.
        val currencyType = if (accumTransactionItem.currencyType == "silver") "Gümüş" else "Altın"
        // Each branch sets the icon, description and amount color; buy rows and delivery_created
        // share one color, while sell rows and delivery_failed share another.
        if (accumTransactionItem.type=="buy_created") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_created))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. alma işlemi oluşturuldu."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        }
        else if (accumTransactionItem.type=="sell_created") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_created))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. satma işlemi oluşturuldu."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        }
        else if (accumTransactionItem.type=="buy_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_error))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. alma işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        }
        else if (accumTransactionItem.type=="sell_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_error))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. satma işlemi başarısız."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        }
        else if (accumTransactionItem.type=="buy_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_buy_success))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. alma işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        }
        else if (accumTransactionItem.type=="sell_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_maden_sell_success))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. satma işlemi başarılı."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        }
        else if (accumTransactionItem.type=="delivery_created") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_delivery_created))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat talebi alındı."
            holder.tvAmount.setTextColor(Color.parseColor("#F34235"))
        }
        else if (accumTransactionItem.type=="delivery_packed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_delivery_package_ready))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat için paket hazırlandı."
            holder.tvAmount.visibility = View.GONE
        }
        else if (accumTransactionItem.type=="delivery_shipped") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_send_courier))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat için paket kargoya verildi."
            holder.tvAmount.visibility = View.GONE
        }
        else if (accumTransactionItem.type=="delivery_transferring") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_courier_going))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat için kargoya çıktı."
            holder.tvAmount.visibility = View.GONE
        }
        else if (accumTransactionItem.type=="delivery_successful") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_delivery_completed))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat tamamlandı."
            holder.tvAmount.visibility = View.GONE
        }
        else if (accumTransactionItem.type=="delivery_failed") {
            holder.ivIcon.setImageDrawable(
                MyApp.context().resources
                    .getDrawable(R.drawable.ic_delivery_failed))
            holder.tvDescription.text = "$currencyType | " + accumTransactionItem.gramAmount +
                    " gr. teslimat iptal edildi."
            holder.tvAmount.setTextColor(Color.parseColor("#48C82E"))
        }
        // The tint is set or cleared on every bind because a recycled ImageView keeps its previous
        // color filter; SRC_IN repaints only the drawable's visible pixels, keeping its shape.
        if (currencyType=="Altın"){
            val colorOrange = Color.parseColor("#FFD700")
            holder.ivIcon.setColorFilter(colorOrange, PorterDuff.Mode.SRC_IN)
        } else {
            holder.ivIcon.clearColorFilter()
        }
    }
    /**
     * Views are found once per holder, so binding a row does not search the view hierarchy again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
    }
}
