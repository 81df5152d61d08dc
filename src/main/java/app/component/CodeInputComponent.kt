/*
 * Shows a screen for entering a code. createView inflates the layout and wires the submit button,
 * the keyboard done action and the help button. onViewReady adds a ThresholdClickHelper to the
 * hint and applies the default input background. Submitting checks the trimmed code with
 * SessionManager; on success it stores the code and opens the next screen through
 * ActivityNavigator, otherwise it shows an error dialog.
 */
package app.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.ComponentInputCodeBinding
import app.dialog.Dialogs
import app.dialog.SaasReplaceDialog
import app.entity5.EntryObject
import app.events2.AppUtils
import app.json.ScreenAccessRules
import app.json.ShareHelper
import app.json.ThresholdClickHelper
import app.server.ServerInstance
import app.session.ActivityNavigator
import app.session.SessionManager
import app.settings.SettingsManager
import app.ui.extensions.DefaultBackground
import app.ui.extensions.setOnDoneAction
import app.view.ViewVisibility

class CodeInputComponent internal constructor(
    entity: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(entity, parent) {

    /**
     * Assigned in createView; any earlier access throws UninitializedPropertyAccessException, so
     * createView must run before onViewReady and before any click handler fires.
     */
    private lateinit var binding: ComponentInputCodeBinding

    private val sessionManager: SessionManager = SessionManager.instance

    private fun onSubmitClick(view: View) {
        onSendCodeClick()
    }

    private fun onHelpClick(v: View) {
        SaasReplaceDialog.showReplaceDialog(v.context)
    }

    private val wrongCodeMessage: String
        get() = binding.root.context.getString(R.string.event_code_is_wrong)

    private fun onSendCodeClick() {
        // Because of the trim, " 1234 " is validated and stored as "1234".
        val code = binding.codeInput.text.toString().trim()
        if (sessionManager.isEnteredCodeValid(code)) {
            // A code is stored only after it passes isEnteredCodeValid, and it is stored before
            // navigating.
            sessionManager.enteredCode = code
            ActivityNavigator.showScreen(currentActivity)
        } else {
            showError(wrongCodeMessage)
        }
    }

    private fun showError(message: String) {
        val context = binding.root.context
        Dialogs.titleAndMessageText(context, context.getString(R.string.error), message).show()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            R.layout.component_input_code,
            parent,
            false
        )
        binding.buttonSecond.setOnClickListener { view: View -> onSubmitClick(view) }
        binding.codeInput.setOnDoneAction(this::onSendCodeClick)
        binding.cancel.setOnClickListener { view: View -> onHelpClick(view) }
        // The help button is shown only when ScreenAccessRules allows it, and the instance name
        // only for the "ditis" project.
        ViewVisibility.applyVisibility(binding.cancel, ScreenAccessRules.isAvailableForUser())
        ViewVisibility.applyVisibility(binding.instanceName, ShareHelper.isCurrentProject("ditis"))
        binding.instanceName.text = ServerInstance.getInstance().info.name
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // ThresholdClickHelper decides when this block runs; it copies the value of getEventCode2
        // to the clipboard and sets the title to ":)".
        val thresholdClickHelper = ThresholdClickHelper {
            AppUtils.copyToClipboard(
                currentActivity,
                SettingsManager.instance.getEventCode2()
            )
            setTitle(":)")
        }
        thresholdClickHelper.attachTo(binding.inputTextHint)
        DefaultBackground.applyDefaultBackground(binding.codeInput)
    }

    companion object
}
