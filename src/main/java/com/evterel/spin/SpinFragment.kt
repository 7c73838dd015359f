/*
 * Shows a prize wheel whose won reward is chosen by the server: rewards are fetched through
 * SpinVM, grouped by spin group or header name, drawn as stacked bitmaps, and the wheel is spun by
 * a fling. The reward observer fills mArrayOfGroupElements, mHashMapGroups and mGroupCount and
 * sets mPieceDegree before drawScreen runs; drawing then sets mPrizeDegree, which onFling
 * subtracts from whole turns to get the end angle. When the ObjectAnimator ends, the prize is
 * posted through SpinVM and the post observer shows a won, no-prize or error result. A main-thread
 * coroutine polls the wheel rotation every 16 ms to flick the arrow and play ticks, with longer
 * flicks as the remaining rotation shrinks. mIsSpinned and mIsSpinning are shared between these
 * paths to end polling and to gate back-press.
 */
package com.evterel.spin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentSpinBinding
import com.evterel.model.RewardPost
import com.evterel.model.SpinReward
import com.evterel.util.snackError

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own gesture listener for mDetector; onFling starts the spin, while the other
 * callbacks only return constants or do nothing, and onDown returning true lets the detector
 * follow the gesture through to a fling.
 */
class SpinFragment : BaseFragment(), GestureDetector.OnGestureListener {

