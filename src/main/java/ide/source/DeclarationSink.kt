/*
 * Receives declarations found in source files, each reported with its path, position, enclosing
 * scope name and scope kind.
 */
package ide.source

import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface DeclarationSink {
    val isEnabled: Boolean

    fun reportDeclaration(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String)

    object NoOp: DeclarationSink {
        override val isEnabled: Boolean         = false

        // Ignores every argument, so reports sent to NoOp have no effect.
        override fun reportDeclaration(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String) { }
    }
}
