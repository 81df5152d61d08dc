/*
 * Holds the mutable image entity list that the slider presenter reads.
 */
package app.imageslider

import app.entity5.Entity

class AssetImageStore {
    var images: List<Entity>? = null

    constructor(initialImageEntities: List<Entity>?) {
        this.images = initialImageEntities
    }
}
