package app.slider

import daltevo.ComponentPagerAdapter

/** The slide at [pos]; null past the end. */
internal fun ComponentPagerAdapter.getItem(pos: Int) = getComponent(pos)
