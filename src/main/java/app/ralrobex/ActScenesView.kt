/*
 * Shows the scenes of an act in a divided list and opens a scene's content full screen when it is
 * tapped. The act travels as JSON in the component's query. create serializes it under the
 * act-info parameter. onViewReady parses it back, builds one scene per table of contents entry and
 * hands them to the item adapter.
 */
package app.ralrobex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ListBinding2 as ViewActScenesBinding
import app.entity5.Query
import app.fire3.FireContentAdapter
import app.model3.ActInfo
import app.action2.ActionFactory
import com.google.gson.Gson
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import telrarex.ActExtendedFragment
import scene.Scene
import scene.SceneContent
import scene.SceneItem

class ActScenesView(obj: Query, parent: BaseComponent?) : ViewComponent(obj, parent) {


    private lateinit var binding: ViewActScenesBinding
    private val adapter: ItemAdapter<FireContentAdapter> = ItemAdapter()


    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_act_scenes, parent, false)
        return binding.root

    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val ctx = v.context

        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.divider_16dp)!!
        divider.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = FastAdapter.with(adapter).also {
            // Returning true marks the click as handled.
            it.onClickListener = { _, _, item, _ ->
                onItemClicked(item.sceneItem)
                true
            }

        }
        val actInfo = loadActInfo()
        // One scene per table of contents entry, empty when the act has none
        setScenes(loadActInfo().meta?.tableOfContents?.map { Scene(actInfo, it) } ?: listOf())

    }


    private fun loadActInfo(): ActInfo {
        // Expects the JSON string stored under this key by create, which Gson parses back into an
        // ActInfo.
        val rawActInfo = componentObject.getStringParam("PARAM_ACT_INFO")
        return Gson().fromJson(rawActInfo, ActInfo::class.java)
    }


    private  fun openContent(content: SceneContent) {
        // Wraps the content fragment in a component action aimed at "content_fullscreen" and
        // dispatches it.
        dispatchAction(ActionFactory.createComponentAction(ActExtendedFragment.create(content), "", "content_fullscreen"))
    }


    fun onItemClicked(item: SceneItem) {
        openContent(item.content)
    }

    fun setScenes(scenes: List<Scene>) {
        // Replaces the whole list, wrapping each scene in its own adapter item.
        val list = scenes.map { FireContentAdapter(it) }
        adapter.set(list)
    }


    companion object {


        /**
         * Builds the query that selects this view by the "ACT_SCENES" type and carries the act as
         * JSON for loadActInfo to read.
         */
        fun create(actInfo: ActInfo): Query {
            val m = Query()
            m.setComponentType("ACT_SCENES")
            m.putStringParam("PARAM_ACT_INFO", Gson().toJson(actInfo))
            return m
        }
    }
}
