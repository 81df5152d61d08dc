/*
 * Keeps the most recently bound snippet model and creates one snippet view lazily. The view's
 * click forwards that stored model to onClick, and its phone click goes to onPhoneClick. bind may
 * run before a view exists: the model is stored and pushed to the view only when one is attached.
 */
package app.geomap2

import android.content.Context
import android.view.ViewGroup
import app.booking.PhoneNumber

internal class GeoMapSnippetController(
    private val onClick: (GeoMapSnippetInfo) -> Unit,
    val onPhoneClick: (PhoneNumber) -> Unit
) {
    private var selectedInfo: GeoMapSnippetInfo? = null
    var view: GeoMapSnippetView? = null

    fun bind(model: GeoMapSnippetInfo) {
        selectedInfo = model
        view?.bind(model)
    }

    private fun onClick() {
        // Clicking before any bind call throws a RuntimeException.
        val info = selectedInfo ?: throw RuntimeException("Clicked on snippet without info")
        onClick.invoke(info)
    }

    /** Создает вьюшку снипета один раз, дальше отдает уже созданную. */
    fun createView(ctx: Context, parent: ViewGroup?): GeoMapSnippetView {
        // Later calls return the stored view unchanged and ignore the ctx and parent passed in.
        var currentView = view

        if (currentView == null) {
            currentView = GeoMapSnippetView.create(ctx, parent)

            currentView.setOnClick { onClick() }
            currentView.setOnPhoneClick {
                onPhoneClick(it)
            }

            view = currentView
        }

        return currentView
    }
}
