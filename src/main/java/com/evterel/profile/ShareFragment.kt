/*
 * Builds the invite-a-friend screen. It shows the user's reference code and a localized title and
 * message, and it shares a text together with an image through shareActionWithImageView.
 * onViewCreated first chooses the invite image by language. onActivityCreated then wires the close
 * and share buttons and fills the texts, using the binding created in onCreateView.
 */
package com.evterel.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentShareBinding
import com.evterel.util.shareActionWithImageView

import java.util.Locale

class ShareFragment : BaseFragment() {

    private lateinit var mBinding: FragmentShareBinding

    companion object {
        fun newInstance(args: Bundle?): ShareFragment {
            val fragment = ShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = FragmentShareBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Captured for the share click handler, which calls the extension function on it.
        val fragment = this

        mBinding.closeIcon.setOnClickListener {
            mActivity?.onBackPressed()
        }

        // A missing reference code becomes an empty string, so the label is blank and the shared
        // text still formats.
        val promo = mGlobalVM.appUser.referenceCode ?: ""
        mBinding.promoCode.text = promo

        mBinding.buttonShare.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        mBinding.buttonShare.setOnClickListener {

            var shareText = MyApp.getTextTranslate("inviteFriendText")
            val domain = getString(R.string.website_domain_https)

            // The result is the translated invite text, a blank line, the https domain, and then
            // the reference code line formatted with promo.
            shareText += "\n\n" + domain + "\n" + MyApp.context().getString( R.string.evterel_ref_code, promo)

            fragment.shareActionWithImageView(shareText, null, "", mBinding.imageShare)
        }


        mBinding.inviteFriendTitle.text = MyApp.getTextTranslate("inviteFriendTitle")
        mBinding.inviteFriendSubtitle.text = MyApp.getTextTranslate("inviteFriendMessage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageShare = view.findViewById<ImageView>(R.id.imageShare)

        // A stored language other than "tr" selects the English image. Otherwise the device
        // language decides, and the layout's default image stays only when that language is also
        // "tr".
        if (Hawk.contains("LocaleLanguage")
            && Hawk.get<String>("LocaleLanguage", "tr") != "tr") {
            imageShare?.setImageResource(R.drawable.invite_friend_en)
        } else if (Locale.getDefault().language != "tr") {
            imageShare?.setImageResource(R.drawable.invite_friend_en)
        }
    }
}
