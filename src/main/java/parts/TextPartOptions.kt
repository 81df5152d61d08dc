package parts

/** The look of an entity screen's vote status text (red, centred, as the other entity screens). */
typealias TextPartOptions = ui.text.RedCenteredTextStyle
