package slider

/** A thumb of a range bar; x is the horizontal position of its centre, in pixels. */
class Thumb(var x: Float)
