package app.picker

import app.databinding.ImageOverlayBinding

// The rel-type picker wrap (view_user_rel_type_picker_wrap): the frame that holds the current
// picker, and the back icon.
internal val ImageOverlayBinding.content get() = frameLayout
internal val ImageOverlayBinding.back get() = overlayIcon

// The user picker dialog's heading.
internal val app.databinding.FrameTextBinding.title get() = labelText
