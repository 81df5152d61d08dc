package screens

/**
 * Builds the screens the act navigator opens. The broadcast screen creates it and hands it on;
 * nothing calls it yet, so it has no members.
 */
class ScreenFactory
