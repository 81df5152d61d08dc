/*
 * Contract for reporting, asynchronously, whether an instance's images were updated.
 */
package app.update2

import zalvero.instance.ZalveroInstance
import io.reactivex.Single

interface ImagesUpdateChecker {

    fun checkImages(appInstance: ZalveroInstance): Single<Boolean>
}
