package intercept

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.entity5.ParamHolder
import app.session.SessionManager

class InputCodeInterceptor : InterceptStrategy {

    fun intercept(toIntercept: ActionObject): ActionBundle? {
        val isCodeRequired = SessionManager.instance.isCodeRequired()
        val hasCode = inputCodeTags.any { toIntercept.target?.isType(it) == true }

        // Until the event's code has been entered, any target not tagged for code input is
        // replaced by the default next action (the code screen) shown as a modal.
        return if (isCodeRequired && !hasCode) interceptWith(ActionFactory.defaultNextAction().apply { type = "modal" }) else null
    }

    companion object {
        private val inputCodeTags = listOf("REQUIRED_INPUT_CODE", "INPUT_CODE")
    }
}
