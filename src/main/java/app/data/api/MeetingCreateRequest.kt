package app.data.api

import ez.c_2

/**
 * Place and category may be null; the order of start and end is not checked here.
 */
data class MeetingCreateRequest(
    @c_2("name")
    val name: String,
    @c_2("info")
    val info: String,
    @c_2("place")
    val place: Int?,
    @c_2("participants")
    val participants: List<Int>,
    @c_2("dateStart")
    val dateStart: Long,
    @c_2("dateEnd")
    val dateEnd: Long,
    @c_2("meetingCategory")
    val meetingCategory: String?
)
