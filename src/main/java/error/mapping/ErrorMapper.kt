/*
 * Turns a numeric error code and its cause into a ModelException carrying a message resource.
 */
package error.mapping

import android.annotation.SuppressLint
import biz.i20.fire_android.base.exception.ModelException
import res.Strings

class ErrorMapper : app.error2.ErrorMapper {
	// error code to message resource
	@SuppressLint("UseSparseArrays")
	private val codeMap = mapOf(
			-1 to Strings.check_internet,
			3 to Strings.unknown_error,
			-2 to Strings.server_not_responding,
			50514 to Strings.video_is_unavailable

	)


	/**
	 * Codes missing from codeMap fall back to unknown_error; for example 404 yields unknown_error
	 * while the exception still keeps 404 as its code.
	 */
	private fun mapErrorCode(errorCode: Int) = codeMap[errorCode] ?: Strings.unknown_error

	override fun toModelException(errorCode: Int, throwable: Throwable): ModelException {
		val mappedCode = mapErrorCode(errorCode)
		return ModelException(errorCode, mappedCode, throwable)
	}
}
