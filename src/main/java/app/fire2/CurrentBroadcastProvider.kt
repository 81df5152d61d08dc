package app.fire2

import app.model3.Act
import b40.r_2

interface CurrentBroadcastProvider {
	/**
	 * The element type is a nullable Act, so subscribers must handle null.
	 */
	fun observeCurrentBroadcast(): r_2<Act?>
}
