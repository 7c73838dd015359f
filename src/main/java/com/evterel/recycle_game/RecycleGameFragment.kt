/*
 * Runs a drag-and-drop recycling mini game in which each item image from the campaign's mini game
 * must be dragged onto the bin that matches its type. prepareTrashes lays the items out in rows
 * and records each view's type in mTrashViews. onTouch starts a drag that carries the view itself,
 * and onDrag compares the drop target with that type and replaces the type with the clear marker
 * on a match. Once isGameOver finds every entry cleared, a completed log is posted and a success
 * dialog is shown. Leaving earlier through the close icon or back posts a cancelled log instead.
 */
package com.evterel.recycle_game

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentRecycleGameBinding
import com.evterel.model.CampaignItem
import com.evterel.model.MiniGameLog
import com.evterel.util.Utility
import com.evterel.util.bindImageFromUrl
import com.evterel.util.snackError

class RecycleGameFragment : BaseFragment(), View.OnDragListener, View.OnTouchListener {

    /**
     * Set to true under a view's id when that item lands in its matching bin.
     */
    private var mIsCollectedTrash = hashMapOf<Int,Boolean>()
    private var mCampaignItem: CampaignItem? = null
    private lateinit var mSuccessPopUp: View
    private lateinit var mInfoPopup: View
    private lateinit var mSuccessBuilder: AlertDialog.Builder
    private lateinit var mInfoBuilder: AlertDialog.Builder
    /**
     * Marker stored in mTrashViews in place of an item's type once it is sorted; the drag-ended
     * handler and isGameOver compare against it.
     */
    private val mClear = "clear"

    private val mCompleted = "completed"
    private val mCancelled = "cancelled"
    /**
     * Maps each item image to its recycling type from the campaign data; a correct drop overwrites
     * the type with mClear.
     */
    private var mTrashViews = hashMapOf<ImageView, String?>()

    private lateinit var mBinding: FragmentRecycleGameBinding
    private lateinit var mVM: RecycleVM
    private lateinit var mGameId: String
    /**
     * Set when the close icon has already posted the cancelled log, so the back callback does not
     * post it a second time for the same exit.
     */
    private var mCancelPosted = false

    companion object {
        /**
         * Attaches the given bundle unchanged; onViewCreated later reads the "campaignItem"
         * parcelable from it.
         */
        fun newInstance(args: Bundle?): RecycleGameFragment {
            val fragment = RecycleGameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun newInstance(args: Bundle?): RecycleGameFragment {
        val bundle = Bundle()
        val fragment = RecycleGameFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mVM = ViewModelProvider(this).get(RecycleVM::class.java)
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recycle_game, container, false
        )
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCampaignItem = arguments?.getParcelable("campaignItem")


        // Both popups are inflated once and reused for every dialog built from their builders.
        mInfoPopup = layoutInflater.inflate(R.layout.dialog_recycle_game_info, null)
        mInfoBuilder =  AlertDialog.Builder(context).setView(mInfoPopup)

        mSuccessPopUp = layoutInflater.inflate(R.layout.dialog_reward_won, null)
        mSuccessBuilder =  AlertDialog.Builder(context).setView(mSuccessPopUp)


        mBinding.ivHowtoPlay.setOnClickListener {
            // A view can have only one parent, so the popup is detached from the previous dialog
            // before a new one attaches it again.
            if (mInfoPopup.parent != null) {
                (mInfoPopup.parent as ViewGroup).removeView(mInfoPopup)
            }
            val dialog = mInfoBuilder.create()
            dialog.show()

        }
        
        // Posts the cancelled log only while items remain, then goes through back handling, which
        // reaches the callback below.
        mBinding.closeIcon.setOnClickListener {
            if(! isGameOver()){
            postMiniGameLog(mCancelled, mGameId)
            mCancelPosted = true
            }
        activity?.onBackPressed()
        }

        // Tied to viewLifecycleOwner. It disables itself before calling onBackPressed again, so
        // the dispatcher falls through to the default back action instead of re-entering this
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    if(! isGameOver() && !mCancelPosted){
                        postMiniGameLog(mCancelled, mGameId)
                    }
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        )


        // The main layout also listens, so a drop on the background reaches onDrag; it matches no
        // bin and the item reappears on drag end.
        mBinding.ivGlassTaret.setOnDragListener(this)
        mBinding.ivIronTarget.setOnDragListener(this)
        mBinding.ivPaperTarget.setOnDragListener(this)
        mBinding.ivPlasticTarget.setOnDragListener(this)
        mBinding.clMain.setOnDragListener(this)


        prepareTrashes()

    }

