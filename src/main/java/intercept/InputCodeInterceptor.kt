package intercept

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.entity5.ParamHolder
import app.session.SessionManager

class InputCodeInterceptor : InterceptStrategy {

    fun intercept(toIntercept: ActionObject): ActionBundle? {
        val isLogged = SessionManager.instance.isCodeEntered
        val hasCode = inputCodeTags.any { toIntercept.target?.isType(it) == true }

        // Once a code has been entered, any target not tagged for code input is replaced by the
        // default next action shown as a modal.
        return if (isLogged && !hasCode) interceptWith(ActionFactory.defaultNextAction().apply { type = "modal" }) else null
    }

    companion object {
        private val inputCodeTags = listOf("REQUIRED_INPUT_CODE", "INPUT_CODE")
    }
}
