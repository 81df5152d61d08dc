package biz.i20.campuzcore.ng.engine.component.pushworkshop

import app.caldarix.PushWorkshopComponent
import app.session.UserManager

/**
 * Mode, push id and user id are read when the exception is constructed.
 */
class WorkshopIllegalStatePushException(pushWorkshopComponent: PushWorkshopComponent): IllegalStateException("Initial push cannot be null if mode is MODE_DUPLICATE." +
		" Mode = ${pushWorkshopComponent.mode}" +
		", pushId = ${pushWorkshopComponent.pushId()}" +
		", userId = ${UserManager.instance().userId}")

/**
 * The id of the component's push; null while the push is still being created (the exception is
 * thrown from its creation).
 */
@Suppress("USELESS_CAST")
private fun PushWorkshopComponent.pushId(): Int? = (push as push3.PushDetailed?)?.id
