package user.model

import ez.c_2

enum class UserField(val jsonName: String, val weight: Int) {

    @c_2("image") AVATAR("image", 0),
    @c_2("rolesList") ROLES_LIST("rolesList", 9),
    SMALL_AVATAR("smallImage", 10),
    @c_2("oldImage") OLD_AVATAR("oldImage", 20),
    @c_2("surName") SURNAME("surName", 30),
    @c_2("name") NAME("name", 40),
    @c_2("patronymic") PATRONYMIC("patronymic", 41),
    @c_2("oldSurName") OLD_SURNAME("oldSurName", 50),
    @c_2("fullName") FULLNAME("fullName", 60),
    @c_2("dateOfBirth") BIRTHDAY("dateOfBirth", 70),
    @c_2("email") EMAIL("email", 80),
    @c_2("phone") PHONE("phone", 90),
    @c_2("company") COMPANY("company", 100),
    @c_2("profession") PROFESSION("profession", 110),
    @c_2("city") CITY("city", 120),
    @c_2("info") INFO("info", 130),
    @c_2("userEducation") EDUCATION("userEducation", 140);

    /**
     * String templates and toString() yield the JSON key, not the enum constant name.
     */
    override fun toString(): String = jsonName

    companion object {
        /**
         * Returns null when no jsonName matches. The match is exact and case-sensitive.
         */
        fun fromJsonName(jsonName: String) = values().find { it.jsonName == jsonName }
    }
}
