/*
 * Gives each filter kind a lowercase string that toString returns and fromMachineName matches
 * exactly, so the string serves as both label and lookup key.
 */
package app.filter8

enum class FilterType(private val machineName: String) {
  CHECKBOXES("checkboxes"),
  TIMELINE("timeline"),
  LIST("list"),
  NESTED("nested"),
  BLOCK("block");

  fun getMachineName(): String {
    return machineName
  }

  override fun toString(): String {
    return machineName
  }

  companion object {
    fun fromMachineName(id: String): FilterType? {
      // Returns null for an unknown id or one that differs only in case.
      return values().firstOrNull { filterType ->
        filterType.getMachineName() == id
      }
    }
  }
}
