/*
 * Shorthand properties that reach a binding's Context and get a LayoutInflater from either a
 * binding or a Context.
 */
package app.paging

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding

val ViewDataBinding.context: Context get() = root.context
val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)
val ViewDataBinding.inflater: LayoutInflater get() = LayoutInflater.from(root.context)
