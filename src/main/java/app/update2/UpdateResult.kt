/*
 * Sealed result of an update check, matched exhaustively by SaasUpdateResolver.
 */
package app.update2

sealed class UpdateResult
