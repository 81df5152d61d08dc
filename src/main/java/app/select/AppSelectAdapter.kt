/*
 * Shows in a RecyclerView the activities that can handle each given intent. At construction,
 * ResolveInfoBuilder queries the package manager for each IntentData, flattens the matches into
 * one list and records in resolveInfoMap which intent each ResolveInfo came from. Binding uses
 * that map for the row title and click payload, and clicks go to callback. A null package manager
 * or intent list gives an empty list.
 */
package app.select

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.delegate.create
import app.nullsafety.orEmptyList
import ui.context.inflate

class AppSelectAdapter(pm: PackageManager, intentDatas: List<IntentData>?) :
    RecyclerView.Adapter<AppSelectAdapter.AppViewHolder>() {
    var callback: AppSelectListener? = null

    private val resolveInfoMap = HashMap<ResolveInfo, IntentData>()
    private val packageManagerDelegate = create<PackageManager>()
    private var packageManager by packageManagerDelegate
    /**
     * Has to stay below resolveInfoMap, because the builder fills that map while this property
     * initializes.
     */
    private val resolveInfos = ResolveInfoBuilder.create(pm, intentDatas, resolveInfoMap)

    init {
        this.packageManager = pm
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(packageManager, resolveInfos[position], resolveInfoMap[resolveInfos[position]])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // The holder captures callback when it is created, so changing callback later does not
        // reach holders that already exist.
        return AppViewHolder(callback, parent.context.inflate(R.layout.app_select_item, parent))
    }

    override fun getItemCount() = resolveInfos.size

    private object ResolveInfoBuilder {
        fun create(
            pm: PackageManager?,
            intents: List<IntentData>?,
            resolveMap: MutableMap<ResolveInfo, IntentData>
        ): List<ResolveInfo> {
            return buildResolveInfos(pm, intents, resolveMap)
        }

        // Resolves the activities for every intent and remembers which intent each one came from.
        private fun buildResolveInfos(
            pm: PackageManager?,
            intents: List<IntentData>?,
            resolveMap: MutableMap<ResolveInfo, IntentData>
        ): List<ResolveInfo> {
            // For example, intents matching two activities and one activity give a three-row list,
            // each row mapped back to its own intent.
            return intents
                .orEmptyList()
                .map { intentData ->
                    pm?.queryIntentActivities(intentData.intent, 0).orEmptyList().apply {
                        forEach {
                            resolveMap[it] = intentData
                        }
                    }
                }
                .flatten()
        }
    }

    class AppViewHolder constructor(
        private val callback: AppSelectListener?,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.app_icon)
        private val label: TextView = itemView.findViewById(R.id.app_text)

        fun bind(manager: PackageManager?, resolveInfo: ResolveInfo, intentData: IntentData?) {
            icon.setImageDrawable(resolveInfo.loadIcon(manager))
            // An explicit title in the intent data takes precedence over the activity's own label.
            label.text = intentData?.title ?: resolveInfo.loadLabel(manager)
            itemView.setOnClickListener { v -> onItemClick(this, intentData, v) }
        }


        /**
         * Uses the label view's context as the context passed to the listener.
         */
        private fun onItemClick(holder: AppViewHolder, intentData: IntentData?, view: View) {
            holder.callback?.onAppSelected(holder.label.context, intentData)
        }
    }
}
