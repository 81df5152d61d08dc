/*
 * Builds a vote screen from one "content" region that holds a query for the poll given by
 * "pollId". The section type and id are copied from the screen object into the query.
 */
package app.poll2

import app.entity5.ComponentGroup
import app.entity5.EntityObject
import app.entity5.Query
import app.entity5.Screen
import app.entity5.getBoolean
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class VoteScreenComponent(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {
    init {
        val entity = EntityObject()
        val pollId: Int = obj.getInt("pollId")

        entity.type = "vote"

        val model = Query(entity)
        val content = ComponentGroup("content")

        model.setValue("pollId", pollId)
        // Unless PARAM_OPEN_VOTE is true, the query type is "voteResult"; with it, the type is
        // "vote".
        model.type = if (!obj.getBoolean(
                "PARAM_OPEN_VOTE",
                false))
            "voteResult"
        else "vote"
        model.setValue("PARAM_SECTION_TYPE", obj.getString("PARAM_SECTION_TYPE"))
        model.setValue("PARAM_SECTION_ID", obj.getInt("PARAM_SECTION_ID"))

        // showVoteSuccess is copied only when it is true, so a false flag leaves the value unset.
        if (obj.getBoolean("showVoteSuccess", false)) {
            model.setValue("showVoteSuccess", obj.getBoolean("showVoteSuccess", false))
        }

        content.addComponent(model)
        obj.addRegion(content)
        obj.putValue("name", screen.getString(StringResources.vote_title))
    }
}
