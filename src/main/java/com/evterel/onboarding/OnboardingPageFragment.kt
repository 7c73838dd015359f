/*
 * Shows one onboarding page by inflating its view binding and returning its root. Callers build it
 * through newInstance so that any argument bundle is kept when the fragment manager re-creates it.
 */
package com.evterel.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentOnboardingPageBinding

class OnboardingPageFragment : BaseFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it any earlier throws.
     */
    private lateinit var mBinding: FragmentOnboardingPageBinding

    companion object {
        fun newInstance(args: Bundle?): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = FragmentOnboardingPageBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun setObservers() {

    }

}
