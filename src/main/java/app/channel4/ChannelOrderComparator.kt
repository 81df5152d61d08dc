package app.channel4

import app.post.Channel
import java.util.Comparator

/**
 * Определяет способ упорядочивания списка каналов.
 * Каналы без сообщений идут первыми и упорядочиваются по order,
 * каналы с сообщениями упорядочиваются по дате первого сообщения в списке.
 */
class ChannelOrderComparator : Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        val p1 = o1.posts.firstOrNull()
        val p2 = o2.posts.firstOrNull()
        // Channels without posts come before those with posts; among empty ones lower order goes
        // first, e.g. 2 before 5.
        return if (p1 == null && p2 == null) {
            o1.order - o2.order
        } else if (p1 != null && p2 != null) {
            p1.createdAt.compareTo(p2.createdAt)
        } else if (p1 == null) {
            -1
        } else {
            1
        }
    }
}
