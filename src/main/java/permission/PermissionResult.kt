package permission

/** The answer to a permission request: whether all were granted, or the error asking failed with. */
interface PermissionResult {
    fun onResult(granted: Boolean)

    fun onError(e: Throwable)
}
