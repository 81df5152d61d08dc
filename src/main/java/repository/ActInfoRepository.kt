package repository

/**
 * Where the act navigator finds the act's info. The broadcast screen creates it and hands it on;
 * nothing calls it yet, so it has no members.
 */
class ActInfoRepository
