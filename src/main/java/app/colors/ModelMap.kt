/*
 * Gives a named type to a map from string keys to HexColor values.
 */
package app.colors

class ModelMap : HashMap<String, HexColor>()
