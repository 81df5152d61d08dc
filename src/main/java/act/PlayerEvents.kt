/*
 * Callbacks raised by the player controls, plus a Single that loads quality options.
 */
package act

import app.model3.Timeline

import io.reactivex.Single

interface PlayerEvents : ActDataSource {
    fun onFireClick()
    fun onFullscreenCancel()
    fun onQualitySelected(quality: String?)
    fun getQualityOptions(): Single<Timeline>
    fun onDismiss()
}
