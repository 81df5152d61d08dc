package app.model2

/**
 * Both properties are non-nullable and writable, so implementers must always hold a value.
 */
interface Wrapper : SettingsStore {
    var detail: Entity
    var playlist: Playlist
}