    companion object {
        /**
         * The "id" string in args becomes mSpinIdFromNotif, which both the reward fetch and the
         * prize post send.
         */
        fun newInstance(args: Bundle?): SpinFragment {
            val fragment = SpinFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val CIRCLE_DEGREE = 360f
    private lateinit var mDetector: GestureDetectorCompat
    private lateinit var mBinding: FragmentSpinBinding
    private lateinit var mVM: SpinVM
    private lateinit var mWheel: ConstraintLayout

    private var mArrowIndicator: ImageView? = null

    /**
     * Keys here and in mHashMapForAnimation are "start-end" strings built from the polled rotation
     * reading.
     */
    private val mHashMapForSound = HashMap<String, Int>()
    /**
     * A value of 1 marks a key already handled, so the poll loop skips the arrow flick when the
     * same key comes up again.
     */
    private val mHashMapForAnimation = HashMap<String, Int>()
    /**
     * Rewards grouped by spin group, or by header name when a reward has none, each list in server
     * order. The drawing methods iterate this map, so slice order is its iteration order, which
     * stays the same across the draw calls while the map is unchanged.
     */
    private val mArrayOfGroupElements = HashMap<String, ArrayList<SpinReward>>()
    /**
     * Reward count per group; it holds the same keys as mArrayOfGroupElements, and
     * drawWhiteCircles iterates it.
     */
    private val mHashMapGroups = HashMap<String, Int>()

    private lateinit var mBuilder: AlertDialog.Builder
    private lateinit var mErrorBuilder: AlertDialog.Builder
    private lateinit var mRotateAnimationmArrowIndicatorRight: RotateAnimation
    private lateinit var mPopup: View
    private lateinit var mErrorPopup: View

    /**
     * Angle of one group's wedge, 360 / mGroupCount; for example 4 groups give 90 degrees.
     */
    private var mPieceDegree = 0f
    /**
     * Set once any reward carries a spin group; drawInnerLines draws divider lines only when it is
     * true.
     */
    private var isGroupsAvailable = false

    /**
     * Number of distinct group names; it stays 0 until rewards arrive, and the poll loop flicks
     * the arrow only when it is above 1.
     */
    private var mGroupCount = 0

    private var spinInflater: LayoutInflater? = null
    private var spinContainer: ViewGroup? = null

    private var mSoundPool: SoundPool? = null
    private var mTickSound: Int? = 0

    /**
     * Set when the post response arrives or the fragment is destroyed; the poll loop stops when it
     * sees it.
     */
    private var mIsSpinned = false
    /**
     * True when the won reward is cash with amount 0; it picks the no-prize popup over the won
     * popup.
     */
    private var mNoPrize = false
    /**
     * True from animation start until the post response arrives.
     */
    private var mIsSpinning = false
    private var mSpinIdFromNotif: String? = ""

    /**
     * Target rotation of the current spin; the poll loop subtracts the wheel rotation from it to
     * get the degrees still to turn.
     */
    private var mTotalSpinDegree = 0F
    /**
     * Angle of the middle of the won reward's sub-slice, set while drawing; onFling subtracts it
     * from the whole turns.
     */
    private var mPrizeDegree = 0F
    private var mSpinCount = 0
    private var mPrizeId: String? = ""
    private var mPrizeLabel: String? = ""
    private var mPrizeText: String? = ""

    /**
     * At rest the rotation is 0, so the reading is 5 and this stays false until the wheel has
     * turned more than 2 degrees.
     */
    private var canRotate = false

    /**
     * Polling job for arrow and sound; it runs in GlobalScope, so onDestroy cancels it.
     */
    private lateinit var observeRotation: Job


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mVM = ViewModelProvider(this).get(SpinVM::class.java)

        spinContainer = container
        spinInflater = inflater
        // Touches reach this detector only after the reward observer sets a touch listener on
        // mWheel.
        mDetector = GestureDetectorCompat(requireContext(), this)
        mBinding = DataBindingUtil.inflate<FragmentSpinBinding>(
            inflater,
            R.layout.fragment_spin,
            container,
            false
        )
        // Lets LiveData-backed bindings in the layout follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    /**
     * Wiring order: views, dialogs, sound, arrow animation and polling first, then the reward
     * observer, the fetch, and the post observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mWheel = mBinding.wheel
        mArrowIndicator = mBinding.arrow

        // Both popups are inflated once and shared by every dialog built from these builders, so
        // edits to mPopup carry over to later dialogs.
        mPopup = layoutInflater.inflate(R.layout.dialog_reward_won, null)
        mErrorPopup = layoutInflater.inflate(R.layout.reward_already_won, null)
        mBuilder = AlertDialog.Builder(context).setView(mPopup)
        mErrorBuilder = AlertDialog.Builder(context).setView(mErrorPopup)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // One stream means at most one tick plays at a time.
        mSoundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()

        mTickSound = mSoundPool?.load(context, R.raw.click, 1)

        // Swings the arrow from -10 to 0 degrees around its top centre (x half, y zero of its own
        // size); the 10 ms duration is lengthened by the poll loop near the end of a spin.
        mRotateAnimationmArrowIndicatorRight =
            RotateAnimation(-10.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f).apply {
                duration = 10
            }

        // Keeps the arrow at the animation's end angle of 0 after each flick.
        mRotateAnimationmArrowIndicatorRight.fillAfter = true

        // Latest reading, wheel rotation plus 5.
        var observeDegreesAnimation = 2F
        // Next reading the wheel must pass before a flick; the reward observer resets it and each
        // flick raises it by half a wedge.
        var observeAnimationDegrees = 100F

        // Runs on the main dispatcher so it can read mWheel and start view animations directly.
        observeRotation = GlobalScope.launch(Dispatchers.Main) {

            if (mIsSpinned) this@launch.cancel()

            while (true) {
                delay(16)
                try {

                    if (mIsSpinned) break

                    // When less than 2 degrees remain during a spin it waits 100 ms and cancels
                    // itself; the rest of this pass still runs, and the next delay(16) ends the
                    // loop.
                    if (mTotalSpinDegree - mWheel.rotation < 2F && mIsSpinning) {
                        delay(100)
                        this@launch.cancel()
                    }

                    observeDegreesAnimation = mWheel.rotation + 5

                    if (observeDegreesAnimation > 7F) canRotate = true

                    // A flick needs the reading past the threshold, at least two groups and
                    // canRotate.
                    if (observeDegreesAnimation > observeAnimationDegrees && mGroupCount > 1 && canRotate) {

                        // The key pairs the reading with reading plus threshold; a pair already
                        // seen skips straight to the next poll.
                        if (mHashMapForAnimation[observeDegreesAnimation.toString() + "-" + (observeDegreesAnimation + observeAnimationDegrees)] == 1)
                            continue
                        else
                            mHashMapForAnimation[observeDegreesAnimation.toString() + "-" + (observeDegreesAnimation + observeAnimationDegrees)] =
                                1

                        mArrowIndicator?.clearAnimation()

                        // Moves the threshold by half a wedge, so with 4 groups it rises 45
                        // degrees and each group gets two flicks.
                        observeAnimationDegrees += CIRCLE_DEGREE / mGroupCount / 2

                        // Later checks override earlier ones, so the smallest bracket wins: with
                        // 30 degrees left all five match and the flick lasts 2500 ms, with 60 left
                        // it is 1750 ms, and above 720 left the previous duration stays, 10 ms at
                        // first.
                        if (mTotalSpinDegree - mWheel.rotation < CIRCLE_DEGREE * 2) {
                            mRotateAnimationmArrowIndicatorRight.duration = 350
                        }

                        if (mTotalSpinDegree - mWheel.rotation < CIRCLE_DEGREE) {
                            mRotateAnimationmArrowIndicatorRight.duration = 1000
                        }

                        if (mTotalSpinDegree - mWheel.rotation < CIRCLE_DEGREE / 2) {
                            mRotateAnimationmArrowIndicatorRight.duration = 1250
                        }

                        if (mTotalSpinDegree - mWheel.rotation < CIRCLE_DEGREE / 4) {
                            mRotateAnimationmArrowIndicatorRight.duration = 1750
                        }

                        if (mTotalSpinDegree - mWheel.rotation < CIRCLE_DEGREE / 8) {
                            mRotateAnimationmArrowIndicatorRight.duration = 2500
                        }

                        // clearAnimation above makes each flick restart from -10 rather than
                        // continue one in progress.
                        mArrowIndicator?.startAnimation(mRotateAnimationmArrowIndicatorRight)

                        if (mHashMapForSound[observeDegreesAnimation.toString() + "-" + (observeDegreesAnimation + CIRCLE_DEGREE / 4)] == 0) {

                            mSoundPool?.play(mTickSound!!, 1f, 1f, 0, 0, 0f)

                            mHashMapForSound[observeDegreesAnimation.toString() + "-" + (observeDegreesAnimation + CIRCLE_DEGREE / 4)] =
                                    1

                        } else {
                            if (observeDegreesAnimation > (mSpinCount - 3) * CIRCLE_DEGREE) {
                                mSoundPool?.play(mTickSound!!, 1f, 1f, 0, 0, 0f)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Any exception in a pass is logged and polling goes on.
                    Log.d("TAG", "exception: $e")
                }


            }
        }

        mSpinIdFromNotif = arguments?.getString("id")

        mVM.mRewardOptions.observe(viewLifecycleOwner) {
            // Error code 254 shows the error popup, whose button closes it and leaves the screen;
            // no touch listener is set, so the wheel cannot be flung.
            if (it.error?.code == 254) {

                val alertDialog = mErrorBuilder.create()
                alertDialog.window?.setBackgroundDrawable(
                    InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
                )

                alertDialog.setCanceledOnTouchOutside(false)

                mErrorPopup.findViewById<Button>(R.id.backButton).setOnClickListener {
                    alertDialog.dismiss()
                    activity?.onBackPressed()
                }

                alertDialog.show()

            } else {

                // Forwards wheel touches to mDetector and returns its result.
                mWheel.setOnTouchListener(View.OnTouchListener { v, event ->
                    mDetector.onTouchEvent(event)
                })

                it.successObj?.prizes?.forEach { reward ->

                    var name = ""

                    // A reward with neither spin group nor header name throws here.
                    name = if (reward.spinGroup.isNullOrEmpty()) {
                        reward.headerName!!
                    } else {
                        isGroupsAvailable = true
                        reward.spinGroup!!
                    }

                    //checking which field have count
                    if (mHashMapGroups.containsKey(name)) {
                        mHashMapGroups[name] = mHashMapGroups[name]!! + 1
                    } else {
                        mHashMapGroups[name] = 1
                        mGroupCount++
                    }

                    // The reward flagged isWon == 1 supplies the id posted later and the popup
                    // texts; if several are flagged, the last one wins.
                    if (reward.isWon == 1) {
                        mPrizeId = reward.id
                        mPrizeLabel = reward.headerName
                        mPrizeText = reward.name
                    }
                    if (reward.type.equals("cash") && reward.amount == 0 && reward.isWon == 1) {
                        mNoPrize = true
                    }

                    if (mArrayOfGroupElements.containsKey(name)) {

                        val list = mArrayOfGroupElements.get(name)
                        list?.add(reward)
                        mArrayOfGroupElements.put(name, list!!)
                    } else {
                        val list = ArrayList<SpinReward>()
                        list.add(reward)

                        mArrayOfGroupElements[name] = list
                        mArrayOfGroupElements[name]
                    }

                } // all rewards stored into different groups

                // First flick threshold is half a wedge minus 45: 4 groups give 0, 3 groups give
                // 15.
                observeAnimationDegrees = CIRCLE_DEGREE / mGroupCount / 2 - 45

                mPieceDegree = CIRCLE_DEGREE / mGroupCount

                // Runs after grouping because every drawing method reads the grouped maps and
                // mPieceDegree.
                drawScreen()
            }

        }

        // A null token or id throws here, which shows the error toast and leaves the screen.
        try {
            mVM.fetchSpinRewards(mGlobalVM.token!!, mSpinIdFromNotif!!)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                getString(R.string.spin_error),
                Toast.LENGTH_LONG
            ).show()

            mActivity?.onBackPressed()
        }


        // Each post response ends polling and re-enables back-press, whatever its outcome.
        mVM.mRewardPostResponse.observe(viewLifecycleOwner) {

            dismissProgressDialog()
            mIsSpinned = true
            mIsSpinning = false
            mGlobalVM.mBackPressEnabled = true

            // Both success cases publish the spin id through obsSpinRewardGiven; only the popup
            // differs.
            if (it.successObj != null && !mNoPrize) {
                showWonPopup()
                mGlobalVM.obsSpinRewardGiven.value = mSpinIdFromNotif
            } else if (it.successObj != null && mNoPrize) {
                showNoPrizePopup()
                mGlobalVM.obsSpinRewardGiven.value = mSpinIdFromNotif
            } else {
                // Error codes 253 and 254 map to fixed strings; any other error goes to snackError
                // as it came.
                if (it.error != null && it.error.code == 253) {
                    snackError(
                        resources.getString(R.string._253)
                    )
                } else if (it.error != null && it.error.code == 254) {
                    snackError(
                        resources.getString(R.string._254)
                    )
                } else {
                    if (it.error != null)
                        snackError(
                            it.error
                        )
                }
            }
        }
    }

    /**
     * Builds on the won popup and then overrides its texts and clears both confetti images, so
     * showWonPopup must run first or its texts would replace these. As mPopup is shared, the
     * changes stay for any later dialog from mBuilder.
     */
    private fun showNoPrizePopup() {
        if (mNoPrize) {
            showWonPopup()
            val typeFaceQSMedium: Typeface? =
                ResourcesCompat.getFont(mActivity!!, R.font.regular)
            mPopup.findViewById<TextView>(R.id.gift_text).text = ""
            mPopup.findViewById<ImageView>(R.id.empty_gift_card).visibility = View.VISIBLE
            mPopup.findViewById<TextView>(R.id.congratsText).text = getString(R.string.sorry)
            mPopup.findViewById<TextView>(R.id.congratsText).textSize = 40F
            mPopup.findViewById<TextView>(R.id.congratsText).typeface = typeFaceQSMedium
            mPopup.findViewById<TextView>(R.id.header_text).text = getString(R.string.lost)
            mPopup.findViewById<ImageView>(R.id.confetti).setImageResource(R.color.transparent)
            mPopup.findViewById<ImageView>(R.id.bottom_confetti).setImageResource(R.color.transparent)
        }
    }

    /**
     * Animates rotation from 0 to spinDegree whatever the current angle; start removes the touch
     * listener and disables back-press, so a second fling cannot start another spin.
     */
    private fun spinWheel(spinDegree: Float, duration: Long) {

        mTotalSpinDegree = spinDegree

        val rotationAnimation =
            ObjectAnimator.ofFloat(mWheel, "rotation", 0f, spinDegree)

        rotationAnimation.duration = duration

        // A factor above 1 makes the slowdown stronger toward the end.
        rotationAnimation.interpolator = DecelerateInterpolator(1.5f)

        rotationAnimation?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mIsSpinning = true
                mWheel.setOnTouchListener(null)
                mGlobalVM.mBackPressEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // The prize is posted only when a token exists; otherwise no response arrives and
                // mIsSpinning stays true.
                if (mGlobalVM.token != null) {

                    showProgressDialog()

                    mVM.postSpinPrize(
                        mGlobalVM.token!!,
                        RewardPost(mSpinIdFromNotif, mPrizeId)
                    )
                }
            }
        })

        rotationAnimation.start()
    }

