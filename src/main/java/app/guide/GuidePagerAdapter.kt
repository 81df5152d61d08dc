/*
 * Turns each GuideSlide in the pager's list into a new GuideSlideFragment for that position.
 */
package app.guide

import androidx.fragment.app.FragmentManager
import app.model.GuideSlide
import app.paging.ListPagerAdapter

class GuidePagerAdapter(fm: FragmentManager) : ListPagerAdapter<GuideSlide>(fm) {
    override fun getItem(position: Int): GuideSlideFragment {
        val slide = itemAt(position)
        return GuideSlideFragment.newInstance(slide)
    }
}
