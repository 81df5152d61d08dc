/*
 * Pairs a role with a mutable set of user ids and makes the pair Parcelable by hand. writeToParcel
 * writes the role, then the count, then each id, and the creator reads them back in that same
 * order into an insertion-ordered set.
 */
package usergroup

import android.os.Parcel
import android.os.Parcelable
import app.user2.Role

data class UserRelGroup(val role: Role, var users: MutableSet<Int>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(role, flags)
        dest.writeInt(users.size)
        users.forEach { dest.writeInt(it) }
    }

    class UserRelGroupCreator : Parcelable.Creator<UserRelGroup> {

        override fun createFromParcel(source: Parcel): UserRelGroup {
            // A role that was written as null makes the !! throw here.
            val role = source.readParcelable<Role>(UserRelGroup::class.java.classLoader)!!
            val size = source.readInt()
            val users = LinkedHashSet<Int>(size)
            for (i in 0 until size) {
                users.add(source.readInt())
            }
            return UserRelGroup(role, users)
        }

        override fun newArray(size: Int): Array<UserRelGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserRelGroup> = UserRelGroupCreator()
    }
}
