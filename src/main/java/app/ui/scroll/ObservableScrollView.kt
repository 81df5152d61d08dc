package app.ui.scroll

import android.content.Context
import android.widget.ScrollView

/** Told the new and the previous vertical scroll position each time the view scrolls. */
fun interface ScrollViewCallbacks {
    fun onScrollChanged(scrollY: Int, oldScrollY: Int)
}

/** A scroll view that reports its scrolling to callbacks. */
class ObservableScrollView(context: Context) : ScrollView(context) {

    private var callbacks: ScrollViewCallbacks? = null

    fun setScrollViewCallbacks(callbacks: ScrollViewCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        callbacks?.onScrollChanged(t, oldt)
    }
}
