/*
 * Holds a titled, coloured indicator that marks content from a server other than the current one.
 * The factory builds it from the stored server list. Equality and hashing are by value over all
 * three fields.
 */
package app.listing

import app.res.ColorIds
import biz.i20.campuzcore.saas.SaasServerInfoStorage

class ListInstanceIndicatorVm(val title: String,
                              val textColor: Int,
                              val bgColor: Int) {


    companion object IndicatorFactory {
        /** The indicator for [envId], as [findForEnvId] finds it. */
        fun create(envId: Int?): ListInstanceIndicatorVm? = findForEnvId(envId)

        fun findForEnvId(envId: Int?): ListInstanceIndicatorVm? {
            val server = SaasServerInfoStorage.getServers().find { s -> s.id == envId }
            // An indicator appears only when envId differs from the current server's id. For
            // example, with current id 3, envId 5 gives server 5's name and envId 3 gives null. An
            // unknown envId gives an empty title.
            return if (SaasServerInfoStorage.getCurrentServer()?.id != envId) ListInstanceIndicatorVm(
                    server?.name ?: "",
                    ColorIds.text_light_primary,
                    ColorIds.hash_tag) else null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListInstanceIndicatorVm) return false

        if (title != other.title) return false
        if (textColor != other.textColor) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + textColor
        result = 31 * result + bgColor
        return result
    }

    override fun toString(): String {
        return "ListInstanceIndicatorVm(title=$title, textColor=$textColor, bgColor=$bgColor)"
    }


}
