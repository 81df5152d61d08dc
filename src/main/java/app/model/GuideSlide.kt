package app.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.guide.GuideType
import app.session.ImageCache
import app.util.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * One page of a guide: slide number num of the guide type. Its image is the downloaded file
 * named "<prefix><num>" when there is one, else the drawable of that name.
 */
class GuideSlide(val type: GuideType, val num: Int) : Parcelable {

    private val key: String get() = "${type.getSlidePrefix()}$num"

    fun load(ctx: Context): RequestBuilder<Drawable> {
        val file = ImageCache.getCurrent().getFile(key)
        val request = Glide.with(ctx)
        return if (file?.exists() == true) request.load(file) else request.load(ResourceUtils.getResourceId(ctx, key))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(num)
    }

    companion object CREATOR : Parcelable.Creator<GuideSlide> {
        override fun createFromParcel(source: Parcel): GuideSlide =
            GuideSlide(GuideType.valueOf(source.readString()!!), source.readInt())

        override fun newArray(size: Int): Array<GuideSlide?> = arrayOfNulls(size)
    }
}
