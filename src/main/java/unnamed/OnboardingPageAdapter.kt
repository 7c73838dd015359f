/*
 * Binds each OnboardItem to a page view for ViewPager2, using RecyclerView holder recycling. The
 * page count equals the list size. Each position's drawable, header and info are set on the
 * holder's cached views.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evterel.R

class OnboardingPageAdapter(
    context: Context?,
    private val mData: List<OnboardItem>,
    private val viewPager2: ViewPager2
) : RecyclerView.Adapter<OnboardingPageAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the page to the parent itself.
        val view: View = mInflater.inflate(R.layout.fragment_onboarding_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.tvText.text = item.info
        // The tvHeader view receives the item's text, while tvInfo receives its info.
        holder.tvTag.text = item.text
        holder.ivLogo.setImageResource(item.image)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder; !! throws at holder creation if the page layout lacks any of
         * these ids.
         */
        var tvTag: TextView = itemView.findViewById(R.id.tvHeader)!!
        var tvText: TextView = itemView.findViewById(R.id.tvInfo)!!
        var ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)!!

    }
}
