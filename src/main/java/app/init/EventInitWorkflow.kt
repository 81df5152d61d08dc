package app.init

import io.reactivex.Completable
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import zalvero.instance.ZalveroServer
import zalvero.instance.SaasInstance
import app.instance.Instance as ZalveroServerInfo
import app.launch.EventInitData

/**
 * Picks the init path. With no SaaS instance, the stored server info model is used. With one that
 * has a zalvero server, the stored server matching eventInitData.instanceId is used if found.
 * Otherwise the SaaS instance alone is used.
 */
class EventInitWorkflow(private val eventInitData: EventInitData): InitWorkflow() {
    private fun initFromZalveroServer(): Completable {
        val zalveroServer = ZalveroServerInfoStorage.getServerInfoModel()
        // The nested workflow gets this workflow's listeners so its notifications reach them.
        val initWorkflow = ProjectInitWorkflow(zalveroServer).apply {
            setImageDownloadListeners(this@EventInitWorkflow.imageDownloadListeners)
        }
        return initWorkflow.init()
    }

    override fun init(): Completable {
        val instance = SaasInstance.getInstance()
        val initWorkflow: Completable = if (instance == null) {
            initFromZalveroServer()

        } else {
            // Built up front as the fallback for both branches below.
            val cpInitProcess = SaasInitProcess.initSaas(instance)

            if (instance.zalveroServer != null) {
                val server: ZalveroServerInfo? =
                    SaasServerInfoStorage.getServers().find { it.id == eventInitData.instanceId }

                if (server != null) {
                    SaasInitProcess.initSaasWithSelected(instance, ZalveroServer(server), imageDownloadListeners)
                } else {
                    cpInitProcess
                }
            } else {
                cpInitProcess
            }
        }

        return initWorkflow
    }

    companion object Factory {
        fun create(eventInitData: EventInitData?): EventInitWorkflow? {
            // No event data means no workflow, and callers get null.
            return if (eventInitData == null) null
            else EventInitWorkflow(eventInitData)

        }
    }


}
