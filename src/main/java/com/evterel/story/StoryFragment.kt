/*
 * Plays a run of stories, each a list of image or video contents, with one progress bar per
 * content of the current story. The fields hold the navigation state: the story list and index,
 * the current story, and the content index and object, plus the remaining time for that content.
 * After the arguments are read, createStoryItem loads the content. Once the image is ready or the
 * video stops loading, startTimer fills the current bar in 100 ms ticks and advances with
 * goRight(true) when it runs out. Taps, holds, swipes and lifecycle callbacks stop and restart
 * that same timer and player.
 */
package com.evterel.story

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentStoryBinding
import com.evterel.model.StoryContent
import com.evterel.model.StoryItem
import com.evterel.util.OnSwipeTouchListener
import com.evterel.util.openInInternalBrowser
import com.evterel.util.snackError

class StoryFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentStoryBinding
    private var mStories: ArrayList<StoryItem>? = null
    private var mCurrentStoryPosition: Int? = 0
    internal var mCurrentItemPosition = 0
    private var mCurrentStory: StoryItem? = null
    /**
     * Tick interval in ms. Each bar's max is the content duration divided by this, so every tick
     * adds exactly one unit: 7500 / 100 = 75.
     */
    private var mProgressBarCountDownMs: Long = 100
    /**
     * Only sizes new bars in createProgressBars; once a content loads, its bar's max is recomputed
     * from that content's own duration.
     */
    private var mProgressBarMilis: Long = 7500
    /**
     * Remaining ms of the current content. createStoryItem resets it to the full duration and each
     * tick lowers it, so a restart after a hold or pause continues from the time that was left.
     */
    internal var mCurrentProgressMilis: Long = mProgressBarMilis
    internal var mCurrentAsset: StoryContent? = null
    internal var mProgressTimer: CountDownTimer? = null
    internal var mProgressBars = arrayListOf<LinearProgressIndicator>()
    internal var simpleExoPlayer: ExoPlayer? = null

    companion object {

        fun newInstance(args: Bundle): StoryFragment {
            val fragment = StoryFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentStoryBinding.inflate(inflater)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current story comes from "storyItem", not from stories[position], so callers must
        // pass matching values. If the "position" key is absent, getInt gives 0.
        mStories = arguments?.getParcelableArrayList("stories")
        mCurrentStoryPosition = arguments?.getInt("position")
        mCurrentStory = arguments?.getParcelable("storyItem")

        if (mCurrentStory == null) {
            snackError(MyApp.getTextTranslate("unknown_error"))
            mActivity?.onBackPressed()
            return
        }

        val progressBarCount = mCurrentStory?.contents?.size!!
        createProgressBars(progressBarCount)
        // mCurrentItemPosition is still 0 here, so the first content of the story is shown.
        mCurrentAsset = mCurrentStory?.contents?.get(mCurrentItemPosition)
        if (mCurrentAsset == null) {
            snackError(MyApp.getTextTranslate("unknown_error"))
            mActivity?.onBackPressed()
            return
        }
        createStoryItem(mCurrentAsset!!, mCurrentStory?.logo!!, mCurrentStory?.header!!)
        setListeners()
    }

    /**
     * Stops the timer and player before moving back one content. From the first content of a story
     * it jumps to the previous story's first content and rebuilds the bars for that story.
     */
    internal fun goLeft() {
        mProgressTimer?.cancel()
        simpleExoPlayer?.release()
        mBinding.pageImage.visibility = View.GONE
        mBinding.playerView.visibility = View.GONE
        if (mCurrentItemPosition > 0) {


            // Both the bar being left and the bar being returned to are cleared, so the earlier
            // content refills from zero.
            mProgressBars[mCurrentItemPosition].setProgress(0)
            mCurrentItemPosition--
            mProgressBars[mCurrentItemPosition].setProgress(0)
            mCurrentAsset = mCurrentStory!!.contents?.get(mCurrentItemPosition)
            createStoryItem(mCurrentAsset!!, mCurrentStory?.logo!!, mCurrentStory?.header!!)
        } else {
            if (mCurrentStoryPosition!! > 0) {
                mCurrentItemPosition = 0
                mCurrentStoryPosition = mCurrentStoryPosition!! - 1
                mCurrentStory = mStories!![mCurrentStoryPosition!!]
                mCurrentAsset = mCurrentStory!!.contents?.get(0)
                val progressBarCount = mCurrentStory?.contents?.size!!
                createProgressBars(progressBarCount)
                createStoryItem(mCurrentAsset!!, mCurrentStory?.logo!!, mCurrentStory?.header!!)
            }
        }
    }

    /**
     * isAuto is true when the timer ran out, so the ticks have already filled the bar; a tap has
     * to fill it here.
     */
    internal fun goRight(isAuto: Boolean) {
        mProgressTimer?.cancel()
        simpleExoPlayer?.release()
        mBinding.pageImage.visibility = View.GONE
        mBinding.playerView.visibility = View.GONE

        // Example: with 3 contents at index 1, 2 > 1 moves to index 2; at index 2, 2 > 2 fails and
        // the next story starts.
        if (mCurrentStory?.contents?.size!! - 1 > mCurrentItemPosition) {
            if (!isAuto) {
                // 10000 is above any bar max computed here, and ProgressBar clamps progress to
                // max, so the bar shows as full.
                mProgressBars[mCurrentItemPosition].setProgress(10000)
            }
            mCurrentItemPosition++
            mCurrentAsset = mCurrentStory!!.contents?.get(mCurrentItemPosition)
            createStoryItem(mCurrentAsset!!, mCurrentStory?.logo!!, mCurrentStory?.header!!)
        } else {
            if (mStories?.size!! - 1 > mCurrentStoryPosition!!) {
                mCurrentItemPosition = 0
                mCurrentStoryPosition = mCurrentStoryPosition!! + 1
                mCurrentStory = mStories!![mCurrentStoryPosition!!]
                mCurrentAsset = mCurrentStory!!.contents?.get(0)
                val progressBarCount = mCurrentStory?.contents?.size!!
                createProgressBars(progressBarCount)
                createStoryItem(mCurrentAsset!!, mCurrentStory?.logo!!, mCurrentStory?.header!!)
            } else {
                // Past the last content of the last story, the screen closes.
                mActivity?.onBackPressed()
            }
        }
    }

    /**
     * The previous timer is cancelled first, so only one countdown ever drives the bars.
     */
    internal fun startTimer(timerStartFrom: Long) {
        mProgressTimer?.cancel()
        mProgressTimer = object : CountDownTimer(timerStartFrom, mProgressBarCountDownMs) {
            override fun onTick(millisUntilFinished: Long) {
                mCurrentProgressMilis = millisUntilFinished
                if (mProgressBars.size > 0) {
                    // Progress grows by one per tick from wherever the bar stood, not from
                    // millisUntilFinished. A timer restarted with the remaining time therefore
                    // carries on from the same fill.
                    mProgressBars[mCurrentItemPosition].setProgress(mProgressBars[mCurrentItemPosition].progress + 1)
                }
            }

            override fun onFinish() {
                goRight(true)
            }

        }.start()
    }

    /**
     * Returns early when the fragment is not attached. Otherwise it shows the logo and header,
     * then resets the remaining time to the duration in seconds times 1000.
     */
    private fun createStoryItem(item: StoryContent, logo: String, header: String) {
        if (!isAdded || isDetached) {
            return
        }
        Glide.with(MyApp.context()).load(logo).into(mBinding.ivLogo)
        mBinding.tvHeader.text = header
        mCurrentProgressMilis = item.meta.duration.toLong() * 1000
        if (item.meta.assetType == "image") {
            mBinding.pageImage.visibility = View.VISIBLE
            mBinding.progressBarStory.visibility = View.VISIBLE

            Glide.with(MyApp.context()).asDrawable().load(item.meta.asset)
                .into(object : CustomTarget<Drawable>(1080, 1920) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Glide delivers the image later, so the identity check drops an image
                        // whose content is no longer current. The size check covers bars that
                        // createProgressBars skipped while the fragment was not visible.
                        if (item === mCurrentAsset && view != null && mProgressBars.size > mCurrentItemPosition) {
                            // Example: a 5 s content gives 5000 / 100 = 50 units, filled by 50
                            // ticks.
                            mProgressBars[mCurrentItemPosition].max = (mCurrentProgressMilis / mProgressBarCountDownMs).toInt()
                            mBinding.progressBarStory.visibility = View.GONE
                            mBinding.pageImage.setBackgroundDrawable(resource)
                            startTimer(mCurrentProgressMilis)
                        }

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })


        } else {
            // Each video gets a new player; goLeft and goRight release the previous one before
            // calling here.
            simpleExoPlayer = ExoPlayer.Builder(requireContext()).build()
            mBinding.playerView.visibility = View.VISIBLE
            mBinding.progressBarStory.visibility = View.VISIBLE
            mBinding.playerView.player = simpleExoPlayer
            val mediaItem = MediaItem.fromUri(item.meta.asset!!)
            simpleExoPlayer?.addMediaItem(mediaItem)
            simpleExoPlayer?.prepare()
            // Playback is held until loading stops, so the video and the timer start together in
            // the listener below.
            simpleExoPlayer?.playWhenReady = false
            simpleExoPlayer?.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    if (!isLoading) {
                        if (mProgressBars.size > mCurrentItemPosition) {
                            mProgressBars[mCurrentItemPosition].max = (mCurrentProgressMilis / mProgressBarCountDownMs).toInt()
                            mBinding.progressBarStory.visibility = View.GONE
                            simpleExoPlayer?.play()
                            startTimer(mCurrentProgressMilis)
                        }
                    }
                    super.onIsLoadingChanged(isLoading)
                }
            })
        }
    }

    private fun setListeners() {
        mBinding.ivClose.setOnClickListener(this)
        mBinding.clStory.setOnTouchListener(object : OnSwipeTouchListener(requireActivity()) {
            override fun onLeftClick() {
                goLeft()
            }

            override fun onRightClick() {
                goRight(false)
            }

            // Pauses the content before opening its link. Playback resumes through onResume or
            // onHiddenChanged when the screen returns.
            override fun onSwipeTop() {
                simpleExoPlayer?.pause()
                mProgressTimer?.cancel()
                this@StoryFragment.openInInternalBrowser(mCurrentAsset?.redirectLink, false)
            }

            override fun onSwipeLeft() {

            }

            override fun onSwipeBottom() {

            }

            override fun onSwipeRight() {

            }

            // Only the timer stops; mCurrentProgressMilis keeps the time that was left.
            override fun hold() {
                mProgressTimer?.cancel()
                if (mCurrentAsset?.meta?.assetType != "image") {
                    simpleExoPlayer?.playWhenReady = false
                }

            }

            // Restarts the countdown from the remaining time and, for a video, lets the player
            // continue.
            override fun release() {
                startTimer(mCurrentProgressMilis)
                if (mCurrentAsset?.meta?.assetType != "image") {
                    simpleExoPlayer?.playWhenReady = true
                }

            }

        })
    }

    override fun onClick(v: View?) {
        if (v == mBinding.ivClose) {
            mActivity?.onBackPressed()
        }

    }

    /**
     * Pausing keeps the bar's progress and the remaining time, so onResume can continue the
     * content.
     */
    override fun onPause() {
        simpleExoPlayer?.pause()
        mProgressTimer?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) resumeStory()
    }

    // The browser opened by a swipe up is pushed over this screen, which is hidden, not paused.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) resumeStory()
    }

    /**
     * mProgressTimer exists only once some content has finished loading. Before that nothing
     * starts early, and the load callbacks start the timer themselves.
     */
    private fun resumeStory() {
        if (mProgressTimer != null) {
            startTimer(mCurrentProgressMilis)
            if (mCurrentAsset?.meta?.assetType != "image") {
                simpleExoPlayer?.play()
            }
        }
    }

    override fun onDestroy() {
        simpleExoPlayer?.release()
        mProgressTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Rebuilds one equal-weight bar per content. A bar is only added while the fragment is added
     * and visible, so the list can be shorter than size; the callbacks check the index against the
     * list size for that reason.
     */
    private fun createProgressBars(size: Int) {
        mBinding.llProgressBars.removeAllViews()
        mProgressBars.clear()
        for (i in 0 until size) {
            if (isAdded && !isDetached && isVisible) {
                val layoutBar = LinearProgressIndicator(requireContext())
                layoutBar.max = (mProgressBarMilis / mProgressBarCountDownMs).toInt()
                val params = LinearLayout.LayoutParams(0, 20, 0.5f)
                mProgressBars.add(layoutBar)
                // LayoutParams margins are in pixels, as is the height of 20 above.
                params.marginStart = 2 * 2
                params.marginEnd = 2 * 2
                layoutBar.layoutParams = params
                layoutBar.progress = 0
                layoutBar.progressTintList = ColorStateList.valueOf(Color.RED)
                layoutBar.setBackgroundTintList(ColorStateList.valueOf(Color.RED))
                mBinding.llProgressBars.addView(layoutBar)
            }

        }


    }

}
