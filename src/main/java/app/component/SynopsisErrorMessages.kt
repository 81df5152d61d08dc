/*
 * Translates numeric server error codes into user-facing strings from string resources, resolved
 * through screenOrAppContext(). Codes 40102 and 400401 share one message, and unknown codes give
 * null. getErrorMessage returns the same as getMessage, and code 40020 goes through
 * getContactAdminMessage.
 */
package app.component

import app.R
import config.AppConfig
import app.paging.screenOrAppContext

object SynopsisErrorMessages
{
	private fun getMessageRes(code: Int) : Int? = when(code) {
		35860 ->
			R.string.login_or_password_not_match

		35861 ->
			R.string.component_zalvero_auth_email_already_registered

		40111 ->
			R.string.component_zalvero_auth_email_sent

		40101 ->
			R.string.component_auth_ng_gazprom_error_wrong_email_format

		40102 ->
			R.string.component_auth_ng_gazprom_error_wrong_phone_format

		400400 ->
			R.string.unable_to_send_sms

		400401 ->
			R.string.component_auth_ng_gazprom_error_wrong_phone_format

		3837 ->
			R.string.expert_with_this_phone_doesnt_exists

		40020 ->
			R.string.component_auth_ng_gazprom_error_contact_admin

		else ->
			null
	}

	fun getMessage(code: Int) = when(code) {
		40020 ->
			getContactAdminMessage()

		else ->
			getMessageRes(code)?.let(screenOrAppContext()::getString)
	}

	fun getErrorMessage(code: Int) = getMessage(code)

	// A non-blank contactAdminMessage from AppConfig takes priority. Otherwise the bundled
	// contact-admin string is used, so code 40020 never yields null.
	fun getContactAdminMessage() : String {
		val c = AppConfig.getInstance().contactAdminMessage
		return if(!c.isNullOrBlank())
			c
		else
			screenOrAppContext().getString(R.string.component_auth_ng_gazprom_error_contact_admin)
	}
}
