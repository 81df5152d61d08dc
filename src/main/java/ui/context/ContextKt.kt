/*
 * Context extension helpers: three lookups walk down ContextWrapper.baseContext chains until they
 * reach an Activity of the wanted type, and two shortcuts inflate layouts or format string
 * resources.
 */
package ui.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.nullsafety.safe

/**
 * Recursion stops at the first Activity; a context that is neither an Activity nor a wrapper
 * throws IllegalStateException.
 */
@Suppress("UnsafeCast")
fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("Context $this NOT contains activity!")
}

/**
 * The Activity branch must come before ContextWrapper: an Activity is itself a ContextWrapper, so
 * an Activity of the wrong type throws here rather than having its base context searched.
 */
@Suppress("UnsafeCast")
fun Context.findAppCompatActivity(): AppCompatActivity = when (this) {
    is AppCompatActivity -> this
    is Activity -> throw IllegalStateException("Context $this NOT support-v4 Activity")
    is ContextWrapper -> baseContext.findAppCompatActivity()
    else -> throw IllegalStateException("Context $this NOT contains activity!")
}

@Suppress("UnsafeCast")
fun Context.findFragmentActivity(): FragmentActivity = when (this) {
    is FragmentActivity -> this
    is Activity -> throw IllegalStateException("Context $this NOT support-v4 Activity")
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> throw IllegalStateException("Context $this NOT contains activity!")
}

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.inflate(
    layoutRes: Int,
    container: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    return layoutInflater().inflate(layoutRes, container, attachToRoot)
}

/**
 * A null receiver skips getString and passes null to safe().
 */
fun Context?.getFormattedString(@StringRes res: Int, vararg any: Any): String =
    this?.getString(res, *any).safe()
