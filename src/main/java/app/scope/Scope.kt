package app.scope

/** A named scope. [DEFAULT] is the scope of whatever names none; scope sets leave it out. */
class Scope(val name: String) {

    override fun toString() = name

    companion object {
        val DEFAULT = Scope("default")
    }
}
