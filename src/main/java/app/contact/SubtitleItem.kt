/*
 * A list item that shows a single title using the subtitle layout.
 */
package app.contact

import app.databinding.SubtitleBinding
import app.profile5.SimpleItemAdapter
import app.res.LayoutIds

class SubtitleItem(val title: String) : SimpleItemAdapter<SubtitleBinding>()
{
    override val layoutRes = LayoutIds.item_subtitle
}
