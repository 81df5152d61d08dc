package zalvero.instance

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import app.instance.Instance

class ZalveroServer(zalveroInstanceInfo: Instance) : ZalveroInstance(zalveroInstanceInfo) {
    companion object {
        /**
         * Builds nothing; it returns the model held by ZalveroServerInfoStorage, typed as the base
         * class.
         */
        fun createInstance(): ZalveroInstance {
            return ZalveroServerInfoStorage.getServerInfoModel()
        }

        /** The current server's model, as ZalveroServer.factory.get(). */
        val factory = Factory
    }

    object Factory {
        fun get(): ZalveroInstance = createInstance()
    }
}
