/*
 * Base for one option row on the addressee screen, which presents an ImageTextPairBinding and
 * exposes its text and enabled flag as ComposeText and ComposeState. Subclasses decide whether a
 * value exists, how it is picked, what text shows when enabled and what onDetach clears. A click
 * goes through onItemClick, which asks the parent fragment whether this option is blocked before
 * calling goPickValue.
 */
package ui.addressee

import app.databinding.ImageTextPairBinding
import app.disposable.addToWithTag
import app.paging.appContext
import app.push.addressee.AddresseeFragment
import push3.PushDetailed
import app.caldarix.PushWorkshopListener
import app.res.StringResources
import app.state.ComposeState
import app.state.ComposeText
import app.warnings.AddresseeOptionWarningDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class AddresseeOption(
    val parent: AddresseeFragment
) : PushWorkshopListener {

    /**
     * Null until bind runs, so setEnabled before binding updates only the states and the text, not
     * the views.
     */
    private var binding: ImageTextPairBinding? = null

    val valueState = ComposeText()

    val enabledState = ComposeState()

    abstract fun hasValue(): Boolean

    val hasValue: Boolean get() = hasValue()

    abstract fun goPickValue()

    /**
     * Resolved once when the option is constructed, so the application context must already be
     * available.
     */
    protected val notSelectedText = appContext().getString(StringResources.not_selected)

    abstract val enabledValue: CharSequence

    abstract val layoutId: Int

    fun bind(binding: ImageTextPairBinding) {
        this.binding = binding
        binding.presenter = this
        binding.mValueView.setText(layoutId)
        binding.root.setOnClickListener { onItemClick() }
    }

    fun onItemClick() {
        // The dialog's answers pass the filter only when true, so a declined warning never reaches
        // goPickValue; the subscription is tagged "addressee" on the parent.
        if (parent.isOptionBlocked(this)) {
            // Blocked options ask for confirmation before picking a value
            AddresseeOptionWarningDialog.intercept(parent.requireContext())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it }
                .subscribe({ goPickValue() }, Timber::e)
                .addToWithTag("addressee", parent)
        } else {
            goPickValue()
        }
    }

    fun setEnabled(enabled: Boolean) {
        enabledState.set(enabled)

        binding?.let { binding ->
            listOf(
                binding.root,
                binding.mValueView,
                binding.mSecondaryView
            ).forEach { view ->
                view.isClickable = enabled
                view.isEnabled = enabled
            }
        }

        // A disabled option shows the not-selected text rather than an empty value.
        setValue(if (enabled) enabledValue else notSelectedText)
    }

    fun setValue(value: CharSequence) = valueState.set(value)

    fun resetValue() {
        setValue(enabledValue)
    }

    /**
     * Unlike setEnabled, this leaves view clickability alone and always shows enabledValue; only
     * enabledState follows hasValue().
     */
    fun refresh() {
        resetValue()
        enabledState.set(hasValue())
    }

    abstract fun onDetach()

    /** Clears the option's value, as when another option is picked. */
    fun delete() = onDetach()

    /**
     * Empty implementation of the listener callback; subclasses may override it.
     */
    override fun bindPush(push: PushDetailed) = Unit

}
