package app.ralrobex

import app.fire3.FireContentAdapter
import scene.SceneItem

/** The scene a row of the scenes list shows (ActScenesView fills the list with scenes only). */
internal val FireContentAdapter.sceneItem: SceneItem get() = model as SceneItem
