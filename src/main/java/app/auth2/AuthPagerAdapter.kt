/*
 * Pager adapter over a prebuilt TabItem list. Each page's title and fragment come straight from
 * the item at that position, so getItem returns the stored fragment instead of creating one.
 * create binds the adapter to the activity's support fragment manager.
 */
package app.auth2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.paging.ListPagerAdapter

internal class AuthPagerAdapter(private val ctx: Context, fragmentManager: FragmentManager) :
  ListPagerAdapter<TabItem>(fragmentManager) {
  override fun getPageTitle(position: Int): CharSequence = itemAt(position).getTitle()
  override fun getItem(position: Int): Fragment = itemAt(position).getFragment()

  companion object {
    fun create(
      activity: AppCompatActivity,
      authTypes: List<TabItem>
    ): AuthPagerAdapter {
      val fm = activity.supportFragmentManager
      return AuthPagerAdapter(activity, fm).apply {
        setItems(authTypes)
      }
    }
  }
}
