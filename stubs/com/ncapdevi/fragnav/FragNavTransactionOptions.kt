/* Stand-in for the FragNav library: animations and state-loss choice for one navigation step. */
package com.ncapdevi.fragnav

import androidx.annotation.AnimRes

/**
 * FragNav's builder also takes shared elements, transitions and bread-crumb titles; this stub
 * keeps only the four animations and allowStateLoss.
 */
class FragNavTransactionOptions private constructor(builder: Builder) {
    val enterAnimation = builder.enterAnimation
    val exitAnimation = builder.exitAnimation
    val popEnterAnimation = builder.popEnterAnimation
    val popExitAnimation = builder.popExitAnimation
    val allowStateLoss = builder.allowStateLoss

    class Builder {
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0
        internal var allowStateLoss = false

        fun customAnimations(
            @AnimRes enterAnimation: Int, @AnimRes exitAnimation: Int,
            @AnimRes popEnterAnimation: Int, @AnimRes popExitAnimation: Int
        ): Builder {
            this.enterAnimation = enterAnimation
            this.exitAnimation = exitAnimation
            this.popEnterAnimation = popEnterAnimation
            this.popExitAnimation = popExitAnimation
            return this
        }

        fun allowStateLoss(allow: Boolean): Builder {
            allowStateLoss = allow
            return this
        }

        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
