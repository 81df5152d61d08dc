/*
 * Renders a poll choice as a single check box labelled with the choice text and shows the base
 * class's check-box or radio icon. Clicks report the box's new state through select. setSelected
 * sets the box when the state changes from outside and relies on createView having filled the
 * binding first.
 */
package poll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.CheckBoxBinding
import app.paging.inflater
import app.res.LayoutIds
import poll.PollInfo
import brabetix.ChoiceListPart

class TextCheckboxPollChoice(parent: ChoiceListPart, choice: PollInfo.ChoiceInfo, poll: PollInfo) :
    PollChoiceItem(parent, choice, poll) {
    lateinit var binding: CheckBoxBinding

    private fun onCheckedChanged(v: CompoundButton) = select(v.isChecked)

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
        binding.checkBox.isChecked = value
    }

    override fun createView(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(ctx.inflater, LayoutIds.partial_poll_checkbox_text, parent, false)

        binding.checkBox.setCompoundDrawablesWithIntrinsicBounds(super.iconRes, 0, 0, 0)
        binding.checkBox.text = choice.choice
        binding.checkBox.setOnClickListener { onCheckedChanged(it as CompoundButton) }

        return binding.root
    }
}