    /**
     * Creates a new dialog from the shared builder on each call; the transparent inset background
     * is applied after show.
     */
    private fun showWonPopup() {

        val dialog: AlertDialog = mBuilder.create()
        dialog.show()
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        )
        mPopup.findViewById<Button>(R.id.backButton).setOnClickListener {
            dialog.dismiss()
            activity?.onBackPressed()
        }
        mPopup.findViewById<TextView>(R.id.gift_amount).text = "" + mPrizeLabel
        mPopup.findViewById<TextView>(R.id.gift_text).text =
            mPrizeText + " " + getString(R.string.won)
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Turns fling speed into whole turns: abs(velocity) / 360 truncated and clamped to 2..5,
     * keeping the larger of X and Y. For velocityX 1500 and velocityY 400 this gives 4 and 2, so Y
     * becomes 4 and the spin is 4 turns. Exceptions are swallowed and the method returns false.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        try {

            var velocityXInDegree = (abs(velocityX) / CIRCLE_DEGREE).toInt()
            var velocityYInDegree = (abs(velocityY) / CIRCLE_DEGREE).toInt()

            if (velocityXInDegree > 5) velocityXInDegree = 5
            if (velocityYInDegree > 5) velocityYInDegree = 5

            if (velocityYInDegree < 2) velocityYInDegree = 2
            if (velocityXInDegree < 2) velocityXInDegree = 2

            if (velocityXInDegree > velocityYInDegree) velocityYInDegree = velocityXInDegree

            val cX = (e2.x - 521).toFloat() //horizontal distance to center
            val cY = (-(e2.y - 521)).toFloat() //vertical distance to center

            val hypD =
                sqrt((521 - e2.y).toDouble().pow(2.0)) + (e2.x - 521).toDouble().pow(2.0)

            val needVelY = cY / hypD
            val needVelX = cX / hypD

            // Only the sign matters: hypD is positive, so it is the sign of cX·velocityY +
            // cY·velocityX, and a fling giving zero or less starts nothing.
            val angularVel =
                (needVelX * velocityY) + (needVelY * velocityX)

            if (angularVel > 0) {
                val leadingSpin = CIRCLE_DEGREE * velocityYInDegree
                val trailingSpin = mPrizeDegree

                // For example 4 turns with mPrizeDegree 90 give 1440 - 90 = 1350 degrees.
                val finalRotation = leadingSpin - trailingSpin

                spinWheel(finalRotation, 15000L)
            }
        } catch (e: Exception) {

        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Re-enables back-press and stops polling both by cancelling the job and by setting the flag
     * the loop checks.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGlobalVM.mBackPressEnabled = true
        this.observeRotation.cancel()
        mIsSpinned = true
    }

