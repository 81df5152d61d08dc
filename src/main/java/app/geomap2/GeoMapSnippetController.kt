package app.geomap2

import android.content.Context
import android.view.ViewGroup
import places.PlacePhone

internal class GeoMapSnippetController(
    private val onClick: (GeoMapSnippetInfo) -> Unit,
    val onPhoneClick: (PlacePhone) -> Unit
) {
    private var selectedInfo: GeoMapSnippetInfo? = null
    private var snippetView: GeoMapSnippetView? = null

    /**
     * Only an existing view is updated. createView does not apply the stored model.
     */
    fun bind(model: GeoMapSnippetInfo) {
        selectedInfo = model
        snippetView?.bind(model)
    }

    private fun onClick() {
        // The click listener is wired in createView, so a click before any bind ends up here and
        // throws.
        val info = selectedInfo ?: throw RuntimeException("Clicked on snippet without info")
        onClick.invoke(info)
    }

    fun getView(): GeoMapSnippetView? {
        return snippetView
    }

    fun setView(view: GeoMapSnippetView?) {
        snippetView = view
    }

    /** Создает вьюшку снипета один раз, дальше отдает уже созданную. */
    fun createView(ctx: Context, parent: ViewGroup?): GeoMapSnippetView {
        var currentView = snippetView

        if (currentView == null) {
            currentView = GeoMapSnippetView.create(ctx, parent)

            currentView.setOnClick { onClick() }
            currentView.setOnPhoneClick {
                onPhoneClick(it)
            }

            setView(currentView)
        }

        return currentView
    }
}
