package app.data

import ez.c_2

enum class BroadcastStatus(private val jsonName: String){
    @c_2("planned")
    PLANNED("planned"),

    @c_2("is_live")
    IS_LIVE("is_live"),

    @c_2("finished")
    FINISHED("finished"),

    @c_2("paused")
    PAUSED("paused");

    /**
     * Prints the jsonName string, e.g. IS_LIVE prints "is_live", not the constant name.
     */
    override fun toString() = jsonName
}
