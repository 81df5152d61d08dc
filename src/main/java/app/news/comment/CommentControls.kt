package app.news.comment

import app.databinding.CheckableBarrierBinding

// The comment controls row under the names of its layout ids (component_comments_controls).
internal val CheckableBarrierBinding.comment get() = primaryText
internal val CheckableBarrierBinding.commentsAmount get() = secondaryText
internal val CheckableBarrierBinding.like get() = checkBox
internal val CheckableBarrierBinding.likesAmount get() = hintText