    /**
     * Draws one filled wedge per group, mPieceDegree wide, from -45 degrees clockwise; colour
     * comes from the group's first reward background, or with colorCode 1 every wedge gets the
     * same translucent black for the inner overlay.
     */
    private fun drawCircleWithColors(radius: Float, colorCode: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap((radius * 2).toInt(), (radius * 2).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.strokeWidth = 2f
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        val oval = RectF(
            0f,
            0f,
            radius * 2,
            radius * 2
        )

        var startFrom = -45F
        mArrayOfGroupElements.forEach { (header, spinRewardList) ->

            paint.color = Color.parseColor(spinRewardList.get(0).color!!.backgound)

            if (colorCode == 1) {
                paint.color = Color.parseColor("#40000000")
            }

            canvas.drawArc(oval, startFrom, mPieceDegree, true, paint)
            startFrom += mPieceDegree
        }

        return bitmap
    }

    /**
     * Bends each group name along an arc of its wedge, starting textLength / 5.5 degrees before
     * the wedge middle. With wedges of 90 from -45 and a 110 px name that is -45 + 45 - 20 = -20;
     * a start before the wedge is moved to 3 degrees past its start.
     */
    private fun drawTextsWithArc(radius: Float): Bitmap? {
        val bitmap = Bitmap.createBitmap((radius * 2).toInt(), (radius * 2).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.strokeWidth = 2f
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.textSize = 15f
        paint.color = Color.WHITE
        paint.isFakeBoldText = true
        paint.letterSpacing = 2f / 10

        val oval = RectF(
            0f,
            0f,
            radius * 2,
            radius * 2
        )

        var startFrom = -45F
        mArrayOfGroupElements.forEach { (header, spinRewardList) ->

            paint.color = Color.parseColor(spinRewardList.get(0).color!!.foreground)

            val textLength = paint.measureText(header)

            val path = Path()
            var degreeOfText = (startFrom + (mPieceDegree / 2) - ((textLength / 5.5f).toFloat()))

            if (degreeOfText < startFrom) {
                degreeOfText = startFrom + 3
            }
            path.addArc(oval, degreeOfText, (mPieceDegree - 5))

            // Offsets the text 37.5 px from the arc.
            canvas.drawTextOnPath(header, path, 0f, 37.5f, paint)
            startFrom += mPieceDegree
        }

        return bitmap
    }

    /**
     * Splits each wedge into equal sub-slices, one per reward, and draws a centre-to-rim line at
     * 135 - startFrom, with sin giving x and cos giving y. It also sets mPrizeDegree to 45 plus
     * earlier sub-slices plus half the won one: with 2 rewards per 90-degree wedge and the second
     * one won, 45 + 45 + 22.5 = 112.5.
     */
    private fun drawInnerLines(radius: Float): Bitmap? {

        val dim = radius.toInt() * 2
        val bitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.strokeWidth = 1f
        paint.isAntiAlias = true
        paint.color = (Color.WHITE)

        var startFrom = 0F

        var currentDegree = 45F

        mArrayOfGroupElements.forEach { (header, spinRewardList) ->

            val pieceDegree = mPieceDegree / spinRewardList.size
            for (i in 0 until spinRewardList.size) {

                val vert = (radius + radius * Math.sin(2f * Math.PI * (135f - startFrom) / CIRCLE_DEGREE)).toFloat()
                val horiz = (radius + radius * Math.cos(2f * Math.PI * (135f - startFrom) / CIRCLE_DEGREE)).toFloat()

                if (spinRewardList.get(i).isWon == 1) {
                    mPrizeDegree = (currentDegree) + (pieceDegree / 2)
                } else if (spinRewardList[i].type.equals("cash") && spinRewardList[i].amount == 0 && spinRewardList[i].isWon == 1) {

                    mNoPrize = true
                    mPrizeDegree = (currentDegree) + (pieceDegree / 2)
                }

                currentDegree += pieceDegree

                if (isGroupsAvailable) {
                    canvas.drawLine(radius, radius, vert, horiz, paint)
                }

                startFrom += pieceDegree
            }

        }

        return bitmap
    }

    /**
     * Draws each reward name at a rim point and rotates the canvas around that point; the rotation
     * starts at 135 plus half a sub-slice and grows by one sub-slice per reward, e.g. 157.5 then
     * 202.5 for 45-degree sub-slices. mPrizeDegree is recomputed by the same formula as in
     * drawInnerLines.
     */
    private fun drawInnerTexts(radius: Float): Bitmap? {
        val dim = radius.toInt() * 2
        val bitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.strokeWidth = 1f
        paint.isAntiAlias = true
        paint.isFakeBoldText = true
        paint.color = Color.BLACK
        paint.textSize = 14f

        var totalRotation = 0F

        var currentDegree = 45F
        var startFrom = 135f

        mArrayOfGroupElements.forEach { (header, spinRewardList) ->

            val pieceDegree = mPieceDegree / spinRewardList.size
            for (i in 0 until spinRewardList.size) {

                totalRotation += pieceDegree

                val rotationCorrector = pieceDegree / 2

                // angle at which the text of this slice is anchored
                val textDegree = 135f - (totalRotation) - rotationCorrector + pieceDegree + 2

                if (spinRewardList.get(i).isWon == 1) {
                    mPrizeDegree = (currentDegree) + (rotationCorrector)
                } else if (spinRewardList[i].type.equals("cash") && spinRewardList[i].amount == 0 && spinRewardList[i].isWon == 1) {

                    mNoPrize = true
                    mPrizeDegree = (currentDegree) + (rotationCorrector)
                }

                currentDegree += pieceDegree

                val vert = (radius + radius * Math.sin(2f * Math.PI * (textDegree) / CIRCLE_DEGREE)).toFloat()
                val horiz = (radius + radius * Math.cos(2f * Math.PI * (textDegree) / CIRCLE_DEGREE)).toFloat()

                paint.color = Color.parseColor(spinRewardList[i].color!!.foreground)

                // save and restore keep each rotation from affecting the next reward's text.
                canvas.save()
                startFrom += rotationCorrector
                canvas.rotate(startFrom, vert, horiz)
                canvas.drawText(spinRewardList[i].name!!, vert, horiz, paint)

                startFrom += rotationCorrector
                canvas.restore()
            }

        }

        return bitmap
    }

    /**
     * Puts two dots per group, one at each wedge boundary and one half a wedge earlier, shifted
     * 7.5 px. Only the number of groups matters, so map order does not change the result. With
     * radius 147.5 the farthest dot edge is 295 + 7.5 + 7 = 309.5, inside the fixed 310 px bitmap.
     */
    private fun drawWhiteCircles(radius: Float): Bitmap? {
        val bitmap = Bitmap.createBitmap(310, 310, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.strokeWidth = 0f
        paint.color = Color.parseColor("#fcd6a4")
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        var startFrom = 0F

        mHashMapGroups.forEach { (key, value) ->

            val degree = 135f - startFrom

            val vert = (radius + radius * Math.sin(2f * Math.PI * (degree) / CIRCLE_DEGREE)).toFloat()
            val horiz = (radius + radius * Math.cos(2f * Math.PI * (degree) / CIRCLE_DEGREE)).toFloat()

            startFrom += mPieceDegree

            canvas.drawCircle(vert + 7.5f, horiz + 7.5f, 7f, paint)

            val vert2 = (radius + radius * Math.sin(2f * Math.PI * (degree - mPieceDegree / 2) / CIRCLE_DEGREE)).toFloat()
            val horiz2 = (radius + radius * Math.cos(2f * Math.PI * (degree - mPieceDegree / 2) / CIRCLE_DEGREE)).toFloat()

            canvas.drawCircle(vert2 + 7.5f, horiz2 + 7.5f, 7f, paint)
        }

        return bitmap
    }

    /**
     * Runs after grouping; drawInnerLines and drawInnerTexts both set mPrizeDegree, to the same
     * value.
     */
    private fun drawScreen() {

        mBinding.circleHeaderText.setImageBitmap(drawTextsWithArc(150F))
        mBinding.circleInnerLines.setImageBitmap(drawInnerLines(100F))
        mBinding.circleInnerText.setImageBitmap(drawInnerTexts(90F))
        mBinding.circleBackGround.setImageBitmap(drawCircleWithColors(150F, 0))
        mBinding.innerCircleBackground.setImageBitmap(drawCircleWithColors(100F, 1))
        mBinding.whiteCircles.setImageBitmap(drawWhiteCircles(147.5F))
    }
}
