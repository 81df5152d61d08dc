/*
 * Pages through serialized image data holders, building a fresh ImageFragment from the string at
 * each position.
 */
package imageviewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.paging.ListPagerAdapter

class ImagePagerAdapter(fm: FragmentManager) : ListPagerAdapter<String>(fm) {

    override fun getItem(position: Int): Fragment =
        ImageFragment.newInstance(itemAt(position))
}
