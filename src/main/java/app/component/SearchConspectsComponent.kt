package app.component

/** The synopsis search ("search_conspects"): hashtags and a search text, as the hashtag search shows. */
typealias SearchConspectsComponent = SearchByHashtagComponent
