package app.news

// The news wrapper (news.News) under the names the news list and comments use.

typealias NewsEntity = news.News

typealias NewsWrapper = news.News

/** The news list (the list factory's name for it). */
typealias NewsListComponent = NewsFragment
