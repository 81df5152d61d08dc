/*
 * Shows a search text field whose input, once typing pauses, is posted as an output event carrying
 * the configured minTextLength. createView inflates the layout and wires either a click action or
 * a keyboard-hiding focus listener. It then subscribes to text changes and sets the pressed
 * background tint. Each keystroke updates clearVisible at once, while events wait for the
 * debounce.
 */
package app.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.colors.ThemeManager
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.EditFieldBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.json.ThemeColors
import app.json.ViewBindings
import app.keyboard.KeyboardUtils
import app.res.LayoutIds
import app.state.ComposeState
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SearchBarComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    /**
     * Read once from the entry object at construction and passed with every posted event.
     */
    private val minTextLength = obj.getInt("minTextLength")

    private lateinit var binding: EditFieldBinding

    val clearVisible = ComposeState()

    private fun bindClearAction(binding: EditFieldBinding, action: ActionObject) {
        binding.setClickListener { action.execute() }
    }

    private fun bindFocusListener(binding: EditFieldBinding) {
        binding.setFocusListener { v, hasFocus ->
            if (!hasFocus) KeyboardUtils.turnOffKeyboard(currentActivity, v)
        }
    }

    fun clearText() {
        // Empty text goes through the text-change stream, so clearVisible becomes false and an
        // empty-text event follows after the debounce.
        binding.searchView.setText("")
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.turnOffKeyboard(currentActivity)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            LayoutIds.component_search_bar, parent, false)
        binding.viewModel = this

        val clearAction = componentObject.action
        // When the object has an action, a tap runs it; otherwise losing focus hides the keyboard.
        if (clearAction == null) {
            bindFocusListener(binding)
        } else {
            bindClearAction(binding, clearAction)
        }

        addToCompositeDisposable(subscribeToTextChanges())

        // The tint colour at 30% opacity becomes the pressed-state background.
        val c = ThemeColors.withAlpha(ThemeColors.resolveColor(ThemeManager.ColorType.TINT_COLOR), 0.3f)
        ThemeColors.applyPressBackground(c, binding.searchBarBackground)

        return binding.root
    }

	private fun postSearchEvent(it: CharSequence) {
		val event = contextFactory.create()
		event.text(it.toString(), minTextLength)
		event.signalOutput()
	}

	private fun subscribeToTextChanges(): Disposable {
        // skipInitialValue suppresses an event for the text present at subscription. debounce
        // drops intermediate values, so typing a, ab, abc within 333 ms posts only abc. Because
        // debounce emits on another scheduler, observeOn returns delivery to the main thread.
        return binding.searchView.textChanges()
                .skipInitialValue()
				.doOnNext { clearVisible.set(it.isNotBlank()) }
                .debounce(SEARCH_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postSearchEvent(it) }, ::error)
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MILLIS = 333L
    }
}
