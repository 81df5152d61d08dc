/*
 * Holds the display values for one user row, computed ahead of binding: name, job or company text,
 * badge drawables, a prepared portrait request and job topics. The create factory derives every
 * value from a Profile and the list's UserListSettings. The hand-written equals and hashCode let
 * two rows be compared by content.
 */
package app.user.list

import android.graphics.drawable.Drawable
import app.component.BaseComponent
import app.entity5.Entity
import app.json.BadgeUtils
import app.profile3.Profile
import com.bumptech.glide.RequestBuilder

class ListUserVm(
        e: Entity,
        fullName: String,
        professionText: String,
        originalImageField: String,
        badges: List<Drawable>,
        portraitLoad: RequestBuilder<Drawable>,
        topics: String?
) {
    val entity: Entity = e
    val fullName: String = fullName
    val professionText: String = professionText
    val originalImageField: String = originalImageField
    val badges: List<Drawable> = badges
    val portraitLoad: RequestBuilder<Drawable> = portraitLoad
    val topics: String? = topics

    companion object {
        /**
         * Each value comes from environment rules. The profession text shows the company when the
         * settings prefer it, and the verified and auth badges appear only when their label checks
         * pass. Badges are sized to UserListItem.avatarSize, and the portrait request is built for
         * the component's current activity.
         */
        fun create(component: BaseComponent, user: Profile, environment: UserListSettings): ListUserVm {
            val currentActivity = component.currentActivity2
            val fmshEnabled = environment.isFmshEnabled
            val showVerified = environment.shouldShowVerifiedLabel(user)
            val showAuth = environment.shouldShowAuthLabel(user)
            // When the fmsh flag is on, the image field name is oldImageOriginalUrl; otherwise it
            // is imageOriginalUrl.
            return ListUserVm(
                    e = user.entity,
                    fullName = user.displayName,
                    professionText = environment.getJobOrCompany(user),
                    originalImageField = if (fmshEnabled) "oldImageOriginalUrl" else "imageOriginalUrl",
                    badges = BadgeUtils.instance.buildBadges(currentActivity, user, UserListItem.avatarSize, showVerified, showAuth),
                    portraitLoad = environment.loadPortrait(currentActivity, user.entity),
                    topics = environment.getJobDescription(user)
            )
        }
    }

    /**
     * Two models are equal only when all seven fields match. A change to any one of them, such as
     * a new badge list, makes rows compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListUserVm) return false

        if (entity != other.entity) return false
        if (fullName != other.fullName) return false
        if (professionText != other.professionText) return false
        if (originalImageField != other.originalImageField) return false
        if (badges != other.badges) return false
        if (portraitLoad != other.portraitLoad) return false
        if (topics != other.topics) return false

        return true
    }

    /**
     * Combines the same seven fields as equals, with a null topics value counting as 0, so equal
     * models give equal hashes.
     */
    override fun hashCode(): Int {
        var result = entity.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + professionText.hashCode()
        result = 31 * result + originalImageField.hashCode()
        result = 31 * result + badges.hashCode()
        result = 31 * result + portraitLoad.hashCode()
        result = 31 * result + (topics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListUserVm(e=$entity, fullName=$fullName, professionText=$professionText, originalImageField=$originalImageField, badges=$badges, portraitLoad=$portraitLoad, topics=$topics)"
    }


}
