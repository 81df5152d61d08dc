/*
 * Holds the news a presenter renders; it stays null until a News is assigned.
 */
package app.wellevik

import model.News

class NewsHolder(initialNews: News?) {
    var news = initialNews
}
