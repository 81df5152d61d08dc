/*
 * Shows a form where the user enters a code, looks up the matching instance and switches the app
 * to it. The submit button and the keyboard's done action both go through submitCode, which keeps
 * the button disabled while its request runs. Cancel opens the replace dialog and is shown only
 * when ScreenAccessRules.isAvailableForUser() is true. The binding is assigned in createView, so
 * every handler and onViewReady depend on that call coming first.
 */
package app.instance.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.VerificationCodeBindingBase
import app.dialog.SaasReplaceDialog
import app.entity5.EntryObject
import app.events2.AppUtils
import app.json.ScreenAccessRules
import app.json.ThresholdClickHelper
import app.paging.getRootContext
import app.res.LayoutIds
import app.res.StringResources
import app.settings.SettingsManager
import app.ui.extensions.DefaultBackground
import app.ui.extensions.setOnDoneAction
import io.reactivex.android.schedulers.AndroidSchedulers
import app.view.setVisibleOrGone

class InputCodeComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    /**
     * Assigned in createView. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VerificationCodeBindingBase

    //region Event handling
    private fun onSubmitClick(view: View) {
        submitCode()
    }

    private fun submitCode() {
        // Clears any error from a previous attempt before the new input is checked.
        binding.codeInput.error = null
        val code = binding.codeInput.text.toString()
        // The blank check runs on the untrimmed text, so input such as "   " only shows the prompt
        // and sends no request. Non-blank input is trimmed before it is sent.
        if (code.isBlank()) {
            setSubtitleResId(StringResources.component_input_code_enter_code_please)
        } else {
            // Disabled so the same code cannot be sent twice. doFinally turns it back on after
            // both success and error.
            binding.sendCode.isEnabled = false
            val request = InstanceFetcher.getInstanceByCode(code.trim())
            val disposable = request
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.sendCode.isEnabled = true }
                .subscribe(InstanceFetcher::switchToInstance, ::error)
            addToComposite(disposable)
        }
    }

    //endregion
    private fun onCancelClick(view: View) {
        SaasReplaceDialog.showReplaceDialog(binding.getRootContext())
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_input_code, parent, false)
        binding.sendCode.setOnClickListener { view -> onSubmitClick(view) }
        binding.codeInput.setOnDoneAction { submitCode() }
        binding.cancel.setOnClickListener { view -> onCancelClick(view) }
        binding.cancel.setVisibleOrGone(ScreenAccessRules.isAvailableForUser())
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // Repeated clicks on the hint copy the current event code
        val clickHelper = ThresholdClickHelper {
            val settings = SettingsManager.getInstance()
            // Copies the stored event code to the clipboard, then sets the title to ":)" as
            // visible feedback.
            AppUtils.copyToClipboard(currentActivity2, settings.eventCode)
            setTitle(":)")
        }
        clickHelper.attachTo(binding.inputTextHint)
        DefaultBackground.applyDefaultBackground(binding.codeInput)
    }

    companion object
}
