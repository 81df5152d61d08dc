package app.server

import app.instance.Instance
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage

/** The instance (server) the app talks to now, with its info. */
class ServerInstance private constructor(val info: Instance) {

    companion object {
        fun getInstance() = ServerInstance(ZalveroServerInfoStorage.getServerInfoModel().getInstanceInfo())
    }
}
