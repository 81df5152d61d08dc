package items

import androidx.annotation.DrawableRes
import app.label.LabelItem

/** A row that shows an icon with a text (the "add video set" row). */
class IconTextItem(@DrawableRes val icon: Int, val text: String) : LabelItem
