/*
 * Shows tenant banks as logo rows in a RecyclerView and reports taps. Each row inflates
 * item_tenant_bank, Glide loads that bank's logo into ivLogo, and tapping the clItem container
 * passes the bank to the TenantClickListener.
 */
package com.evterel.qumparam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.TenantBank
import com.evterel.util.TenantClickListener

class TenantBankAdapter(private var banks: ArrayList<TenantBank>, private var mListener: TenantClickListener) : RecyclerView.Adapter<TenantBankAdapter.ViewHolder>() {
    /**
     * Finds the logo view and the clickable container once, when the row is inflated.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)
        val clItem: ConstraintLayout = itemView.findViewById(R.id.clItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tenant_bank, parent, false)
        return ViewHolder(view)
    }


    /**
     * The row count follows the banks list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return banks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(MyApp.context()).load(banks[position].logo).into(holder.ivLogo)
        holder.clItem.setOnClickListener {
            mListener.onClick(banks[position])
        }
    }
}
