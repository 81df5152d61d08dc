/*
 * Builds display-ready contact data from a Profile and compares instances by value. The name is
 * the non-blank parts of surname then given name, and the phone goes through UserTextFormatter.
 * The icon is chosen from the pair of the user's points and mutual points. equals, hashCode and
 * toString cover all five fields.
 */
package contacts

import app.profile3.Profile
import app.res.AppResources
import app.user.UserTextFormatter

class ListUserContactVm(
    val name: String?,
    val phone: String?,
    val email: String?,
    val comment: String?,
    val image: ContactImage?
)
{
    /*
    * Factory
    * */
    companion object Factory {
        /**
         * For example, surName "Smith" with a blank given name gives "Smith". If both parts are
         * blank, the name is an empty string, not null.
         */
        fun fromUser(user: Profile): ListUserContactVm {

            val formattedUserName = listOf(user.surName, user.getName())
                .filter { !it.isBlank() }
                .joinToString(" ")

            val formattedUserPhone = UserTextFormatter.formatPhone(user.phone)

            return ListUserContactVm(formattedUserName,
                                     formattedUserPhone,
                                     user.email,
                                     user.comment,
                                     ContactImage.findByPoints(user.points, user.mutualPoints))
        }
    }


    /**
     * Only the four pairs built from the values 1 and 2 have an icon, each tied to a drawable
     * resource id.
     */
    enum class ContactImage(val myPoints: Int, val mutualPoints: Int, val resId: Int)
    {
        LIKE_LIKE(2, 2, AppResources.ic_contact_list_item_like),
        LIKE_NEUTRAL(2, 1, AppResources.ic_contact_list_item_like_smile),
        NEUTRAL_LIKE(1, 2, AppResources.ic_contact_list_item_smile_like),
        NEUTRAL_NEUTRAL(1, 1, AppResources.ic_contact_list_item_smile);

        companion object {
            /**
             * This is a linear scan over the entries. For example, (2, 1) returns LIKE_NEUTRAL,
             * while (0, 2) or (3, 3) returns null, and null means the row shows no icon.
             */
            fun findByPoints(points: Int, mutualPoints: Int): ContactImage? {
                values().forEach {
                    if (it.myPoints == points && it.mutualPoints == mutualPoints) return it
                }
                return null
            }
        }
    }



    /*
    * Default methods
    * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListUserContactVm) return false

        if (name != other.name) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (comment != other.comment) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Each null field adds 0, and the fields combine with factor 31 in the order equals compares
     * them, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListUserContactVm(name=$name, phone=$phone, email=$email, comment=$comment, image=$image)"
    }
}
