/*
 * Shows one channel as a list row, taking its title, subtitle, avatars, counter and date from a
 * ChannelVm built from the item's entity. createItemView inflates the row and shows a selection
 * control chosen by the parent picker's mode. bindData fills a ChatViewHolder, and bindHolder
 * keeps the selection controls in step with the selected flag.
 */
package app.channellist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import app.R
import app.action2.ActionFactory
import app.author.ChannelVm
import app.channel5.AvatarImageLoader
import app.channel5.DateFormatPattern
import app.component.ComponentContainer
import app.databinding.OptionListBinding
import app.entity5.ObjChannel
import app.event.list.BaseListItem
import app.format.formatDate
import app.meeting.PickerList
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.ChatViewHolder
import app.view.setTextAndVisibility
import app.view.visible
import app.view.visibleOrGone

class ChannelListItem(obj: ObjChannel<*, *>, parent: ComponentContainer?) :
    BaseListItem(obj, parent) {
    /**
     * Created once per item; equals compares only these helpers, so two items with equal helpers
     * count as the same row.
     */
    private val helper = ChannelVm(currentActivity, entity)

    override fun bindHolder(c: Context, holder: BaseViewHolder, selected: Boolean) {
        (holder.binding as? OptionListBinding)?.apply {
            checkBox.isChecked = selected
            radioButton.isChecked = selected
        }
    }

    override fun bindData(c: Context, holder: BaseViewHolder, data: Bundle?, selected: Boolean) {
        super.bindData(c, holder, data, selected)

        (holder as ChatViewHolder).apply {
            // The holder is cast to ChatViewHolder above, so any other holder type throws
            // ClassCastException here.
            val item = helper.item

            title.text = helper.titleText
            // With no item the subtitle is null, and the line below then hides it.
            val subtitle = item?.authorName
            lastMessage.setTextAndVisibility(subtitle)
            lastMessage.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE

            AvatarImageLoader.loadImage(myAvatar, helper.channelName, null)
            AvatarImageLoader.loadImage(secondaryAvatar, helper.avatarUrl, null)

            val count = helper.lastPostId
            unread.text = count.toString()
            // the counter is only shown when positive
            unread.visible(count.takeIf { it > 0 }?.toString())

            // The date picks its own format pattern; with no item or no date a null is passed.
            date.visible(item?.date?.let { formatDate(it, DateFormatPattern.patternFor(it)) })
        }
    }


    override fun createItemView(ctx: Context, parent: ViewGroup?): View {
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.component_channel_list_item, parent, false).apply {
                // Outside a PickerList both controls are gone; a single-pick picker shows only the
                // radio button, a multi-pick one only the checkbox.
                findViewById<CheckBox>(R.id.select_cb).visibleOrGone(parentComponent is PickerList && !parentComponent.isSinglePick())
                findViewById<RadioButton>(R.id.select_rb).visibleOrGone(parentComponent is PickerList && parentComponent.isSinglePick())
            }
        return view

    }

    override fun createAction() = ActionFactory.channelAction(entity)

    override fun equals(other: Any?): Boolean {
        return other is ChannelListItem && helper == other.helper
    }

}
