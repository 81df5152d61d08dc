/*
 * Post message adapter keyed "anonymous" that renders feed posts through PostMessageConfig and
 * default avatars.
 */
package feed.post

import app.channel5.DefaultAvatarLoader
import app.chat.posts.PostMessageAdapter
import app.model.PostItemViewModel

class AnonymousPostsAdapter : PostMessageAdapter<PostItemViewModel>("anonymous", PostMessageConfig(), DefaultAvatarLoader)
