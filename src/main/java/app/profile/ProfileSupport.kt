package app.profile

import android.content.Context
import android.view.ViewGroup
import app.attach.Event
import app.component.EntityComponent
import app.entity5.Entity
import app.entity5.Query
import app.permissions.PermissionChecker
import app.poll.vote.EntityVotePart
import app.profile3.Profile
import app.raltaren.OptionsAdapter
import app.textfield.TextItem
import app.textfield.TextViewHolder
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import model.FormField
import social.links.SocialLinksPresenter
import ui.text.TextStyle
import app.util2.throwErrorsIfExists

// The names the profile screen calls existing members by.

internal fun PermissionChecker.check(functionName: String): Boolean = allowsGlobalFunction(functionName)

internal val FormField.name: String get() = fieldName

internal fun SocialLinksPresenter.setEntity(user: Profile) = bindUser(user)

internal fun SocialLinksPresenter.requestEntityInfo() = refresh()

/** Shows [newEntity]; null becomes a bare entity with the same id and type. */
internal fun EntityComponent.setEntity(newEntity: Entity?) = updateEntity(newEntity)

/** The entity the component was opened with. */
internal fun EntityComponent.requireId2(): Entity = entity

/** Reloads the shown entity from the local store. */
internal fun EntityComponent.refreshEntity() {
    ensureEntity()
}

internal fun OptionsAdapter.bindEntity(entity: Entity) = update(entity)

/** The component type of the query. */
internal fun Query.id(componentType: String) {
    type = componentType
}

internal fun Query.entity(entity: Entity) {
    this.entity = entity
}

internal val AccessInteractor.isLoggedIn: Boolean get() = !isAnonymous()

internal val AccessInteractor.isVerified: Boolean get() = isVerifiedUser()

internal val Event.name: String get() = eventType

internal val Event.data: Any? get() = eventData

/** The vote status text of the entity. */
internal fun EntityVotePart.createTextPart(): TextItem = realmPart

internal fun TextItem.createPart(ctx: Context, parent: ViewGroup?, vararg stylers: TextStyle): TextViewHolder =
    createWithStylers(ctx, parent, *stylers)

/** Gives the user the verified role on the server; completes when the server accepts it. */
internal fun AccessInteractor.verifyUser(user: app.access.AccessUser): io.reactivex.Completable =
    api.verifyUser(user).throwErrorsIfExists().ignoreElement()
