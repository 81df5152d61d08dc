/*
 * Runs a channel update for the edit mode. The button is enabled only when the current model has a
 * title and differs, by equals, from the original model. The action sends the current model under
 * its id and parses the returned data into a channel entity. On the main thread it rebuilds the
 * original model from that entity, then shows a confirmation dialog. If the user changes a title
 * from A to B, the original keeps A and the button is enabled. After the save, the original is
 * rebuilt from the response, so a later refreshEnabled disables the button when that rebuilt model
 * equals the current one.
 */
package app.channel2

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.channel.mode.ChannelUpdateMode
import app.channel.workshop.ChannelWorkshopModel
import app.channel3.ChannelCreateRequest
import app.dialog3.DialogBuilder
import app.entity5.EntityObject
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.res.AppResources
import app.res.ColorIds
import app.res.StringResources
import io.reactivex.Completable
import com.google.gson.JsonObject

class UpdateChannelButton(private val mode: ChannelUpdateMode) : ActionButton(mode) {

  override fun action(): Completable {
    val model = mode.currentModel
    val channelRequest = ChannelCreateRequest.from(model)
    val id = model.id
    return ApiManager.current()
      .updateChannel(id, channelRequest)
      .map { it.data }
      .map { toEntity(it) }
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnSuccess { onSaved(it) }
      .ignoreElement()
  }

  override fun backgroundColor(ctx: Context): ColorStateList? {
    return ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)
  }

  override fun label(ctx: Context): String {
    return ctx.getString(StringResources.channel_workshop_update_btn_title)
  }

  override fun shouldEnable(): Boolean {
    val original = mode.originalModel
    val current = mode.currentModel
    return current.hasTitle() && original != current
  }

  private fun toEntity(data: JsonObject): EntityObject {
    return EntityObject(
      RealmEntityRepository.current()
        .parseEntityOutside("channel", data)
    )
  }

  private fun onSaved(entity: EntityObject) {
    val channelWorkshopModel = ChannelWorkshopModel
      .fromChannel(entity)
      ?: ChannelWorkshopModel.createEmpty()
    // The original is stored before the dialog, so later enable checks compare against the saved
    // state.
    mode.setOriginalModel(channelWorkshopModel)
    DialogBuilder()
      .setIcon(AppResources.ic_done)
      .setIconTint(android.R.color.white)
      .setBackground(AppResources.white_circle)
      .setIconBackgroundTint(ColorIds.saas_blue)
      .setTitle(StringResources.channel_updated_title)
      .create()
      .show(screen)
  }
}
