/*
 * Holds what is known before startup: optional magickLinkData, push and event data, plus instance
 * codes. hasData is true when any optional part is present or the domain code is non-empty.
 */
package app.init

import app.launch.EventInitData
import app.launch.MagickLinkData
import app.push2.PushMessage

data class PreInitData(val magickLinkData: MagickLinkData?,
					   val instanceInitData: InstanceInitData,
					   val pushController: PushMessage?,
					   val eventInitData: EventInitData?) {

	data class InstanceInitData(val domainCode: String,
								val eventCode: String?) {

		fun isBlank(): Boolean {
			return domainCode == ""
		}

		companion object Factory {
			fun createDefault(): InstanceInitData {
				// Both codes are empty, so isBlank returns true and this default alone makes
				// hasData false.
				return InstanceInitData("", "")
			}
		}
	}

	fun hasData(): Boolean {
		return magickLinkData != null || !instanceInitData.isBlank() || pushController != null || eventInitData != null
    }
}
