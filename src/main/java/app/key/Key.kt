package app.key

/**
 * Names a source of entities, e.g. for caching what it loaded. Keys are equal when they name the
 * same source.
 */
interface Key
