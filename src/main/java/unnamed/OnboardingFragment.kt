/*
 * Shows an onboarding pager that a single skip/continue button drives. setAdapter builds four
 * pages, plus a fifth for Turkish locales, and hands them to OnboardingPageAdapter. It then links
 * the page indicator and registers a page callback. The callback and the button share
 * mSelectedPageIndex. Clicks advance the index and scroll the pager. Selections overwrite the
 * index and relabel the button. A click on the last page hands off to the activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MainActivity
import com.evterel.databinding.FragmentOnboardingBinding
import java.util.Locale

class OnboardingFragment : BaseFragment() {

    private var mBinding: FragmentOnboardingBinding? = null
    /**
     * Non-null accessor; it throws if read before onCreateView or after onDestroyView has cleared
     * mBinding.
     */
    private val binding get() = mBinding!!

    /**
     * Zero-based current page; the skip button reads it to choose between advancing and finishing.
     */
    private var mSelectedPageIndex = 0

    companion object {
        fun newInstance(args: Bundle?): OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAdapter()
    }

    private fun setAdapter() {
        val list = mutableListOf<OnboardItem>()
        list.add(OnboardItem(R.drawable.onboarding_1, resources.getString(R.string.onboarding_1_header), resources.getString(R.string.onboarding_1_info)))
        list.add(OnboardItem(R.drawable.onboarding_2, resources.getString(R.string.onboarding_2_header), resources.getString(R.string.onboarding_2_info)))
        list.add(OnboardItem(R.drawable.onboarding_3, resources.getString(R.string.onboarding_3_header), resources.getString(R.string.onboarding_3_info)))
        list.add(OnboardItem(R.drawable.onboarding_4, resources.getString(R.string.onboarding_4_header), resources.getString(R.string.onboarding_4_info)))

        // Compares only the ISO language code, so any Turkish region gets five pages, which moves
        // the last index from 3 to 4.
        if (Locale.getDefault().language == "tr") {
            list.add(OnboardItem(R.drawable.onboarding_5, resources.getString(R.string.onboarding_5_header), resources.getString(R.string.onboarding_5_info)))
        }

        val adapter = OnboardingPageAdapter(requireContext(), list, binding.vpOnboard)
        binding.vpOnboard?.adapter = adapter
        binding.vpIndicator?.setViewPager(binding.vpOnboard)

        binding.vpOnboard?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mSelectedPageIndex = position

                // With four pages, selecting position 3 shows the ok label, and swiping back to 2
                // restores the continue label.
                if (mSelectedPageIndex == list.size - 1) {
                    mBinding?.tvSkip?.text = resources.getString(R.string.surveey_ok)
                } else {
                    mBinding?.tvSkip?.text = resources.getString(R.string.surveey_continue_txt)
                }
            }
        })

        binding.tvSkip?.setOnClickListener {
            // On the last page, the activity's setApp runs before the progress dialog is shown.
            // Otherwise the index is incremented and the pager scrolls with animation, after which
            // onPageSelected writes the same index back and sets the label.
            if (mSelectedPageIndex == list.size - 1) {
                (mActivity as MainActivity).setApp()
                mActivity?.showProgressDialog()
            } else if (mSelectedPageIndex == list.size - 2) {
                mSelectedPageIndex++
                mBinding?.vpOnboard?.setCurrentItem(mSelectedPageIndex, true)
            } else {
                mSelectedPageIndex++
                mBinding?.vpOnboard?.setCurrentItem(mSelectedPageIndex, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is destroyed.
        mBinding = null
    }
}
