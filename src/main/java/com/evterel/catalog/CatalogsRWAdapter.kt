/*
 * Binds a list of CatalogItem to cards that show a name, a date range, a "new" badge and an image.
 * Taps are reported through CellClickListener with the item's id and page count.
 */
package com.evterel.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.evterel.R
import com.evterel.model.CatalogItem
import com.evterel.util.DATE_TYPE
import com.evterel.util.bindImageFromUrl
import com.evterel.util.getTimeAsFormatted
import java.util.Locale

class CatalogsRWAdapter(
    private var catalogs: List<CatalogItem>,
    private val cellClickListener: CellClickListener,
) :
    RecyclerView.Adapter<CatalogsRWAdapter.ViewHolder>() {
    interface CellClickListener {
        fun onCellClickListener(id: String?, pageCount: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_catalogs_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return catalogs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channelImage = catalogs[position].channel?.imageURL
        // Lowercasing uses the Turkish locale, where "I" maps to dotless "ı"; the first letter is
        // then capitalized, e.g. "ANKARA" becomes "Ankara".
        holder.itemFirm.text = catalogs[position].name?.lowercase(Locale("tr"))?.capitalize()

        // Both dates use DATE_TYPE.DD_MMMM and are joined as "start - end".
        val formattedEndDate = getTimeAsFormatted(catalogs[position].endDate, DATE_TYPE.DD_MMMM, true)
        val formattedStartDate = getTimeAsFormatted(catalogs[position].startDate, DATE_TYPE.DD_MMMM, true)
        holder.itemDate.text = formattedStartDate + " - " + formattedEndDate
        val isNew: Boolean? = catalogs[position].isNew
        // The badge is shown for new items and hidden otherwise, so a recycled view does not keep a
        // badge from an earlier item; isNew must also be non-null or this throws.
        if (isNew!!) {
            holder.itemBadge.visibility = View.VISIBLE
        } else {
            holder.itemBadge.visibility = View.GONE
        }
        // The catalog thumbnail is used only when the channel image equals the empty string;
        // otherwise the channel image is shown.
        val imageURL = if (channelImage == "")
            catalogs[position].thumbnail
        else channelImage

        bindImageFromUrl(holder.itemImage, imageURL)
        // A new listener is set on each bind, and it reads the item at the position captured
        // during that bind.
        holder.itemCard.setOnClickListener {
            val item = catalogs[position]
            cellClickListener.onCellClickListener(item.id, item.pageCount)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemFirm: TextView = itemView.findViewById(R.id.catalog_firm_text)
        val itemCard: CardView = itemView.findViewById(R.id.catalog_card_view)
        val itemDate: TextView = itemView.findViewById(R.id.catalog_date_text)
        val itemImage: ImageView = itemView.findViewById(R.id.catalog_thumbnail)
        val itemBadge: ImageView = itemView.findViewById(R.id.catalog_new_badge)
    }
}
