package app.util3

class CyclingIterator<T>(iteratorFactory: () -> Iterator<T>) : MutableIterator<T> {

    private val factory = iteratorFactory

    private var current = factory()

    override fun hasNext(): Boolean = true

    override fun next(): T {
        // Restarts from a fresh iterator when exhausted; an empty one makes next() throw.
        if (!current.hasNext()) current = factory()
        return current.next()
    }

    // Removal is delegated to the iterator currently in use
    override fun remove() {
        (current as MutableIterator<T>).remove()
    }

}
