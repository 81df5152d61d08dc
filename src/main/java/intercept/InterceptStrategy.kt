/*
 * Lets each interception strategy wrap its replacement actions into a bundle.
 */
package intercept

import app.entity5.ActionObject

interface InterceptStrategy {
    fun interceptWith(vararg actions: ActionObject) = ActionBundle(actions.asList())
}
