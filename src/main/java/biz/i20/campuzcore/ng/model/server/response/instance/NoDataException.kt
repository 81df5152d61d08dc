/*
 * Declares an unchecked exception type with no message or cause.
 */
package biz.i20.campuzcore.ng.model.server.response.instance

class NoDataException: RuntimeException()
