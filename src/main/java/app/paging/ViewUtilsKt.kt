/*
 * View and context helpers. They resolve a usable Context, bind comment and like counts to check
 * buttons, group an entity's user relations by role, load drawable resources into Glide as bitmaps
 * and synthesize a tap.
 */
package app.paging

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import app.R
import app.zalvero.ZalveroApplication
import app.entity5.Entity
import app.settings.SettingsManager
import app.util.ZalveroUtil
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import feedback.Likeable
import navigation.stack.NavigationStack
import usergroup.UserRelGroup

/**
 * Uses the application when its baseContext is set, otherwise the current screen's baseContext;
 * the !! throws if that is null too.
 */
val appContext: Context get() = currentScreen.application.takeIf { it.baseContext != null } ?: currentScreen.baseContext!!
val currentScreen get() = ZalveroApplication.current()

/**
 * A count of 0 or below shows the post_comment prompt; for example, 3 selects the plural form with
 * 3 inserted.
 */
fun Context.getCommentsText(commentsAmount: Int): CharSequence = when {
    commentsAmount > 0 -> resources.getQuantityString(R.plurals.comments, commentsAmount, commentsAmount)
    else -> this.getString(R.string.post_comment)
}

/**
 * Counts of 0 or below leave the label empty, while 5 shows "5".
 */
fun CompoundButton.bindCommentCheckBox(commentsAmount: Int, checked: Boolean) {
    text = commentsAmount.takeIf { it > 0 }?.toString() ?: ""
    isChecked = checked
}

/**
 * Reuses the comment binder with likesCount and isLiked.
 */
fun Likeable.bindCheckBox(cb: CompoundButton) =
        cb.bindCommentCheckBox(likesCount, isLiked)

/**
 * For each name under the "user" relation, it collects the unique entity ids and pairs them with
 * the first role whose name or machineName matches the name, ignoring case. Names with no matching
 * role are dropped.
 */
val Entity.userEntries: List<UserRelGroup> get() {
    val roles = SettingsManager.instance.roles

    return groupByRelation("user").map { (name, entitiesOfUsers) ->
        val ids = entitiesOfUsers.map { it.id }
                .toHashSet()

        roles
                .firstOrNull { it.name.equals(name, true) || it.machineName.equals(name, true) }
                ?.let { role -> UserRelGroup(role, ids) }
    }.filterNotNull()
}

/**
 * Turns the drawable resource into a bitmap with the screen or app context before handing it to
 * Glide.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadBitmapResource(resourceId: Int): RequestBuilder<TranscodeType> =
        this.load(ZalveroUtil.getBitmapFromDrawable(screenOrAppContext(), resourceId))
fun RequestManager.loadBitmapResource(resourceId: Int): RequestBuilder<Drawable> =
        this.load(ZalveroUtil.getBitmapFromDrawable(screenOrAppContext(), resourceId))

/**
 * Prefers the screen on top of the navigation stack and falls back to appContext.
 */
fun screenOrAppContext(): Context = NavigationStack.currentScreen() ?: appContext

/**
 * Sends a single ACTION_UP at (0, 0) whose event time is 100 ms after its down time; no
 * ACTION_DOWN is sent first.
 */
fun View.sendTapEvent() {
    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis() + 100,
            MotionEvent.ACTION_UP, 0f, 0f, 0))
}
