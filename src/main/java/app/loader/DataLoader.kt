package app.loader

import app.generator.Generator

/**
 * Loads a list's entities on request.
 */
typealias DataLoader = Generator<Unit>
