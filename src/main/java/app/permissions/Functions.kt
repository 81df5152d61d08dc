package app.permissions

/** The user's global functions, as the QR search asks for them. */
object Functions {
    fun hasAccessToFunction(functionName: String): Boolean = PermissionChecker.allowsGlobalFunction(functionName)
}
