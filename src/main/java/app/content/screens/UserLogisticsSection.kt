package app.content.screens

/** The logistics section of a profile ("USER_LOGISTICS_SECTION"), shown through its template. */
typealias UserLogisticsSection = TemplatePage
