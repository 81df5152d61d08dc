package app.model2

/**
 * A stored component: its action and the entity it shows, both optional (the names the component
 * wrappers read and write).
 */
interface Wrapper : SettingsStore {
    var entity: Entity?
    var action: Playlist?
}
