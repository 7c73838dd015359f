/*
 * Binds a list of stories to rows showing a header and a logo loaded with Glide. setStories
 * replaces the whole list and redraws every row, and a tap on a row passes the story and its
 * position to the listener.
 */
package com.evterel.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.StoryItem
import com.evterel.util.StoryListener

class StoriesAdapter(val mListener: StoryListener) :
    RecyclerView.Adapter<StoriesAdapter.ViewHolder>() {
    var mStories = ArrayList<StoryItem>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivStoryLogo = itemView.findViewById<ImageView>(R.id.ivStoryIcon)
        val tvStoryHeader = itemView.findViewById<TextView>(R.id.tvStoryHeader)
        val clItem = itemView.findViewById<ConstraintLayout>(R.id.clItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.story_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mStories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mStories[position]
        // The listener gets the position from the time of binding; setStories rebinds every row,
        // so positions are refreshed after a replacement.
        holder.clItem.setOnClickListener {
            mListener.onClick(item, position)
        }
        holder.tvStoryHeader.text = item.header
        // Glide is given the application context, so the load is not tied to an activity's or
        // fragment's lifecycle.
        Glide.with(MyApp.context()).load(item.logo).into(holder.ivStoryLogo)
    }


    /**
     * Copies the items into mStories instead of keeping the caller's list, so later changes to
     * that list don't appear until setStories is called again.
     */
    fun setStories(stories: ArrayList<StoryItem>) {
        mStories.clear()
        mStories.addAll(stories)
        this.notifyDataSetChanged()
    }
}
