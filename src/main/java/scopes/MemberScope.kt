package scopes

/** The members of a type or package (kotlin-reflect's own interface). */
typealias MemberScope = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
