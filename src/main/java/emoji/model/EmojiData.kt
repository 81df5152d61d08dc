package emoji.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * [EmojiData] describes a single emoji and can be passed through a [Parcel].
 *
 * @param emojiTag the tag that identifies this emoji.
 * @param pictureUri [Uri] pointing to the picture of the emoji itself.
 */
data class EmojiData(
  val emojiTag: String,
  val type: String?,
  val weight: Int,
  val pictureUri: Uri
) : Parcelable {

  /**
   * No file descriptors are written, so there are no content flags.
   */
  override fun describeContents(): Int = 0

  /**
   * The write order must match the read order in createFromParcel; swapping the two strings would
   * silently exchange emojiTag and type.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(emojiTag)
    out.writeString(type)
    out.writeInt(weight)
    out.writeParcelable(pictureUri, flags)
  }

  private class EmojiDataCreator : Parcelable.Creator<EmojiData> {
    override fun createFromParcel(parcel: Parcel): EmojiData {
      // Reads the four fields in exactly the order writeToParcel wrote them.
      return EmojiData(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(EmojiData::class.java.classLoader)
      )
    }

    override fun newArray(size: Int): Array<out EmojiData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EmojiData> = EmojiDataCreator()
  }
}
