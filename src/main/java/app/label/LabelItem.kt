package app.label

/**
 * The model of a row that shows an icon with a label.
 */
interface LabelItem
