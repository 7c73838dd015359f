/*
 * Shows one survey: the fragment inflates its data-bound layout, asks SurveyVM for the survey
 * whose id came in the arguments, and shows a snackbar if the request fails. onCreateView creates
 * the view model before onActivityCreated uses it.
 */
package com.evterel.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.databinding.FragmentSurveyBinding
import com.evterel.util.snackError

class SurveyFragment : BaseFragment() {

    private lateinit var mBinding: FragmentSurveyBinding
    private lateinit var mVM: SurveyVM

    companion object {
        /**
         * The caller's bundle should carry the survey id under the key "id", which
         * onActivityCreated reads.
         */
        fun newInstance(args: Bundle?): SurveyFragment {
            val fragment = SurveyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same SurveyVM and its LiveData outlive a rebuilt view.
        mVM = ViewModelProvider(this).get(SurveyVM::class.java)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_survey, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val id = arguments?.getString("id")
        // If the token or id is missing, getSurvey sends nothing, so neither an event nor a
        // snackbar follows.
        mVM.getSurvey(mGlobalVM?.token, id)

        // Tied to the view's lifecycle, so delivery stops once the view is destroyed; the reply
        // comes asynchronously, so registering after the request still receives it.
        mVM.mSurveyResponse.observe(viewLifecycleOwner, Observer { event ->
            if (event.successObj != null && event.error == null) {

            } else if (event.error != null) {

                snackError(event.error)
            }
        })
    }
}
