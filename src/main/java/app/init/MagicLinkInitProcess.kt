/*
 * Starts the app from a magic-link payload and then signs in with it. Without a SaaS store it
 * initializes a ProjectInitWorkflow built from the stored server info, then authorizes against
 * that instance. With a store it runs the SaaS init, and authorizes only when the selected
 * instance matches the link or the link names no instance. The workflow's image listeners are
 * handed to the nested ProjectInitWorkflow so its downloads reach this workflow's subscribers.
 */
package app.init

import app.launch.MagickLinkData
import app.nullsafety.isNull
import app.request2.AuthRequest
import app.session.AuthManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance
import zalvero.instance.SaasInstance
import io.reactivex.Completable

class MagicLinkInitProcess(
  private val magicLinkData: MagickLinkData
) : InitWorkflow() {

  companion object {
    fun create(magicLinkData: MagickLinkData?): MagicLinkInitProcess? {
      // Returns null without a link, so createInitProcess falls through to the event workflow.
      return magicLinkData?.let { MagicLinkInitProcess(it) }
    }
  }

  private fun authorizeWithMagicLink(
    instance: ZalveroInstance,
    magicLinkData: MagickLinkData
  ): Completable {
    return AuthManager(instance)
        .authorize(AuthRequest.fromMagicLink(magicLinkData))
  }

  private fun initZalveroWithMagicLink(magicLinkData: MagickLinkData): Completable {

    val zalveroInstance =
      ZalveroServerInfoStorage.getServerInfoModel()

    val zalveroInitProcess = ProjectInitWorkflow(zalveroInstance)
    zalveroInitProcess.setImageDownloadListeners(imageDownloadListeners)

    return zalveroInitProcess.init()
        .andThen(
            authorizeWithMagicLink(
                zalveroInstance,
                magicLinkData
            )
        )
  }

  /**
   * Without a SaaS store, a plain Zalvero init always precedes authorization. With a store,
   * authorization happens only when the selected instance fits the link; otherwise only initSaas
   * runs.
   */
  override fun init(): Completable {

    val saasInstance = SaasInstance.provideStore()

    var completable: Completable
    if (saasInstance == null) {

      completable = initZalveroWithMagicLink(magicLinkData)
    } else {

      // The default result when no selected instance fits: SaaS init runs but the link is never
      // used to authorize.
      completable = SaasInitProcess.initSaas(saasInstance)
      val currentZalveroInstance = saasInstance.curInstance()

      if (currentZalveroInstance != null) {

        val thereIsOneInstance =
          currentZalveroInstance.info().name == magicLinkData.instance

        // the instance field is optional on the backend, so a link without it fits too
        val onInstanceNameOption =
          magicLinkData.instance.isNull()

        if (thereIsOneInstance || onInstanceNameOption) {

          // Replaces the initSaas result, so on this path the saas.json step is skipped and only
          // the selected instance is initialized before authorizing.
          completable = SaasInitProcess.initSaasWithSelected(
              saasInstance,
              currentZalveroInstance,
              imageDownloadListeners
          )
              .andThen(
                  authorizeWithMagicLink(
                      currentZalveroInstance,
                      magicLinkData
                  )
              )
        }
      }
    }
    return completable
  }
}
