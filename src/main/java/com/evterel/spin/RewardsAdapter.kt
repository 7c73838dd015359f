/*
 * Lists won spin rewards and reports a tapped row's id to the SpinRewardListener; each row shows
 * the reward text and a logo loaded with Glide. The adapter reads the list it was given on every
 * bind, so a caller that edits that same list in place and then calls notifyDataSetChanged sees
 * the rows change.
 */
package com.evterel.spin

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
import com.evterel.model.WonReward

class RewardsAdapter(
    private var rewards: List<WonReward>,
    private val listener: SpinRewardListener
) : RecyclerView.Adapter<RewardsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_won_spin_reward_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvSpinTitle.text = rewards[position].rewardText
        // Loads the logo with the application context rather than the row's own context.
        Glide.with(MyApp.context()).load(rewards[position].logo)
            .into(holder.ivWheel)
        holder.clSpinItem.setOnClickListener {
            // The reward id must be non-null; a null id makes the !! throw when the row is tapped.
            listener.onClicked(rewards[position].id!!)
        }
    }

    interface SpinRewardListener {
        fun onClicked(id: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSpinTitle: TextView = itemView.findViewById(R.id.tvSpinTitle)
        val ivWheel: ImageView = itemView.findViewById(R.id.ivWheel)
        val clSpinItem: ConstraintLayout = itemView.findViewById(R.id.clSpinItem)
    }

}
