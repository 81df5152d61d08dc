package app.loader

import generator.Generator

/**
 * Loads a list's entities on request.
 */
typealias DataLoader = Generator<Unit>
