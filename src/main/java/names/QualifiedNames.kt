package names

// Qualified names of classes and packages (kotlin-reflect's own classes).

typealias QualifiedName = kotlin.reflect.jvm.internal.impl.name.FqName

typealias UnsafeQualifiedName = kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
