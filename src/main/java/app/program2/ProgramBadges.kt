/*
 * Looks up programs by id through a shared cache and shows a program's badge. The logo is loaded
 * by Glide into an ImageView, or set as the right drawable of a TextView, with a letter icon in
 * the program's color as the placeholder. Click binding opens the program's entity action in a
 * given activity. findProgram feeds every lookup here, so all callers share the one cache held by
 * this object.
 */
package app.program2

import accessfilter.ContentManager
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.action2.ActionFactory
import app.component.BaseComponent
import app.json.ShareHelper
import app.info.AppInfoSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import entitydetails.EntityDetails
import font.TypefaceLoader
import navigation.launch
import texticon.TextIconFactory
import ui.transform.SizeTransform
import app.view.dpToPx
import app.view.setVisible

object ProgramBadges {

    /**
     * The cache is keyed by program id. getOrPut treats a stored null as absent, so an unknown
     * program is looked up again on every call.
     */
    private val programCache = HashMap<Int, EntityDetails?>()

    private fun openProgram(programId: Int?, activity: Activity, view: View) {
        // A null id and an unknown id both end in NoOpAction, so the click does nothing.
        val entity = programId?.let { ContentManager.findEntity("program", it) }
        if (entity == null) {
            NoOpAction()
        } else {
            ActionFactory.entityAction(entity).launch(activity)
        }
    }

    /**
     * The color falls back to the bubble color derived from the id, which is the same rule
     * ListProgramVm uses.
     */
    fun EntityDetails.getProgramColor(): Int = color ?: ShareHelper.getInstanceBubbleColor(id)

    fun findProgram(programId: Int?): EntityDetails? {
        return if (programId == null)
            null
        else
            programCache.getOrPut(programId) {
                ContentManager.findEntity("program", programId)?.let { EntityDetails(it) }
            }
    }

    /**
     * Returns false for a null id or an unknown program.
     */
    fun isProgramActive(programId: Int?): Boolean = findProgram(programId)?.isPublicFree ?: false

    fun loadBadge(programId: Int?, imageView: ImageView) {
        val ctx = imageView.getContext()

        val program = findProgram(programId)

        if (program != null) {
            // An empty name falls back to a space as the icon letter.
            val firstChar = program.name.firstOrNull() ?: ' '
            val builder = TextIconFactory.builder()
            builder.beginConfig()
                    .useFont(TypefaceLoader.getFont(ctx, AppInfoSource.DEFAULT.get().getFontName(ctx)))
                    .endConfig()
            val icon = builder.build(firstChar.toString(), program.getProgramColor())

            val options = RequestOptions().apply {
                transform(CircleCrop())
                placeholder(icon)
            }

            // The letter icon is shown until the logo loads, and both are circle-cropped.
            Glide.with(imageView.getContext()).load(program.logoImageUrl).apply(options).into(imageView)
        }

        // The badge is hidden for an unknown program, and no load is started for it.
        imageView.setVisible(program != null)
    }

    fun loadTitleIcon(ctx: Context, programId: Int?, title: TextView) {
        val program = findProgram(programId)

        if (program == null) {
            // Clears any pending request and the compound drawables, so a reused TextView does not
            // keep an old icon.
            Glide.with(ctx).clear(title)
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }

        val firstChar = program.name.firstOrNull() ?: ' '
        val builder = TextIconFactory.builder()
        builder.beginConfig()
                .useFont(TypefaceLoader.getFont(ctx, AppInfoSource.DEFAULT.get().getFontName(ctx)))
                .isCircle()
                .endConfig()
        val icon = builder.build(firstChar.toString(), program.getProgramColor())

        // The logo is sized to 16dp in pixels before the circle crop.
        val imageSize = 16.dpToPx()

        Glide.with(ctx)
                .load(program.logoImageUrl)
                .apply(RequestOptions()
                        .transform(SizeTransform(imageSize), CircleCrop())
                        .placeholder(icon)
                )
                .into(object : CustomViewTarget<TextView, Drawable>(title) {
                    // The loaded logo goes into the end (right) compound slot, and the other slots
                    // are cleared.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        title.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                    }

                    // On failure the compound drawables are left as they are.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    // On clear the loaded logo is replaced by the placeholder on the TextView.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        title.setCompoundDrawablesWithIntrinsicBounds(null, null, placeholder, null)
                    }
                })
    }

    fun bindBadgeClick(activity: Activity, programId: Int?, badgeView: View) {
        badgeView.setOnClickListener {
            openProgram(programId, activity, it)
        }
    }

    fun bindBadgeClickFromComponent(c: BaseComponent, programId: Int?, badgeView: View) {
        // Opens the program in the component's current activity.
        bindBadgeClick(c.getCurrentActivity2(), programId, badgeView)
    }
}
