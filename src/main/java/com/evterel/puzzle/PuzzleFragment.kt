/*
 * Shows a picture puzzle: it fetches the puzzle for an id, loads its image with Glide, cuts it
 * into chunks and gives a shuffled copy plus the unshuffled solution order to PuzzleAdapter in a
 * grid. Both observers are registered in onActivityCreated before fetchPuzzle runs, so
 * mPuzzleResponse starts the image load and mRewardPostResponse handles the completion post. When
 * the adapter reports completion and every piece is taken, the fragment posts completion, shows
 * the prize dialog and publishes the puzzle id on mGlobalVM.obsPuzzleRewardGiven. A puzzle the
 * server already marks completed only shows a dialog that leaves the screen.
 */
package com.evterel.puzzle

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentPuzzleBinding
import com.evterel.util.DialogUtil
import com.evterel.util.OnItemClickedListener
import com.evterel.util.PuzzleListener
import com.evterel.util.Utility
import com.evterel.util.shuffle
import com.evterel.util.snackError

class PuzzleFragment : BaseFragment(), View.OnClickListener {

    /* Class members declarations */
    private lateinit var mBinding: FragmentPuzzleBinding
    lateinit var mVM: PuzzleVM
    var puzzleId: String? = ""
    /**
     * Count of "1" characters in takenPieces, recounted from zero on each puzzle response; passed
     * to splitBitMap and compared with totalChunkCount before completion is posted.
     */
    var avaliableChunkCount = 0
    /**
     * The server's pieceCount; when it is null it never equals avaliableChunkCount, so completion
     * is never posted.
     */
    var totalChunkCount: Int? = 0
    private var bitmapDrawableArr: ArrayList<BitmapDrawable> = arrayListOf()
    private var bitmapDrawableArrForCorrection: ArrayList<BitmapDrawable> = arrayListOf()
    private var bitmapOfCompletedPuzzle: Bitmap? = null
    private var imageUrl: String? = ""
    private var puzzleName: String? = ""
    /**
     * Set only on a successful puzzle response, one single-character string per character of
     * takenPieces.
     */
    private lateinit var avaliablePieces: Array<String>
    private var prizeText: String? = ""
    private var prizeAmount: String? = ""

