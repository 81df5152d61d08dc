/*
 * Renders a write-in poll choice as a check box beside a text field whose text becomes the
 * choice's answer. Focusing the field, tapping the row or tapping the box selects the choice and
 * informs the parent list. Text changes re-send the current selection so the parent can reconsider
 * the answer. createView must run before any other member touches the binding it creates.
 */
package poll2

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.CheckableInputBinding
import app.paging.inflater
import app.res.LayoutIds
import app.view.setVisible
import poll.PollInfo
import poll.PollVoteBody.Choice
import brabetix.ChoiceListPart

class InputViewModel(parent: ChoiceListPart, choice: PollInfo.ChoiceInfo, poll: PollInfo) :
    PollChoiceItem(parent, choice, poll) {
    private var text2: CharSequence = ""
    private val maxLength: Int = choice.writeInLimit

    private fun onCheckedChanged(v: CompoundButton) = select(v.isChecked)

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            binding.cb.isChecked = true
            select(true)
        }
    }

    private fun toggle() {
        val selected = !isSelected
        binding.cb.isChecked = selected
        select(selected)
    }

    /**
     * Reports the unchanged selection state, so the parent can re-read answer with the new text.
     */
    fun setText(text: CharSequence) {
        text2 = text
        parent.onChoiceSelected(this, isSelected)
    }

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
        binding.cb.isChecked = value
    }

    override val answer: Choice?
        get() {
            val result = super.answer
            val trimmed = text2.trim()
            // There is no answer unless the choice is selected and the trimmed text is not blank
            // and fits the limit. The length test counts the untrimmed text: with a limit of 5,
            // six characters give null, while a limit of 0 skips the test.
            if (result == null || text2.isEmpty() || maxLength in 1 until text2.length || trimmed.isEmpty())
                return null
            result.writeInText = trimmed.toString()
            return result
        }

    private lateinit var binding: CheckableInputBinding

    override fun createView(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil.inflate(ctx.inflater, LayoutIds.partial_poll_write_in, parent, false)
        binding.viewModel = this
        binding.inputLayout.setHintEnabled(false)
        binding.inputLayout.setCounterMaxLength(maxLength)
        binding.inputLayout.setCounterEnabled(maxLength > 0)

        binding.cb.setCompoundDrawablesWithIntrinsicBounds(super.iconRes, 0, 0, 0)
        binding.cb.setOnClickListener { onCheckedChanged(it as CompoundButton) }
        binding.cb.setVisible(poll.choices.size > 1)

        binding.root.setOnClickListener { toggle() }

        // A limit of zero or less means the write-in length is not limited
        if (maxLength > 0)
            binding.writeIn.filters += InputFilter.LengthFilter(maxLength)
        binding.writeIn.setHint(choice.choice)
        binding.writeIn.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }

        return binding.root
    }
}
