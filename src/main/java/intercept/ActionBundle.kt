/*
 * Carries the ordered list of actions an interception returns.
 */
package intercept

import app.entity5.ActionObject

class ActionBundle(val actions: List<ActionObject>) {
    constructor(vararg actions: ActionObject) : this(actions.asList())
}
