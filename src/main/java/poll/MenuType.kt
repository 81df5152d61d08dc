/*
 * Menu kinds, read from JSON by serialized name or from text by parse.
 */
package poll

import com.google.gson.annotations.SerializedName

enum class MenuType {
    @SerializedName("hamburger") HAMBURGER,
    @SerializedName("tab_bar") TAB_BAR,
    @SerializedName("no_menu") NO_MENU,
    @SerializedName("one") ONE;

    companion object {
        /**
         * Case-insensitive match on the constant name, so "tab_bar" gives TAB_BAR and unknown text
         * gives HAMBURGER.
         */
        fun parse(name: String): MenuType {
            return values().firstOrNull { it.toString().equals(name, true) }
                ?: HAMBURGER
        }
    }
}
