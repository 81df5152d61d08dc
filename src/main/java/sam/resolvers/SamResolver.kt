package sam.resolvers

/** Resolves the SAM-with-receiver form of functional interfaces. */
interface SamResolver
