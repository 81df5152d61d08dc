package app.entity

/** Whether the flag list holds [flag] (flags match exactly). */
fun List<String>.hasFlag(flag: String): Boolean = contains(flag)
