/*
 * Carries an init workflow together with the failure it wraps as the cause.
 */
package zalvero.init

import app.init.ProjectInitWorkflow

class ZalveroInitException(
    private val zalveroInitProcess: ProjectInitWorkflow, innerException: Throwable
) : Throwable(innerException)
