/*
 * Keeps the current news, which can be replaced, and reads the enabled flag from NewsStatus anew
 * on each access.
 */
package newsheader

import news.News
import newsstatus.NewsStatus

/**
 * [НОВОСТЬ-КОМПОНЕНТ] holder
 */
class NewsHolder(private val initialNews: News?) {
    var news: News? = initialNews

    val isEnabled: Boolean
        get() = NewsStatus.isEnabled
}
