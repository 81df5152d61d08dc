package app.instance

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance

/**
 * Gives the instance of the server the app works with now.
 */
object AppInstanceHolder {
    fun instance(): ZalveroInstance = ZalveroServerInfoStorage.getServerInfoModel()
}