    @SuppressLint("ResourceType")
    private fun prepareTrashes() {
        bindImageFromUrl(mBinding.ivBrandLogo, mCampaignItem?.miniGame?.logo)
        var end = -1
        // Row height for the item rows, scaled from 80 by the screen helper.
        var linLayParam = Utility.setScreenForDifferentDevices(80.0f, resources).toInt()

        // Without a recycling list, end stays -1, the loop below runs zero times and mGameId is
        // never assigned.
        if (mCampaignItem?.miniGame?.recyclingItems != null) {
            end = mCampaignItem?.miniGame?.recyclingItems!!.size - 1

            mGameId = mCampaignItem?.miniGame?.id.toString()
        }
        Utility.setMargins(
            mBinding.twGameHeader,
            8, Utility.setScreenForDifferentDevices(32.0f, resources).toInt(), 8, 0
        )
        Utility.setMargins(
            mBinding.llTrashCans,
            8, Utility.setScreenForDifferentDevices(45.0f, resources).toInt(),
            8, 0
        )
        Utility.setMargins(
            mBinding.llTrashes,
            8, Utility.setScreenForDifferentDevices(8.0f, resources).toInt(),
            8, 0
        )


        mBinding.ivGlassTaret.layoutParams.height = Utility.setScreenForDifferentDevices(165.0f, resources).toInt()
        mBinding.ivIronTarget.layoutParams.height = Utility.setScreenForDifferentDevices(165.0f, resources).toInt()
        mBinding.ivPaperTarget.layoutParams.height = Utility.setScreenForDifferentDevices(165.0f, resources).toInt()
        mBinding.ivPlasticTarget.layoutParams.height = Utility.setScreenForDifferentDevices(165.0f, resources).toInt()



        var linlay = LinearLayout(context)
        linlay.orientation = LinearLayout.HORIZONTAL
        for (i in 0..end) {
            val param =
                LinearLayout.LayoutParams(0, linLayParam)
            param.weight = (1.00).toFloat()

            val url = mCampaignItem?.miniGame?.recyclingItems?.get(i)?.file
            val iv = ImageView(context)
            mTrashViews[iv] = mCampaignItem?.miniGame?.recyclingItems?.get(i)?.type
            iv.setOnTouchListener(this)
            bindImageFromUrl(iv, url)
            linlay.addView(iv, param)
            // Closes a row at i = 5, 10, 15… or at the last item. With 12 items the rows hold
            // indices 0–5, 6–10 and 11, so the first row has six images and later full rows have
            // five.
            if ((i % 5 == 0 && i != 0) || i == end) {
                mBinding.llTrashes.addView(linlay)
                linlay = LinearLayout(context)
                linlay.orientation = LinearLayout.HORIZONTAL
            }
            // The image already holds this params object, so the left margin still applies when
            // the row is laid out.
            param.setMargins(Utility.setScreenForDifferentDevices(30.0f, resources).toInt(), 0, 0, 0)
        }

    }

