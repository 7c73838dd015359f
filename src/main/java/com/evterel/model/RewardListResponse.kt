/*
 * Gson target for a reward list: balance with expiry and cashout details, plus used and unused
 * brand rewards. isWalletActive and hasWallet have no SerializedName, so Gson matches them by
 * their field names.
 */
package com.evterel.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RewardListResponse(
    @SerializedName("balance") var balance: Int? = 0,
    @SerializedName("balance_expire_info") var balanceExpireInfo: BalanceExpireInfo?,
    @SerializedName("cashout_range_info")var  cashoutRangeInfo:CashoutRangeInfo?,
    @SerializedName("is_cashout_granted") var is_cashout_granted: Boolean?,
    @SerializedName("unused") var unused: ArrayList<BrandRewardItem>?,
    @SerializedName("used") var used: ArrayList<BrandRewardItem>?,
    @SerializedName("withdrawable_balance") var withdrawableBalance: Int?,
    var isWalletActive:Boolean=false,
    var hasWallet:Boolean=false
)
