/*
 * Serializable line and column pair; invalid holds -1 for both.
 */
package ide.source

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        val invalid = Position(-1, -1)
    }
}
