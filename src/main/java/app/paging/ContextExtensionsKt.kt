package app.paging

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.entity5.Entity
import app.zalvero.ZalveroApplication
import usergroup.UserRelGroup

// Callers name the extension properties of this package also in their Java form (getX(receiver))
// and as receiver calls (receiver.getX()); these give each form the same value.

fun getAppContext(): Context = appContext

fun appContext(): Context = appContext

fun getCurrentScreen(): ZalveroApplication = currentScreen

fun coreApp(): ZalveroApplication = currentScreen

fun getScreenOrAppContext(): Context = screenOrAppContext()

/** The context of the binding's root view. */
val ViewDataBinding.rootContext: Context get() = root.context

@JvmName("rootContextOf")
fun ViewDataBinding.getRootContext(): Context = rootContext

@JvmName("rootContextOfBinding")
fun getRootContext(binding: ViewDataBinding): Context = binding.rootContext

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

val ViewDataBinding.layoutInflater: LayoutInflater get() = rootContext.layoutInflater

@JvmName("layoutInflaterOf")
fun Context.getLayoutInflater(): LayoutInflater = layoutInflater

@JvmName("layoutInflaterOfContext")
fun getLayoutInflater(ctx: Context): LayoutInflater = ctx.layoutInflater

/** The text of the view as a plain String. */
val TextView.textString: String get() = str()

@JvmName("textStringOf")
fun getTextString(view: TextView): String = view.textString

fun getUserEntries(entity: Entity): List<UserRelGroup> = entity.userEntries
