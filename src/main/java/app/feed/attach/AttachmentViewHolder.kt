/*
 * Holds the add-attachment binding for AttachmentModel items and adds nothing of its own.
 */
package app.feed.attach

import app.databinding.ItemAddAttachmentBinding
import app.recycler.BindingHolder

class AttachmentViewHolder(binding: ItemAddAttachmentBinding) : BindingHolder<AttachmentModel, ItemAddAttachmentBinding>(binding)
