/*
 * Builds JSON requests from RecordWorkshopData and sends them through ApiManager to create or edit
 * a record, parsing each reply into a new Record. submit validates the data, then creates when its
 * id is 0 and edits otherwise. saveWithStatus re-sends the record's data as loaded, together with
 * a status.
 */
package app.records2

import android.content.Context
import app.booking.Reservation as Record
import app.database.repository.EntityCache
import app.entity.EntityObject
import app.entity.hasFlag
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.place2.Venue
import app.res.R
import app.session.UserManager
import app.settings.SettingsManager
import app.user2.Relationship
import app.util.isBeforeNow
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import org.threeten.bp.ZoneOffset

class RecordEditor(private val ctx: Context, private val record: Record) {

  /**
   * Taken once at construction, so saveWithStatus sends the fields as loaded, not any later form
   * edits.
   */
  private val initialVm: RecordWorkshopData = RecordCreatePresenter.fromRecord(record)

  private val api = ApiManager.getInstance()

  private fun buildRecordName(data: RecordWorkshopData): String {
    val placeName = EntityCache().getByTypeAndId("place", data.serviceId)?.let { Venue(it).name }

    // Empty when serviceId has no cached place or the place's name is blank.
    return if (placeName.isNullOrBlank()) "" else ctx.getString(R.string.default_record_name, placeName)
  }

  private fun buildRelationships(data: RecordWorkshopData): List<Relationship> {
    val old = record.entity.relationships.map(Relationship.Companion::fromRelationshipObject)

    val new = listOf(
        Relationship("loyalty", "loyalty", ArrayList(data.loyalties)),
        Relationship("place", "service", arrayListOf(data.serviceId)),
        Relationship("user", "clients", arrayListOf(UserManager.getInstance().userId))
    )

    // Relations from the form are merged into the entity's existing ones, and any relation left
    // without identifiers is dropped.
    return Relationship.mergeRelations(old, new).filter { it.identifiers.isNotEmpty() }
  }

  private fun create(data: RecordWorkshopData): Single<Record> = api
    .createEntity("record", data.toRequest())
    .map { RealmEntityRepository.current().parseEntityOutside("record", it) }
    .map { Record(EntityObject(it)) }

  private fun createOrEdit(data: RecordWorkshopData): Single<Record> =
    if (data.id == 0) create(data) else edit(data)

  private fun edit(data: RecordWorkshopData): Single<Record> = api
    .editEntity("record", record.id, data.toRequest())
    .map { RealmEntityRepository.current().parseEntityOutside("record", it) }
    .map { Record(EntityObject(it)) }

  private fun RecordWorkshopData.toRequest(status: Record.Status? = null): JsonObject {
    // The settings time zone must parse as a ZoneOffset, or this throws.
    val zoneOffset = ZoneOffset.of(SettingsManager.getInstance().timeZone)
    val request = RecordRequest(
        id = id,
        type = "record",
        name = buildRecordName(this),
        info = reason,
        dateStart = dateTime.toEpochSecond(zoneOffset),
        dateEnd = dateTime.toEpochSecond(zoneOffset),
        relationships = buildRelationships(this),
        author = UserManager.getInstance().userId,
        format = "mobile_application",
        recordStatus = status?.machineName
    )
    // A null status leaves recordStatus null, which a default Gson omits from the JSON.
    return Gson().toJsonTree(request) as JsonObject
  }

  private fun validate(data: RecordWorkshopData) {
    // The first failing check throws with a localized message; inside submit this ends the Single
    // with that error before any request is sent.
    when {
      data.reason.isBlank() -> throw RuntimeException(ctx.getString(R.string.fill_record_reason))
      data.serviceId == 0 -> throw RuntimeException(ctx.getString(R.string.service_not_selected))
      isBeforeNow(data.dateTime) -> throw RuntimeException(ctx.getString(R.string.unable_to_take_this_time))
    }
  }

  fun saveWithStatus(status: Record.Status): Single<Record> = api
    .editEntity("record", record.id, initialVm.toRequest(status))
    .map { RealmEntityRepository.current().parseEntityOutside("record", it) }
    .map { Record(EntityObject(it)) }

  fun loadPlaces(): List<Venue> = EntityCache().getAllByType("place")
      .map { Venue(it) }
      .filter { it.features.hasFlag("canUseForMeeting") }

  fun submit(data: RecordWorkshopData):Single<Record> {
    return Single.just(data)
      .doOnSuccess(::validate)
      .flatMap(::createOrEdit)
  }
}
