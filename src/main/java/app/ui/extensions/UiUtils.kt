/*
 * Stateless helpers for Android views, grouped on one singleton: color darkness, measuring,
 * one-shot layout callbacks, showing and hiding the keyboard, toasts, vibration, tinting, screen
 * size and a synthetic tap. The delayed helpers run a timer in RxJava and then do their work on
 * the Android main thread. RemoveOnLayoutListener works with addOneShotGlobalLayoutListener and
 * removeGlobalLayoutListener so that a callback runs on one layout pass only. The second half of
 * the object is one-line aliases that forward to the first half.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import app.view.ViewVisibility
import app.json.ThemeColors

/**
 * Runs the wrapped listener on the first global layout, then unregisters itself. Only this wrapper
 * is ever added to the observer, never the inner listener.
 */
internal class RemoveOnLayoutListener(private val listener: ViewTreeObserver.OnGlobalLayoutListener, private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        listener.onGlobalLayout()
        // The wrapper itself must be removed, because it is what addOneShotGlobalLayoutListener
        // registered. Removing the inner listener would leave the wrapper firing on every layout.
        UiUtils.removeGlobalLayoutListener(view, this)
    }
}

object UiUtils {

    // Perceived luminance below one half counts as dark.
    fun isDarkColor(color: Int) = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5

    /**
     * Measures v at exactly its parent's current width with unbounded height and returns the
     * height it asks for. For example, a parent 1080 px wide and text wrapping to three 50 px
     * lines gives 150. The parent must be a ViewGroup or the cast throws, and a parent not yet
     * laid out has width 0.
     */
    fun getMeasuredHeightForParentWidth(v: View): Int {
        (v.parent as ViewGroup).apply {
            // This overwrites v's measured size until the next layout pass measures it again.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        return v.measuredHeight
    }

    fun addOneShotGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(RemoveOnLayoutListener(listener, view))
    }

    fun removeGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    /**
     * Assigning layoutParams back calls requestLayout, so the new height takes effect. The view
     * must already have layout params.
     */
    fun setHeight(v: View, height: Int) {
        v.layoutParams.apply {
            this.height = height
            v.layoutParams = this
        }
    }