    /**
     * Handles only drags whose local state is set, which onTouch supplies. Returning true for
     * those keeps this listener receiving every event of the drag, including the drag-ended event.
     */
    override fun onDrag(target: View, drag: DragEvent?): Boolean {

        val action = drag?.action
        if (drag?.localState != null) {
            val iv = drag.localState as View

            when (action) {

                // Drag end reaches each listening view. An item that was not cleared becomes
                // visible again, while a correctly sorted item stays hidden from onTouch.
                DragEvent.ACTION_DRAG_ENDED -> {
                    if (mTrashViews[iv] != mClear) {
                        iv.visibility = View.VISIBLE
                    }
                }
                DragEvent.ACTION_DROP -> {
                    if (mTrashViews.containsKey(iv)) {
                        val type = mTrashViews[iv]
                        // The item's type string must pair with exactly one bin view; any other
                        // combination falls to the else branch.
                        if (type == "glass" && target == mBinding.ivGlassTaret ||
                            type == "metal" && target == mBinding.ivIronTarget ||
                            type == "plastic" && target == mBinding.ivPlasticTarget ||
                            type == "paper" && target == mBinding.ivPaperTarget
                        ) {

                            val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            v?.vibrate(25)
                            // The shake animation runs only on API 26 (O) and above; the short
                            // vibration runs on every version.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                target.startAnimation(
                                    AnimationUtils.loadAnimation(context, R.anim.shake)
                                )
                            }

                            // Keys of mTrashViews are the ImageViews created in prepareTrashes, so
                            // the cast holds for a contained view.
                            mTrashViews[iv as ImageView] = mClear
                            mIsCollectedTrash[iv.id] = true

                            // Checked right after marking, so the drop that clears the last item
                            // ends the game.
                            if (isGameOver()) {
                                if (mSuccessPopUp.parent != null) {
                                    (mSuccessPopUp.parent as ViewGroup).removeView(mSuccessPopUp)
                                }

                                postMiniGameLog(mCompleted, mGameId)

                               val dialog = mSuccessBuilder.create()
                                dialog.show()

                                // Texts are set after show, which still updates the shown dialog
                                // because its content is this same view object.
                                mSuccessPopUp.findViewById<TextView>(R.id.header_text).text = getString(R.string.cograts_recycle_game)
                                mSuccessPopUp.findViewById<TextView>(R.id.gift_text).text = getString(R.string.thank_you_recycle_game)
                                mSuccessPopUp.findViewById<Button>(R.id.backButton).text = getString(R.string.mainPage)

                                mSuccessPopUp.findViewById<Button>(R.id.backButton).setOnClickListener{
                                    // Goes through the back callback, which posts no cancelled log
                                    // here because isGameOver is now true.
                                    activity?.onBackPressed()
                                    dialog.dismiss()

                                }

                            }
                        } else {
                            // A wrong bin gives a long vibration and an error message; a drop on
                            // the main layout does nothing here.
                            if (target == mBinding.ivGlassTaret || target == mBinding.ivIronTarget
                                || target == mBinding.ivPlasticTarget || target == mBinding.ivPaperTarget
                            ) {
                                val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                                v?.vibrate(200)
                                snackError(getString(R.string.error_recyle_game))

                            }
                        }
                    } else {
                        // Reached when the dragged view is not one of the recorded item images.
                        snackError(getString(R.string.error_something_went_wrong))

                    }
                }
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Starts a system drag with a shadow of the touched view and passes the view as local state
     * for onDrag. It hides the original so only the shadow moves. A later ACTION_UP on the view
     * makes it visible again.
     */
    override fun onTouch(v: View, e: MotionEvent): Boolean {

        if (e.action == MotionEvent.ACTION_DOWN) {
            val shadow = View.DragShadowBuilder(v)
            v.startDrag(null, shadow, v, 0)
            v.visibility = View.INVISIBLE
        } else if (e.action == MotionEvent.ACTION_UP) {
            v.visibility = View.VISIBLE
        }
        return true
    }



    /**
     * Returns false at the first value that is not mClear. With no items the map is empty and the
     * result is true, so close and back then post no cancelled log.
     */
    fun isGameOver(): Boolean {
        for (i in mTrashViews.values) {
            if (i != mClear) {
                return false
            }
        }
        return true
    }

    fun postMiniGameLog(status: String, gameId: String) {
        // Combines the game id, the current user's application id from mGlobalVM and the status
        // into a MiniGameLog and hands it to the view model.
        mVM.postMiniGame(MiniGameLog(gameId, mGlobalVM.appUser.applicationUserId, status))
    }
}
