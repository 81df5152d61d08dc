/*
 * Pager adapter over ComponentTab items that supplies each page's title and fragment.
 * broadcastEvent reaches only tabs that hold a fixed fragment, since peekFragment never calls the
 * creator.
 */
package ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.attach.Event
import app.paging.ListPagerAdapter

abstract class TabPagerAdapter(
    private val fragmentManager: FragmentManager,
) : ListPagerAdapter<ComponentTab>(fragmentManager) {
    override fun getPageTitle(position: Int): CharSequence {
        return itemAt(position).getTitle()
    }

    override fun getItem(position: Int): Fragment {
        return itemAt(position).getFragment()
    }

    open fun broadcastEvent(eventObject: Event) {
        getItems().forEach { component ->
            component.peekFragment()?.dispatchEvent(eventObject)
        }
    }
}
