package app.update2

import accessfilter.EntityStore
import app.parse.ProjectInfoParser
import app.parse.RealmEntityRepository
import app.session.ActivityNavigator
import b40.b_2
import b40.y_2
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.SaasInstance

class RestartUpdateHandler(val resetWithRestart: Boolean) : UpdateHandler {

    private val saasInstance = SaasInstance.provideStore()
    /**
     * Both values are read once, when the handler is built, not at restart time.
     */
    private val currentInstance = ZalveroServerInfoStorage.getServerInfoModelOrNull()

    override fun restart(): b_2 {
        gb0.a_2.k("Branch.IO")
            .a("Перезагружаем приложение")
        return y_2
            .v(1)
            .A(e40.a_2.a())
            .j {
                saasInstance?.let {
                    ProjectInfoParser.parser(it)?.clear()
                }
                currentInstance?.let {
                    ProjectInfoParser.parser(it)?.clear()
                }
                EntityStore.clearTables()
                // When false, stored data is cleared but the running activities are left as they
                // are.
                if (resetWithRestart) {
                    ActivityNavigator.instance
                        .restartWithoutData()
                }
            }
            .u()
    }

    override fun applyDiff(updateDecision: DiffUpdate): b_2 {
        val diff = updateDecision.diff
        return y_2.v(diff)
            .A(e40.a_2.a())
            .j {
                // Without a server info model the diff is not stored, yet still reaches
                // ActivityNavigator.
                currentInstance?.let {
                    RealmEntityRepository(it).saveCompareResult(diff)
                }
            }
            .j(ActivityNavigator.instance::applyDiff)
            .u()
    }
}
