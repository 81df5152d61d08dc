/*
 * Shows a titled section listing entities chosen from the current user info, where subclasses
 * supply which ids to use and which title and text strings to show. createView inflates the
 * layout, binds this component as its data, subscribes to user info updates and attaches the list
 * adapter. Each update runs a "program" query for the subclass's ids, diffs the results into the
 * adapter, sets the empty state and clears loading. An error is reported and also clears loading.
 */
package app.access3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.accesses.UserInfoStore
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.BaseTextGapBinding
import app.disposable.addTo
import accessfilter.EntityStore
import app.entity5.EntryObject
import app.json.ErrorReporter
import app.list4.EntityListItem
import app.state.ComposeState
import app.text.ItemModel
import app.user2.UserInfoResponse
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

abstract class AccessComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    /**
     * The list is filled through FastAdapterDiffUtil.set, so the adapter applies a diff instead of
     * being rebuilt.
     */
    private val items = ItemAdapter<EntityListItem>()
    private lateinit var binding: BaseTextGapBinding

    val emptyState = ComposeState()
    val title = ItemModel()
    val subtitle = ItemModel()
    /**
     * Starts true, so the section shows loading until the first user info update or error.
     */
    val loading = ComposeState(true)

    override fun createView(ctx: Context, parent: ViewGroup?): View {
    	binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_access_section, parent, false)
    	binding.setData(this)

	    addToComposite(subscribeToUserInfo())
		title.set(ctx.getString(getGapTitleRes()))
		subtitle.set(ctx.getString(getGapTextRes()))
	    binding.recyclerView.setAdapter(FastAdapter.with(items))
	    return binding.root
    }

	private fun subscribeToUserInfo(): io.reactivex.disposables.Disposable {
		return UserInfoStore.userInfoUpdates.subscribe(::onUserInfo2, ::onError)
	}

	private fun onUserInfo2(userInfo: UserInfoResponse) {
		// The ids come from the subclass, such as course ids or video ids, so this one class
		// serves each section.
		val ids = getGapIds(userInfo)
		val query = EntityStore.createWrapper().executeQuery("program", ids)
		val entities = query.map(::EntityListItem)
		FastAdapterDiffUtil.set(items, entities)

		// Both an empty id list and a query with no matches leave emptyState true.
		emptyState.set(entities.isEmpty())
		hideLoading()
	}

	abstract fun getGapIds(userInfo: UserInfoResponse): List<Int>
	abstract fun getGapTextRes(): Int
	abstract fun getGapTitleRes(): Int

	private fun onError(e: Throwable) {
		ErrorReporter.report(e)
		hideLoading()
	}

	private fun hideLoading() {
		loading.set(false)
	}
}
