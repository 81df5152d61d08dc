package emoji.model

import app.model3.CommentReaction
import go.EmojiProvider
import orientation2.ScreenSettings

class UserLabelInfo(userLabel: CommentReaction, val userAvatarUrl: String?, val isMine:  Boolean,
  val emojiUri: String?) {

  val name: String? = userLabel.comment
  val labelId: Int = userLabel.id
  val label: String? = userLabel.type
  val score: Int = userLabel.profileId
  val rank: Int = userLabel.position
  val timestamp: Long = userLabel.created

  fun hasEmoji(): Boolean {
    // A null, empty or whitespace-only URI counts as no emoji.
    val hasMapEmoji = !emojiUri.isNullOrBlank()

    // With the feature on, a label the provider recognizes is enough even without a URI; with it
    // off, only emojiUri decides.
    return if (ScreenSettings.isFeatureEnabled) {
      /**
       * The emoji is shown if the provider knows the label,
       * or if an emoji URI is set.
       */
      EmojiProvider.findIconByType(label) != null || hasMapEmoji
    } else {
      hasMapEmoji
    }
  }
}
