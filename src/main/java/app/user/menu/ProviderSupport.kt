package app.user.menu

import app.favorites.FavoritesListEntity
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor

// The names the option providers call existing members by.

/** Whether the current user has a role that may verify other users. */
internal fun AccessInteractor.canVerifyUsers(): Boolean = hasVerifyAccessRole()

/** The action that opens the bookmarks list. */
internal fun FavoritesListEntity.Companion.create() = loadFavoriteConfig()

/** Voting in a contest opens its polls. */
internal fun contest.ContestDetailView.onVoteClick() = showLoader()

/** One parameter of an entity, to be written. */
internal class EntityParam(private val entity: app.entity5.Entity, private val key: String) {
    /** Dates are stored as epoch seconds, as the entity readers expect. */
    fun setDateTime(value: org.joda.time.DateTime) = entity.putValue(key, value.millis / 1000)
}

internal fun app.entity5.Entity.param(key: String) = EntityParam(this, key)

/** The pager factory of broadcast screens (its companion). */
internal val app.chatchannel.TranslationPagerAdapter.Companion.factory get() = this

/** Broadcasts whose questions already have their own tab in the pager get no menu entry for them. */
internal fun app.chatchannel.TranslationPagerAdapter.Companion.isExcluded(broadcast: app.booking.Broadcast): Boolean =
    shouldShowQuestions(broadcast)
