package app.reflect3

/** The number of arguments the callable takes: one per parameter type. */
fun getArity(callable: Callable<*>): Int = callable.parameterTypes.size
