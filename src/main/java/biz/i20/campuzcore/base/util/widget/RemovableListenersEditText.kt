package biz.i20.campuzcore.base.util.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that keeps track of the text watchers added to it.
 */
class RemovableListenersEditText : AppCompatEditText {

    /**
     * Mirrors the watchers registered on the view, in add order. Duplicates are kept.
     */
    private val watchers: MutableList<TextWatcher> = ArrayList<TextWatcher>()

    constructor(ctx: Context, attrs: AttributeSet) : super(
        ctx,
        attrs
    ) {
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        // AppCompatEditText's constructor adds its own watcher before this list is initialised.
        @Suppress("SENSELESS_COMPARISON")
        if (watchers != null) watchers.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        // Drops only the first matching entry, one per call. A watcher not in the list is still
        // passed to super.
        val idx = watchers.indexOf(watcher)
        if (idx >= 0)
            watchers.removeAt(idx)
        super.removeTextChangedListener(watcher)
    }

}