    /**
     * Waits delay ms (1000 by default), then on the main thread opens the keyboard only if the
     * view accepts focus. Errors go to Timber.
     */
    fun showKeyboardDelayed(v: View, delay: Long = 1000) {
        Single.timer(delay, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            if (v.requestFocus()) v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        }, timber.log.Timber::e)
    }

    /**
     * toggleSoftInput flips the keyboard: it opens it if hidden and closes it if shown. Focus is
     * requested either way, but the field is made visible only when its text is not blank.
     */
    fun toggleKeyboardAndFocus(et: EditText) {
        (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        et.requestFocus()
        if (!et.text.toString().isBlank())
            ViewVisibility.visible(et)
    }

    /**
     * text is a string resource id, resolved through ctx before showing.
     */
    fun showToast(ctx: Context, text: Int) {
        showToast(ctx, ctx.getString(text))
    }

    fun showToast(ctx: Context, text: String) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached. A visible
     * view under a hidden parent therefore counts as hidden and is set visible.
     */
    fun toggleVisibility(view: View) = ViewVisibility.setVisible(view, !view.isShown)

    /**
     * Returns quietly when there is no Vibrator service. Both branches vibrate for 200 ms: API 26
     * and later use a one-shot effect at default amplitude.
     */
    @SuppressLint("MissingPermission")
    fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibrate(200)
        }
    }

    /**
     * resColor reaches the color filter as it stands; it is not looked up as a resource.
     */
    fun tintImage(imageView: ImageView, resColor: Int) {
        tint(imageView.drawable, resColor).run { imageView.setImageDrawable(this) }
    }

    fun cancelNotification(ctx: Context, id: Int) {
        ctx.getSystemService(Context.NOTIFICATION_SERVICE).let { it as NotificationManager }.cancel(id)
    }

    /**
     * For example, this is 2.0 on a 320 dpi screen.
     */
    fun getDensity(ctx: Context) = ctx.resources.displayMetrics.density

    // Disables the view at once and enables it again after the given number of seconds.
    fun disableForSeconds(view: View, seconds: Int): Observable<View> {
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        // Each subscription runs the cycle: disable on the main thread, wait the given seconds,
        // re-enable on the main thread, then emit the view once. Nothing happens until the
        // returned Observable is subscribed.
        return Observable.just(view).observeOn(mainThread).doOnNext { v -> v.isEnabled = false }.observeOn(io.reactivex.schedulers.Schedulers.newThread())
            .delay(seconds.toLong(), TimeUnit.SECONDS).observeOn(mainThread).doOnNext { v -> v.isEnabled = true }
    }

    // Sends a down and an up touch event to the center of the web view.
    fun simulateTap(vv: WebView) {
        // The down event is dispatched after 100 ms with event time +100, and the up event after
        // 200 ms with event time +200.
        val uptimeMillis = SystemClock.uptimeMillis()
        // Half the size plus the view's offset in its parent. For example, left 0 and width 1080
        // gives x 540.
        val minx = vv.left + vv.width / 2f
        val miny = vv.top + vv.height / 2f
        val event = MotionEvent.obtain(uptimeMillis, uptimeMillis + 100, MotionEvent.ACTION_DOWN, minx, miny, 0)

        Runnable { vv.dispatchTouchEvent(event) }.let { vv.postDelayed(it, 100) }

        // Posted at 200 ms so it arrives after the down event posted at 100 ms.
        MotionEvent.obtain(uptimeMillis + 100 + 1, uptimeMillis + 2 * 100, MotionEvent.ACTION_UP, minx, miny, 0).apply {
            Runnable { vv.dispatchTouchEvent(this) }.let { vv.postDelayed(it, 200) }
        }
    }

    @Suppress("DEPRECATION")
    fun getDisplaySize(context: Context): Point {
        val wm = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        val display = wm.defaultDisplay
        // Display.getSize reports the area apps can use, which can be smaller than the physical
        // screen.
        Point().apply { display.getSize(this) }.run {
            return this
        }
    }

    /**
     * The default is a dimen resource id, converted to pixels before the lookup. It is used only
     * when attr is missing from array, and the result is returned as a Float.
     */
    fun getAttrDimension(array: TypedArray, res: Resources, attr: Int, defaultDimen: Int) =
        array.getDimensionPixelSize(attr, res.getDimensionPixelSize(defaultDimen)).toFloat()

    /**
     * With no content and no mask, the ripple is drawn unbounded.
     */
    fun createRippleDrawable(color: Int): Drawable =
        RippleDrawable(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed)), intArrayOf(color)), null, null)

    fun getScreenHeight(context: Context) = getDisplaySize(context).y

    fun getScreenWidth(context: Context) = getDisplaySize(context).x

    /**
     * For example, 1080 px at density 2.75 gives about 392.7 dp.
     */
    fun getScreenWidthDp(context: Context) = context.resources.displayMetrics.run { widthPixels / density }

    /**
     * mutate stops the filter from spreading to other drawables that share this one's constant
     * state. The same object is returned, and null passes through untouched.
     */
    fun tint(drawable: Drawable?, color: Int): Drawable? {
        drawable?.apply {
            mutate()
            setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        }
        return drawable
    }

    /**
     * After 100 ms, hides the keyboard from whichever view has focus at that moment; does nothing
     * if none has focus.
     */
    fun hideKeyboardDelayed(activity: Activity) {
        Single.timer(100, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }
            activity.currentFocus?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
        }, timber.log.Timber::e)
    }

    /**
     * Does nothing unless both arguments are non-null.
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity != null && view != null) {
            activity.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideKeyboardFromView(view: View?) {
        view?.apply {
            context.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    // The names the screens call these helpers by.

    fun isDark(color: Int) = isDarkColor(color)

    fun getDimension(array: TypedArray, res: Resources, attr: Int, defaultDimen: Int) =
        getAttrDimension(array, res, attr, defaultDimen)

    fun createPressedDrawable(color: Int) = createRippleDrawable(color)

    fun getScreenSize(context: Context) = getDisplaySize(context)

    fun screenWidth(context: Context) = getScreenWidth(context)

    fun getWidth(context: Context) = getScreenWidth(context)

    fun getHeight(context: Context) = getScreenHeight(context)

    fun minWidthDp(context: Context) = getScreenWidthDp(context)

    /** Expanded, the view takes the height its content needs at the parent's width; 0 collapses it. */
    fun getBackgroundOffset(v: View) = getMeasuredHeightForParentWidth(v)

    /**
     * Passing 0 gives the view zero height; getBackgroundOffset supplies the expanded value.
     */
    fun setBackgroundOffset(v: View, height: Int) = setHeight(v, height)

    /**
     * The lambda becomes an OnGlobalLayoutListener wrapped to run once, at the next layout.
     */
    fun runOnLayout(view: View, action: () -> Unit) =
        addOneShotGlobalLayoutListener(view) { action() }

    fun runWhenLaidOut(view: View, action: () -> Unit) = runOnLayout(view, action)

    /** Focuses the field and opens the keyboard, for a screen whose input comes first. */
    fun applyDefaultBackground(et: EditText) = toggleKeyboardAndFocus(et)

    fun applyTheme(vararg views: View) = ThemeColors.applyTheme(*views)

    /**
     * Even with the default 0 delay, the work goes through the timer and runs on a later
     * main-thread pass.
     */
    fun showKeyboard(v: View, delay: Long = 0) = showKeyboardDelayed(v, delay)

    /**
     * Asks for the keyboard with SHOW_IMPLICIT, and only when some view has focus.
     */
    fun showKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity.currentFocus?.let { manager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideKeyboard(view: View?) = hideKeyboardFromView(view)

    /** Hides the keyboard from whichever view of the activity has the focus. */
    fun hideKeyboard(activity: Activity) = hideKeyboard(activity, activity.currentFocus)

    /**
     * This and the five functions after it each only hide the keyboard from the activity's focused
     * view.
     */
    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    fun reset(activity: Activity) = hideKeyboard(activity)

    fun restore(activity: Activity) = hideKeyboard(activity)

    fun applyTo(activity: Activity) = hideKeyboard(activity)

    fun applyBackground(activity: Activity) = hideKeyboard(activity)

    fun applyDefaultBackground(activity: Activity) = hideKeyboard(activity)

    /** The screen density, which picks the rating bar's drawables (1, 1.5, 2, 3 or 4). */
    fun getRatingStep(ctx: Context) = getDensity(ctx)

    fun getExpandedHeight(v: View) = getMeasuredHeightForParentWidth(v)

    fun hideSoftKeyboard(view: View?) = hideKeyboardFromView(view)

    /**
     * Nothing is disabled until the returned Observable is subscribed.
     */
    fun disableViewForAFewSeconds(view: View, seconds: Int) = disableForSeconds(view, seconds)

    fun onGlobalLayout(view: View, action: () -> Unit) = runOnLayout(view, action)

    fun showEmojiSentToast(ctx: Context, text: String) = showToast(ctx, text)

    fun showFireSentToast(ctx: Context, text: Int) = showToast(ctx, text)
}
