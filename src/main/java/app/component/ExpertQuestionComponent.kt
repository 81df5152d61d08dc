/*
 * Builds a themed tappable row that sends a question to an expert. It inflates the layout, colours
 * the background, text and icon from the theme, and looks up the expert user named by the
 * component's "expertId" parameter. Tapping the row then dispatches the expert action built from
 * that entity.
 */
package app.component

import accessfilter.EntityStore
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.colors.ThemeManager
import app.databinding.IconMessageBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.json.ThemeColors
import app.paging.getLayoutInflater
import app.res.LayoutIds

class ExpertQuestionComponent(compObj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(compObj, parent) {

    companion object {
        /**
         * The tapped view is not used; only the stored expert entity decides which action is sent.
         */
        private fun onSendQuestionClick(component: ExpertQuestionComponent, expertEntity: Entity, view: View) {
            component.dispatchAction(ActionFactory.expertAction(expertEntity))
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate(getLayoutInflater(ctx), LayoutIds.filler_send_question_to_expert, parent, false) as IconMessageBinding
        val root = binding.root
        root.setBackgroundColor(ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.GRADIENT_START_COLOR))
        binding.textView.setTextColor(ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.TINT_COLOR))
        // The icon tint takes the plain theme colour, while the background and text above go
        // through the alpha variant.
        ImageViewCompat.setImageTintList(binding.iconView, ColorStateList.valueOf(ThemeManager.getInstance().getColor(ThemeManager.ColorType.TINT_COLOR)))

        // The row only becomes clickable when an "expertId" parameter is present. The entity is
        // looked up once, when the view is built, so a missing user fails here through the
        // non-null assertion rather than on tap.
        if (componentObject.hasParam("expertId")) {
            val expertId = componentObject.getInt("expertId")
            val expertEntity = EntityStore.findEntity("user", expertId)!!
            binding.root.setOnClickListener { view -> onSendQuestionClick(this, expertEntity, view) }
        }
        return binding.root
    }
}