    companion object {
        /**
         * The bundle must hold the puzzle id under "id"; onActivityCreated uses puzzleId!! so a
         * missing id throws there.
         */
        fun newInstance(args: Bundle?): PuzzleFragment {
            val fragment = PuzzleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /* Overridden lifecycle methods */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mVM = ViewModelProvider(this)[PuzzleVM::class.java]
        mBinding =
            FragmentPuzzleBinding.inflate(inflater).apply { lifecycleOwner = this@PuzzleFragment }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /* Click Events */
        mBinding.closeIcon.setOnClickListener(this)
        puzzleId = arguments?.getString("id")
        /* Handling View Model Response Observer */
        mVM.mRewardPostResponse.observe(viewLifecycleOwner, {
            dismissProgressDialog()
            // If successObj is null the nullable equals gives false, so the error branch shows
            // it.error instead of the prize dialog.
            if (it?.successObj?.operation.equals("completed")) {
                DialogUtil.rewardPrizeWonDialog(childFragmentManager,
                    getString(R.string.puzzle_completed),prizeText,prizeAmount,
                    object : OnItemClickedListener {
                        override fun onClick() {
                            mActivity?.onBackPressed()
                        }

                    }
                )
                // Published after the dialog is shown, so other observers of the global view model
                // learn that this puzzle's reward was given.
                mGlobalVM.obsPuzzleRewardGiven.value = puzzleId
            } else snackError(it.error)
        })

        mVM.mPuzzleResponse.observe(viewLifecycleOwner, {
            // A value of 1 means the reward was already taken; the puzzle is not built and the
            // dialog's button only navigates back.
            if(it?.successObj?.isCompleted == 1){
                /* Show already received dialog and return other wise load the puzzle */
                DialogUtil.rewardAlreadyWonDialog(
                    childFragmentManager,
                    getString(R.string.puzzle_received_text),
                    object : OnItemClickedListener {
                        override fun onClick() {
                            mActivity?.onBackPressed()
                        }
                    }
                )
            } else {
                if (it?.error == null && it.successObj != null) {
                    puzzleName = it.successObj?.puzzle?.name
                    totalChunkCount = it.successObj?.puzzle?.pieceCount
                    imageUrl = it.successObj?.puzzle?.image
                    // A second puzzle response replaces the earlier text. A null headerName gives
                    // the text "null".
                    prizeText = "${it.successObj?.prize?.headerName}"
                    prizeText += " ${it.successObj?.prize?.category?.name}"
                    prizeAmount = "${it.successObj?.prize?.name}"
                    // The !! throws if takenPieces is null; for example "1101" becomes
                    // ["1","1","0","1"], and the loop below counts 3.
                    avaliablePieces = it.successObj?.takenPieces?.toCharArray()?.map { char -> char.toString() }!!.toTypedArray()

                    /* Count avaliable pieces */
                    avaliableChunkCount = 0
                    // Any character other than "1", such as "0", counts as a missing piece.
                    for (piece in avaliablePieces) if (piece == "1") avaliableChunkCount++

                    mBinding.scoreText.text = "$avaliableChunkCount / $totalChunkCount"
                    // create puzzle of chunks
                    createPuzzleChunks()
                } else {
                    snackError(it.error)
                }
            }
        })
        /* Fetching Puzzle details from server */
        mVM.fetchPuzzle(mGlobalVM.token!!, puzzleId!!)
    }

    private fun createPuzzleChunks() {
        // This progress dialog is dismissed in onResourceReady or onLoadFailed while the fragment
        // is added.
        showProgressDialog()
        Glide
            .with(MyApp.context())
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>(1080, 1920) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The callback can arrive after the fragment is detached; requireContext() and
                    // resources would throw then, so nothing is built and the dialog is left
                    // alone.
                    if (isAdded) {
                        dismissProgressDialog()
                        // The grid's span count is the column count, so chunks fill the list row
                        // by row.
                        val (rows, columns) = mVM.getPuzzleRowAndColumn(totalChunkCount)
                        mBinding.rvPuzzleChunks.layoutManager =
                            GridLayoutManager(requireContext(), columns)
                        bitmapDrawableArr = Utility.splitBitMap(
                            resource,
                            rows,
                            columns,
                            avaliableChunkCount,
                            resources
                        )

                        // The solution list is filled before the shuffle below, so it keeps the
                        // unshuffled chunk order for the adapter to compare placements against.
                        // It is cleared first so only one set of chunks is kept.
                        bitmapDrawableArrForCorrection.clear()
                        bitmapDrawableArrForCorrection.addAll(bitmapDrawableArr)
                        // The container height is the screen width minus 32, and the same value
                        // goes to the adapter; the !! throws if screenWidth was never set.
                        val puzzleHeight = mGlobalVM.screenWidth!! - 32
                        val layoutParams = mBinding.puzzleRootContainer.layoutParams
                        layoutParams.height = puzzleHeight
                        mBinding.puzzleRootContainer.layoutParams = layoutParams
                        // The whole image sits behind the chunk grid.
                        mBinding.ivPuzzleBg.setBackgroundDrawable(BitmapDrawable(resources, resource))
                        bitmapOfCompletedPuzzle = resource
                        val puzzleChunkForAdapter: ArrayList<BitmapDrawable> =
                            bitmapDrawableArr.shuffle()
                        val solutionChunksForAdapter: ArrayList<BitmapDrawable> =
                            bitmapDrawableArrForCorrection
                        val adapter = PuzzleAdapter(
                            puzzleChunkForAdapter,
                            solutionChunksForAdapter,
                            rows,
                            puzzleHeight,
                            mBinding.rootContainer,
                            object : PuzzleListener {
                                override fun onPuzzleCompleted() {
                                    // Completion is posted only when all pieces are taken; with 9
                                    // of 9 it posts, with 7 of 9 finishing the board does nothing.
                                    if(avaliableChunkCount == totalChunkCount){
                                        showProgressDialog()
                                        mVM.postPuzzleCompleted(mGlobalVM.token, puzzleId)
                                    }
                                }
                            }
                        )
                        mBinding.rvPuzzleChunks.adapter = adapter
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Failure only closes the dialog; no error is shown and no adapter is set.
                    if (isAdded) dismissProgressDialog()
                }

                // Left empty; the bitmap stays referenced by the background drawable and
                // bitmapOfCompletedPuzzle.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun onClick(p0: View?) {
        // Only the close icon is matched; clicks from any other view do nothing.
        when (p0) {
            mBinding.closeIcon -> mActivity?.onBackPressed()
        }
    }
}
