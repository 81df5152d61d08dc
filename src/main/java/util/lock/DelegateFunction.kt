package util.lock

/**
 * A value computed on first invocation; later invocations return the same value.
 */
interface DelegateFunction<T> : () -> T
