/*
 * Supplies the pages of the camera tutorial pager. instantiateItem inflates a page and adds it to
 * the container, then returns that same view as the page key; destroyItem removes it and
 * isViewFromObject matches against it. With a count of 1 only the third tutorial page is shown,
 * otherwise positions map to pages one, two and three. Each page switches to an English image
 * unless both the stored and the device language are Turkish.
 */
package com.evterel.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import java.util.Locale

/**
 * mFragment only supplies the context for inflation; mCount is fixed at construction and drives
 * both getCount and the single-page branch.
 */
class CameraPagerAdapter(private val mFragment: BaseFragment, private val mCount: Int) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The item is the view that instantiateItem added, so removing it undoes that step.
        container.removeView(item as View)
    }

    override fun getCount(): Int {
        return mCount
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Pages have no titles, so every position gets an empty string.
        return ""
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ConstraintLayout
        var imageTutorial: ImageView?
        if (mCount == 1) {
            view = LayoutInflater.from(mFragment.context).inflate(R.layout.item_camera_tutorial_3, container, false) as ConstraintLayout
            imageTutorial = view.findViewById(R.id.imageTutorial)
            // The English image is chosen if a stored "LocaleLanguage" differs from "tr", or else
            // if the device language does. So a stored "tr" on an English device still gets
            // English, and only when both are "tr" does the layout's own image stay.
            if (Hawk.contains("LocaleLanguage") && Hawk.get("LocaleLanguage", "tr") != "tr") {
                // !! throws if the inflated layout has no imageTutorial view.
                imageTutorial!!.setImageResource(R.drawable.camera_tutorial_3_en)
            } else if (Locale.getDefault().language != "tr") {
                imageTutorial!!.setImageResource(R.drawable.camera_tutorial_3_en)
            }
            // The page is inflated with attachToRoot false, so the adapter has to add it to the
            // container itself.
            container.addView(view)
        } else {
            // Position 0 gives page one and position 1 gives page two; any other position,
            // including 2 in a three-page pager, gives page three.
            when (position) {
                0 -> {
                    view = LayoutInflater.from(mFragment.context).inflate(R.layout.item_camera_tutorial_1, container, false) as ConstraintLayout
                    imageTutorial = view.findViewById(R.id.imageTutorial)
                    if (Hawk.contains("LocaleLanguage") && Hawk.get("LocaleLanguage", "tr") != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_1_en)
                    } else if (Locale.getDefault().language != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_1_en)
                    }
                    container.addView(view)
                }
                1 -> {
                    view = LayoutInflater.from(mFragment.context).inflate(R.layout.item_camera_tutorial_2, container, false) as ConstraintLayout
                    imageTutorial = view.findViewById(R.id.imageTutorial)
                    if (Hawk.contains("LocaleLanguage") && Hawk.get("LocaleLanguage", "tr") != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_2_en)
                    } else if (Locale.getDefault().language != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_2_en)
                    }
                    container.addView(view)
                }
                else -> {
                    view = LayoutInflater.from(mFragment.context).inflate(R.layout.item_camera_tutorial_3, container, false) as ConstraintLayout
                    imageTutorial = view.findViewById(R.id.imageTutorial)
                    if (Hawk.contains("LocaleLanguage") && Hawk.get("LocaleLanguage", "tr") != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_3_en)
                    } else if (Locale.getDefault().language != "tr") {
                        imageTutorial!!.setImageResource(R.drawable.camera_tutorial_3_en)
                    }
                    container.addView(view)
                }
            }
        }
        // This view is the key later passed to destroyItem and isViewFromObject.
        return view
    }
}
