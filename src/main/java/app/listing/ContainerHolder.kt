package app.listing

import android.view.View

/**
 * A list row holder with a bookmark control: taps on that view toggle the row's bookmark.
 */
interface ContainerHolder {
    val containerView: View?
}
