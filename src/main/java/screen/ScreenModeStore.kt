/*
 * Get and set contract for a screen mode; each mode's toString returns its lowercase name.
 */
package screen

interface ScreenModeStore {
	fun getScreenMode(): ScreenMode
	fun setScreenMode(screenMode: ScreenMode)

	enum class ScreenMode(private val modeName: String) {
		LIVE("live"),
		ONLINE("online")
		;

		override fun toString(): String {
			return modeName
		}

		companion object
	}
}
