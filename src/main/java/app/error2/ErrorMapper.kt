/*
 * Contract for turning an integer error code and its throwable into a ModelException, or null.
 */
package app.error2

import biz.i20.fire_android.base.exception.ModelException

interface ErrorMapper {
    fun toModelException(errorCode: Int, throwable: Throwable): ModelException?
}
