/*
 * Supplies IBAN pages to a ViewPager2 from a private copy of the list. Each page shows an account
 * name and number, a checkbox and an edit action, and both report to IbanListener. Checked state
 * lives in checkedItems, keyed by bankAccountId, and not in the views, so recycled holders show
 * the right state.
 */
package com.evterel.qumparam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.evterel.R
import com.evterel.model.IbanItem
import com.evterel.util.IbanListener

class IbanAdapter(private val mListener: IbanListener) :
    RecyclerView.Adapter<IbanAdapter.Pager2ViewHolder>() {
    private val items = ArrayList<IbanItem>()
    private var mViewPager2: ViewPager2? = null
    private var mPosition: Int = 0
    /**
     * setItems leaves this set untouched, so an account id checked before a reload still shows as
     * checked if it comes back.
     */
    private val checkedItems = HashSet<String>()

    inner class Pager2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edit: TextView = itemView.findViewById(R.id.tvEdit)
        val checbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val ibanName: TextView = itemView.findViewById(R.id.tvIbanName)
        val ibanNumber: TextView = itemView.findViewById(R.id.tvIban)

        init {

            edit.setOnClickListener {

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pager2ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_iban, parent, false)
        return Pager2ViewHolder(view)
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * don't show until setItems is called again.
     */
    fun setItems(iban: ArrayList<IbanItem>) {
        items.clear()
        items.addAll(iban)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: Pager2ViewHolder, position: Int) {
        val item: IbanItem = items[position]
        holder.ibanName.text = item.name
        holder.ibanNumber.text = item.iban
        // The listener is replaced on every bind so a recycled holder reports the current item,
        // and the checkbox's checked state is restored for that item before the listener is set.
        holder.checbox.setOnCheckedChangeListener(null)
        // Clearing the listener first keeps this restore from firing the previous item's callback
        // and from changing the set.
        holder.checbox.isChecked = checkedItems.contains(item.bankAccountId)
        holder.checbox.setOnCheckedChangeListener { p0, p1 ->
            if (p1) checkedItems.add(item.bankAccountId) else checkedItems.remove(item.bankAccountId)
            // The position reported is the one captured at bind time.
            mListener.onSelected(item, p1, position = position)
        }
        holder.edit.setOnClickListener { mListener.onEdit(item, position) }
    }
}
