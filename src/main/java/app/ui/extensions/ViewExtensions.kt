/*
 * Extension helpers for building and editing view trees: adding, removing and replacing children,
 * walking descendants, editing layout params in place and attaching a done action to an EditText.
 * The Flow helpers keep a view's place in the Flow's parent group and in the Flow's references in
 * step.
 */
package app.ui.extensions

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow

fun ViewGroup.addViews(views: List<View>) {
    views.forEach {
        addView(it)
    }
}

/**
 * A Flow only lays out its siblings, so each view is first added to the Flow's parent and then
 * referenced by the Flow; if asType yields no ViewGroup, nothing is added.
 */
fun Flow.addViewsToFlow(views: List<View>) {
    parent.asType<ViewGroup>()?.let {
        it.addViews(views)
        for (v in views) {
            addView(v)
        }
    }
}

fun ViewParent.indexInParent(): Int {
    val parent = this.parent.asType<ViewGroup>()
    val view = this.asType<View>()
    if (view != null && parent != null) {
        return parent.indexOfChild(view)
    }

    return -1
}

fun ViewGroup.getChildViews(): List<View> {
    val childCount = this.childCount
    return (0 until childCount).map { this.getChildAt(it) }
}

/**
 * Assigning layoutParams back makes the view request a new layout, so the edits take effect.
 */
inline fun View.editLayoutParams(editor: (ViewGroup.LayoutParams) -> Unit) {
    val lp = layoutParams
    editor.invoke(lp)
    layoutParams = lp
}

inline fun <reified LP : ViewGroup.LayoutParams> View.editLayoutParamsTyped(editor: LP.() -> Unit) {
    // Throws ClassCastException when the view's params are not an LP.
    val lp = layoutParams as LP
    editor.invoke(lp)
    layoutParams = lp
}

/** The same edit for callers that pass the view and name the params in the lambda. */
@JvmName("editLayoutParamsTypedOf") inline fun <reified LP : ViewGroup.LayoutParams> editLayoutParamsTyped(view: View, editor: (LP) -> Unit) =
    view.editLayoutParamsTyped<LP> { editor(this) }

fun EditText.setOnDoneAction(action: () -> Unit) {
    // IME DONE or NEXT, or an Enter release, runs the action and returns true. An Enter press is
    // consumed without running it, and every other event returns false so that default handling
    // goes on.
    val editTextView: (TextView, Int, KeyEvent?) -> Boolean = { v: TextView, actionId: Int, event: KeyEvent? ->

        var goAction = false
        val isKeyboardEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER


        val isKeyboardDown = isKeyboardEnter && event?.action == KeyEvent.ACTION_UP


        val isKeyboardUp = isKeyboardEnter && event?.action == KeyEvent.ACTION_DOWN

        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || isKeyboardDown
        ) {
            goAction = true
            action()

        } else {
            goAction = isKeyboardUp
        }
        goAction
    }

    this.setOnEditorActionListener { v, actionId, event ->
        val goAction = editTextView(v, actionId, event)
        goAction
    }
}

/**
 * Returns only leaf views, depth first in child order, and leaves ViewGroups themselves out:
 * [Text, Group[Image]] gives [Text, Image].
 */
fun ViewGroup.getAllDescendants() : List<View> {

    val children = getChildViews()
    val ret = mutableListOf<View>()
    children.forEach {
        ret.addAll(if(it is ViewGroup) it.getAllDescendants() else listOf(it))
    }
    return ret
}

fun ViewGroup.removeViews(views: List<View>) {
    views.forEach { v -> this.removeView(v) }
}

fun View.getParentGroup(): ViewGroup? {
    return parent?.asType<ViewGroup>()
}

fun View.removeFromParent() {
    parent?.asType<ViewGroup>()?.removeView(this)
}

fun Flow.removeFromFlow(v: View) {
    parent?.asType<ViewGroup>()?.removeView(v)
    removeView(v)
}

fun ViewGroup.replaceViews(views: List<View>) {
    this.removeAllViews()
    this.addViews(views)
}

fun ViewGroup.addViewsArray(vararg views: View) {
    this.addViews(views.toList())
}

fun ViewGroup.replaceViewsArray(vararg views: View) {
    this.removeAllViews()
    this.addViewsArray(*views)
}
