/*
 * Holds the filter panel: a list of filter sections plus clear and apply buttons. bindSubModules
 * lays out the presenters as a flat chain of adapters and attaches the event hooks that
 * FilterItemsFactory builds from the same presenters. The button listeners are set once in init
 * and call whichever action lambdas are assigned at click time.
 */
package app.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import app.filter.header.FilterHeaderItem
import app.filter.header.FilterHeaderModel
import app.filter8.FilterSeparatorAdapter
import app.json.ThemeColors
import app.ui.list.ItemViewHolder
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import itemadapter.IdentityItemAdapter

class FilterPanelHolder(
    root: View,
    private val list: RecyclerView,
    private val clearBtn: Button,
    private val applyBtn: Button
) : ItemViewHolder(root) {

    /**
     * Both actions are read when a click happens, so assigning them after construction still takes
     * effect.
     */
    var onClearAction: () -> Unit = {}
    var onApplyAction: () -> Unit = {}

    /**
     * Builds a new FastAdapter on every call, replacing the previous adapter and hooks. An empty
     * list gives an adapter with no sections.
     */
    fun bindSubModules(subModules: List<FilterPresenter>) {
        val adapterList = subModules
            .mapIndexed { index, item ->
                val header = FilterHeaderItem(FilterHeaderModel(item.title))
                val headerAdapter = IdentityItemAdapter<FilterHeaderItem>().apply {
                    add(listOf(header))
                }

                val listAdapter = item.adapter.toItemAdapter()

                // Separate between entry
                val separatorAdapter = if (index != subModules.lastIndex) {
                    IdentityItemAdapter<FilterSeparatorAdapter>().apply {
                        add(listOf(FilterSeparatorAdapter()))
                    }
                } else null

                listOfNotNull(headerAdapter, listAdapter, separatorAdapter)
            }.flatten()

        // Built from the same presenters as the adapters, so every presenter whose class has a
        // handler gets its row events.
        val clickListener = FilterItemsFactory.buildListeners(subModules)
        list.adapter = FastAdapter.with(adapterList).addEventHooks(clickListener)
    }


    init {
        ThemeColors.applyTheme(applyBtn)

        clearBtn.setOnClickListener {
            onClearAction.invoke()
        }

        applyBtn.setOnClickListener {
            onApplyAction.invoke()
        }
    }

    /**
     * inflateView sets the list's layout manager, and bind then looks up the same views by id to
     * build the holder.
     */
    companion object Factory : ViewBinder<FilterPanelHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            val view = LayoutInflater.from(ctx)
                .inflate(LayoutIds.component_filter_2, parent, false)

            val root = view.findViewById<RecyclerView>(ResourceIds.list)
            // FlexboxLayoutManager lets rows wrap, so items can sit side by side rather than one
            // per line.
            root.layoutManager = FlexboxLayoutManager(ctx)

            return view
        }

        override fun bind(v: View): FilterPanelHolder {
            val listView: RecyclerView = v.findViewById(ResourceIds.list)
            val clearBtn: MaterialButton = v.findViewById(ResourceIds.clear_btn)
            val applyBtn: MaterialButton = v.findViewById(ResourceIds.apply_btn)

            return FilterPanelHolder(v, listView, clearBtn, applyBtn)
        }
    }
}
