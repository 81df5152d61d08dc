/*
 * Builds the chat screen's view tree for a channel and decides by channel type whether posting
 * there is allowed. createView inflates component_channel_ready and looks up the list, the refresh
 * layout and the input controls. It groups the input and edit-header controls into a
 * ReplyViewHolder and hands everything to a new ChannelChatPresenter.
 */
package app.chat.channel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelPreparedData
import app.channel.post.ChannelPostActions
import app.channel.post.PostSelector
import app.channel5.ChannelController
import app.chat.posts.PostMessageAdapter
import app.permissions.PermissionChecker
import app.post.Channel
import app.post.Channel.ChannelType
import app.reply.ReplyViewHolder
import app.res.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.stfalcon.chatkit.messages.MessagesList
import io.reactivex.subjects.PublishSubject

open class ChannelViewFactory {

    /**
     * UNDEFINED and FEED always give false; NOTIFICATION depends on PermissionChecker's answer for
     * the channel's entity.
     */
    fun isNotificationChannel(channel: Channel): Boolean = when (channel.channelType) {
        ChannelType.UNDEFINED -> false
        ChannelType.FEED -> false
        ChannelType.NOTIFICATION -> PermissionChecker.instance.canSendPostToNotificationChannel(channel.entity)
        // any other channel type is allowed without a permission check
        else -> true
    }

    fun createView(parentComponent: ChannelController, adapter: PostMessageAdapter<*>, postTools: ChannelPostActions, selector: PostSelector, data: ChannelPreparedData, ctx: Context, parent: ViewGroup?, onRefresh: PublishSubject<SwipyRefreshLayoutDirection>): ChannelChatPresenter {
        // attachToRoot is false, so parent only supplies layout params and may be null; the
        // inflated view is not added to it.
        val view = LayoutInflater.from(ctx).inflate(R.layout.component_channel_ready, parent, false)
        val list = view.findViewById<MessagesList>(R.id.list)
        val refreshLayout = view.findViewById<SwipyRefreshLayout>(R.id.refresh_layout)
        val wrapper = view.findViewById<View>(R.id.input_wrapper)

        // The header and its child controls are looked up inside input_wrapper, so these ids must
        // exist under that wrapper, not just anywhere in the layout.
        val header = wrapper.findViewById<View>(R.id.edit_post_info)
        val action = wrapper.findViewById<ImageView>(R.id.action)
        val addAttachment = wrapper.findViewById<ImageView>(R.id.add_image)
        val input = wrapper.findViewById<EditText>(R.id.input)
        val attachments = wrapper.findViewById<RecyclerView>(R.id.attachments)
        val attachmentsDivider = wrapper.findViewById<View>(R.id.attachment_divider)
        // listV resolves the same R.id.list as list, so the reply holder and the presenter receive
        // one MessagesList instance.
        val listV = view.findViewById<MessagesList>(R.id.list)
        val cancelBtn = header.findViewById<ImageView>(R.id.cancel)
        val text = header.findViewById<TextView>(R.id.edit_selection)
        val editImage = header.findViewById<ImageView>(R.id.post_attach)
        val editText = header.findViewById<TextView>(R.id.edit_label)
        val replyHolder = ReplyViewHolder(action, addAttachment, input, attachments, attachmentsDivider, listV, header, cancelBtn, text, editImage, editText)
        val channel = data.channel
        val addBtn = view.findViewById<FloatingActionButton>(R.id.add_btn)

        // Arguments are positional, so their order must match ChannelChatPresenter's constructor;
        // the refresh subject is wrapped with MutableListState.from before being passed.
        return ChannelChatPresenter(parentComponent, channel, view, list, refreshLayout, replyHolder, wrapper, addBtn, selector, postTools, adapter, app.state.MutableListState.from(onRefresh))
    }
}
