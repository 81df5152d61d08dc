/*
 * Contract for saving project settings and reporting success. The companion factory builds
 * ProjectInfoParserImpl instances.
 */
package app.parse

import app.config.SettingsResponse
import app.instances.AppInstanceCache

internal interface ProjectInfoParser {

    companion object FACTORY : AppInstanceCache<ProjectInfoParser>(::ProjectInfoParserImpl)

    fun parse(projectInfo: SettingsResponse)
    fun isParsed(): Boolean
    fun clear()
}
