/*
 * Holds the text shown for each star count of a rating, either deserialized with Gson or built
 * from the app's string resources by fromResources. getLabelForStars maps a star count to one of
 * the five labels.
 */
package model

import android.content.Context
import app.R
import com.google.gson.annotations.SerializedName

class RatingLabels(
	@SerializedName("oneStar")
	val oneStar: String = "",
	@SerializedName("twoStars")
	val twoStars: String = "",
	@SerializedName("threeStars")
	val threeStars: String = "",
	@SerializedName("fourStars")
	val fourStars: String = "",
	@SerializedName("fiveStars")
	val fiveStars: String = ""
) {

	companion object {

		/**
		 * The arguments are positional, so the resources must stay in order from one to five stars
		 * to match the constructor.
		 */
		fun fromResources(ctx: Context) = RatingLabels(
			ctx.getString(R.string.rating_1_stars),
			ctx.getString(R.string.rating_2_stars),
			ctx.getString(R.string.rating_3_stars),
			ctx.getString(R.string.rating_4_stars),
			ctx.getString(R.string.rating_5_stars)
		)
	}

	/**
	 * Counts outside 1 to 5, such as 0 or 6, give null rather than a label, so callers must handle
	 * the null.
	 */
	fun getLabelForStars(stars: Int): String? = when (stars) {
		1 -> oneStar
		2 -> twoStars
		3 -> threeStars
		4 -> fourStars
		5 -> fiveStars
		else -> null
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RatingLabels) return false
		if (oneStar != other.oneStar) return false
		if (twoStars != other.twoStars) return false
		if (threeStars != other.threeStars) return false
		if (fourStars != other.fourStars) return false
		if (fiveStars != other.fiveStars) return false

		return true
	}

	override fun hashCode(): Int {
		var result = oneStar.hashCode()
		result = 31 * result + twoStars.hashCode()
		result = 31 * result + threeStars.hashCode()
		result = 31 * result + fourStars.hashCode()
		result = 31 * result + fiveStars.hashCode()
		return result
	}

	override fun toString(): String {
		return "RatingLabels(oneStar=$oneStar, twoStars=$twoStars, threeStars=$threeStars, fourStars=$fourStars, fiveStars=$fiveStars)"
	}
}
