/*
 * A stateless update result that UpdateHandler sends to restart().
 */
package app.update2

object RestartUpdate : UpdateResult()
