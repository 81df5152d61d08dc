/*
 * Leaderboard row that shows place, score, user name and avatar for one entry and opens the user's
 * profile on click.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.TextGroupBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.json.AvatarImages
import app.profile3.LeaderboardEntry
import app.profile3.Profile
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder

class LeaderListItem(
  obj: EntryObject<*, *>,
  parent: BaseComponent?
) : BaseListItem(obj, parent) {
  private val helper = LeaderboardEntry(entity)
  /**
   * May be null. The name is then set to null and createAction returns null, so a click dispatches
   * nothing.
   */
  private val leader: Profile? = helper.user

  override fun bindData(
    ctx: Context,
    parentHolder: BaseViewHolder,
    bundle: Bundle?,
    highlight: Boolean
  ) {
    super.bindData(ctx, parentHolder, bundle, highlight)
    val binding = parentHolder.typedBinding as TextGroupBinding
    // Place and score are shown as their plain toString text.
    binding.place.text = helper.place.toString()
    binding.score.text = helper.score.toString()
    binding.name.text = leader?.displayName
    // The avatar is requested with the same profile, which may be null.
    AvatarImages.loadUserAvatar(ctx, leader).into(binding.avatar)
  }

  override fun createAction(): ActionObject? {
    return leader?.let { ActionFactory.userProfileAction(it.entity) }
  }

  override fun createItemView(context: Context, parent: ViewGroup?): View {
    return LayoutInflater.from(context).inflate(LayoutIds.component_leader_list_item, parent, false)
  }
}
