/*
 * Re-exposes the app.paging helpers under the paging package, so callers importing from here get
 * the same behaviour. Most functions forward directly to the aliased helpers; a few (the inflater
 * and root-context accessors) read from Android classes themselves. No state is held here.
 */
package paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import app.entity5.ActionObject
import app.user2.BaseResponse
import io.reactivex.Single
import retrofit2.Response
import app.paging.bindCommentCheckBox as bindCommentBox
import app.paging.getCommentsText as commentsText
import app.paging.sendTapEvent as tap
import app.paging.unwrapSingle as unwrap

// The app.paging helpers under the package name some callers import them from.

/** The action that leaves the current screen for the default one. */
fun createDefaultComponent(): ActionObject = app.paging.createDefaultComponent()

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

fun getAppContext(): Context = app.paging.getAppContext()

fun screenOrAppContext(): Context = app.paging.screenOrAppContext()

val ViewDataBinding.rootContext: Context get() = root.context

/**
 * The JvmName avoids a JVM signature clash: the rootContext property's getter already compiles to
 * getRootContext(ViewDataBinding).
 */
@JvmName("rootContextOf") fun getRootContext(binding: ViewDataBinding): Context = binding.root.context

fun <T : BaseResponse> Single<Response<T>>.unwrapSingle(): Single<T> = unwrap()

/**
 * Same call as unwrapSingle, so both names give the same unwrapped stream.
 */
fun <T : BaseResponse> Single<Response<T>>.mapErrorsToNetworkException(): Single<T> = unwrap()

fun getCommentsText(ctx: Context, commentsAmount: Int): CharSequence = ctx.commentsText(commentsAmount)

fun bindCommentCheckBox(cb: CompoundButton, commentsAmount: Int, checked: Boolean) =
    cb.bindCommentBox(commentsAmount, checked)

fun View.sendTapEvent() = tap()
