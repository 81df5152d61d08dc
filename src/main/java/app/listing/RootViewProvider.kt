/*
 * Declares a single getter that supplies a root View.
 */
package app.listing

import android.view.View

interface RootViewProvider {
    fun getRootView(): View
}
