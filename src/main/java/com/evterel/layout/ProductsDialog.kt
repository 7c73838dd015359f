/*
 * Shows a searchable list of campaign products in a dialog. In onStart, the product list given to
 * the constructor is handed to a CampaignProductsAdapter. Text typed into the search field is then
 * passed to the adapter's filter. The close icon dismisses the dialog, and the search field's
 * close action only resets the query.
 */
package com.evterel.layout

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evterel.R
import com.evterel.campaign.CampaignProductsAdapter
import com.evterel.databinding.DialogProductsBinding
import com.evterel.model.CampaignProductItem
import com.evterel.util.SearchTextListener
import com.evterel.util.hideKeyboard

class ProductsDialog(
    private val mProducts: ArrayList<CampaignProductItem>
    ) : DialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogProductsBinding
    private var mAdapter: CampaignProductsAdapter = CampaignProductsAdapter()

    /**
     * The no-argument constructor supplies an empty list, so a dialog built this way shows no
     * products. This includes a dialog the framework recreates.
     */
    constructor() : this(ArrayList<CampaignProductItem>())


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogProductsBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setView(binding.root)
        return alertDialog.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ivCloseProducts.setOnClickListener(this)
        binding.rvProducts.layoutManager = LinearLayoutManager(context)
        binding.rvProducts.adapter = mAdapter
        // This runs on every onStart, so the adapter is reloaded from mProducts each time the
        // dialog becomes visible.
        mAdapter.setProducts(mProducts)

        binding.etProducts.setHint(resources.getString(R.string.search_product))
        binding.etProducts.setListener(object : SearchTextListener{
            override fun onSearchEditTextChanged(text: CharSequence) {
                // Each text change runs the adapter's filter again with the whole current query.
                mAdapter.getFilter().filter(text)

            }

            override fun onClose() {
                binding.etProducts.hideKeyboard()
                // The dialog stays open. Only the keyboard is hidden and the search text emptied.
                binding.etProducts.setText("")

            }

        })


    }

    override fun onClick(v: View?) {
        // The clicked view is matched by equality, and only the close icon is registered with this
        // listener.
        when (v) {
            binding.ivCloseProducts -> {
                dismissAllowingStateLoss()
            }

        }
    }
}
