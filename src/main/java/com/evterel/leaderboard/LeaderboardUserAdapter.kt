/*
 * Shows a fixed list of leaderboard users in a RecyclerView, one leaderboard_user_item row each.
 * Each holder looks its views up once and is then rebound by position. The rank comes from the
 * position, the name and balance come from the user, and Glide loads the profile picture
 * asynchronously into the row.
 */
package com.evterel.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evterel.R
import com.evterel.core.MyApp
import com.evterel.model.LeaderboardUser

/**
 * Rows of the leaderboard in the order the server sends them, numbered from 1.
 */
class LeaderboardUserAdapter(
    private var users: List<LeaderboardUser>
) : RecyclerView.Adapter<LeaderboardUserAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_user_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position is 0-based, so the first row shows 1 and the tenth shows 10.
        holder.tvRank.text = "${position + 1}"
        holder.tvName.text = users[position].name
        holder.tvBalance.text = "${users[position].balance}"
        // The default profile image shows while the picture loads and stays there if loading
        // fails.
        Glide.with(MyApp.context()).load(users[position].picture)
            .placeholder(R.drawable.ic_default_profile)
            .error(R.drawable.ic_default_profile)
            .into(holder.ivUserProfile)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups run once per holder, and the same views are reused every time the row is
         * rebound.
         */
        val tvRank: TextView = itemView.findViewById(R.id.tvRank)
        val ivUserProfile: ImageView = itemView.findViewById(R.id.ivUserProfile)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvBalance: TextView = itemView.findViewById(R.id.tvBalance)
    }
}
