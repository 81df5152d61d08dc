/*
 * Holds the three text views of the about footer and writes the formatted app name, version and
 * build into them. The companion inflates the footer layout and looks the views up by id to build
 * a holder.
 */
package app.about

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

/**
 * View Holder для вью App Info
 */
class AboutFooterHolder(
    root: View,
    private val nameTv: TextView,
    private val versionTv: TextView,
    private val buildTv: TextView
) : ItemViewHolder(root) {

    /**
     * Each value is passed as the argument of its own format string resource.
     */
    fun bind(vm: AboutFooterVm) {
        nameTv.setText(getFormattedString(R.string.about_component_name, vm.name))
        versionTv.setText(getFormattedString(R.string.about_component_version, vm.version))
        buildTv.setText(getFormattedString(R.string.about_component_build, vm.build))
    }

    companion object : ViewBinder<AboutFooterHolder>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_about_footer, parent, false)
        }

        /**
         * The given view must contain all three ids, as in the inflated footer layout.
         */
        override fun bind(v: View): AboutFooterHolder {
            return AboutFooterHolder(
                root = v,
                nameTv = v.findViewById(R.id.name),
                versionTv = v.findViewById(R.id.version),
                buildTv = v.findViewById(R.id.build)
            )
        }

    }

}
