package app.zalvero

import android.app.Application

object ConfigFactory {

	val instance get() = this

	/**
	 * Each call builds a new ZalveroApplication around app; nothing is cached here.
	 */
	fun create(app: Application): AppDelegate {
		return ZalveroApplication(app)
	}
}
