/*
 * Runs channel creation for the create mode. The button is enabled only while the current model
 * has a title. The action builds a request from the current model and posts it. It parses the
 * response data into a channel entity and, on the main thread, shows a confirmation dialog.
 * Dismissing that dialog launches the default component for the mode's created entity. The
 * Completable finishes once the dialog is shown, not when it is dismissed.
 */
package app.channel2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import app.channel.mode.ChannelCreateMode
import app.channel3.ChannelCreateRequest
import app.dialog3.DialogBuilder
import app.launcher.ActivityLauncher
import app.network2.ApiManager
import app.paging.createDefaultComponent
import app.parse.RealmEntityRepository
import app.res.AppResources
import app.res.ColorIds
import app.res.StringResources
import io.reactivex.Completable
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import app.entity5.EntityObject

class CreateChannelButton(val mode: ChannelCreateMode) : ActionButton(mode) {

  override fun action(): Completable {
    val channelRequest = ChannelCreateRequest.from(mode.currentModel)
    return ApiManager.current()
      .createChannel(channelRequest)
      .map { toEntity(it.data!!) }
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnSuccess { onSaved(it) }
      .ignoreElement()
  }

  override fun backgroundColor(ctx: Context): ColorStateList? {
    return ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)
  }

  override fun label(ctx: Context): String {
    return ctx.getString(StringResources.channel_workshop_create_btn_title)
  }

  override fun shouldEnable(): Boolean {
    // Checked at bind and on each refreshEnabled, so the owner must refresh as the title changes.
    return mode.currentModel.hasTitle()
  }

  private fun toEntity(data: JsonObject): EntityObject {
    return EntityObject(
      RealmEntityRepository.current()
        .parseEntityOutside("channel", data)
    )
  }

  private fun onSaved(entity: EntityObject) {
    DialogBuilder()
      .setIcon(AppResources.ic_done)
      .setIconTint(android.R.color.white)
      .setBackground(AppResources.white_circle)
      .setIconBackgroundTint(ColorIds.saas_blue)
      .setTitle(StringResources.channel_created_title)
      .setOnDismissListener {
        onDismiss(it)
      }
      .create()
      .show(screen)
  }

  private fun onDismiss(di: DialogInterface) {
    ActivityLauncher
      .launch(createDefaultComponent(), mode.createdEntity)
  }
}
