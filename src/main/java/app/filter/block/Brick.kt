package app.filter.block

/** A tile of a filter block, as the arrangement code names it. */
typealias Brick = app.filter.brick.Brick
