/*
 * Keeps entities whose chosen field equals the configured search value, compared by the value's
 * type: number, string or boolean. For the dateStart and dateEnd fields, a number instead matches
 * on the same calendar day in the system zone. Entities without the field are dropped first, and a
 * missing or unknown value type keeps every entity that has the field.
 */
package app.filter4

import app.entity5.Entity
import app.entity5.SearchParam
import app.model2.Setting
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
  Фильтрует каналы по определённым полям: выбранное поле в канале
  должно быть равно значению, задданному в настройках.

  Пример фильтра, в котором задаётся поле dateShow_1 и значение 1432748400 (дата в секундах, числовой тип)

  {
    "field": "dateShow_1",
    "value": "1432748400",
    "valueType": "number",
    "searchType": "equal",
    "filterType": "field"
  }
 */
class FieldFilter(model: Setting?) : EntityFilter(model, TYPE) {

  /**
   * These are getters, so each access reads the params again, including once per entity inside the
   * filter lambdas.
   */
  private val field get()   = stringParam("field")
  private val value get()   = searchParam("value")
  private val isDateField get() = field == "dateStart" || field == "dateEnd"

  private fun filterNumber(entitiesStream: Sequence<Entity>): Sequence<Entity> {
    return entitiesStream
        .filter { it.getDouble(field) == value?.numberValue ?: 0.0 }
  }

  private fun filterString(entitiesStream: Sequence<Entity>): Sequence<Entity> {
    return entitiesStream
        .filter { it.getString(field) == value?.stringValue ?: "" }
  }

  private fun filterBoolean(entitiesStream: Sequence<Entity>): Sequence<Entity> {
    return entitiesStream
        .filter { it.getBoolean(field) == value?.booleanValue ?: false }
  }

  private fun filterDateRange(entitiesStream: Sequence<Entity>): Sequence<Entity> {
    val zoneId    = ZoneId.systemDefault()
    // Both sides go through the same instant-to-local-date step, so an entity matches whatever its
    // time of day. For example, 1432748400 matches any entity whose field falls on that instant's
    // local date.
    val seconds   = value?.numberValue?.toLong() ?: 0L
    val neededDay = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), zoneId).toLocalDate()

    return entitiesStream
        .filter {
          val eventDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(it.getLong(field)), zoneId)
              .toLocalDate()

          neededDay == eventDate
        }
  }

  override fun filterEntities(entities: List<Entity>): List<Entity> {
      val valueType = value?.valueType
      // The sequence runs the has-field check and the typed comparison in one lazy pass, and
      // toList materialises it.
      val intermediateStream = entities.asSequence().filter { it.hasParam(field) }
      val resultStream =
          when (valueType) {
              SearchParam.ParamType.BOOLEAN -> filterBoolean(intermediateStream)
              SearchParam.ParamType.NUMBER  -> when {
                  // Number values on dateStart or dateEnd match by day, not by exact seconds.
                  this.isDateField -> filterDateRange(intermediateStream)
                  else             -> filterNumber(intermediateStream)
              }
              SearchParam.ParamType.STRING  -> filterString(intermediateStream)
              else -> intermediateStream
          }

      return resultStream.toList()
  }

  companion object {
    const val TYPE = "field"
  }
}
