package app.catalog

/** A catalog entry in a list: shown like a product (image, name, price, favourite). */
typealias CatalogListItem = app.product2.ProductComponent
