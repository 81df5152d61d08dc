package model

// Models that stand in the tree under other names, as the callers importing them from here name them.

/** A comment (label) of the fire timeline with its author's avatar. */
typealias UserComment = emoji.model.UserLabelInfo

/** A phone number of a place or contact. */
typealias PhoneNumber = app.booking.PhoneNumber

/** The entity wrapper every list and screen works with. */
typealias Entity = app.entity5.Entity

/** The act of a broadcast. */
typealias ActInfo = app.model3.Act

/** The counters (comments, progress) of an entity. */
typealias FeedbackEntity = app.comment4.FeedbackEntity

/** The state of a poll. */
typealias PollInfo = poll.PollInfo

/** A news entity. */
typealias News = news.News

/** A place of the geo map. */
typealias Place = geo.Place

typealias PlaceEvent = place.PlaceEvent

// Responses of the API calls, as the API client names them.

typealias ActiveBroadcasts = app.data.ActiveBroadcastsResponse

typealias ActiveEvents = app.data.EventIdsResponse

typealias AssetUploadResponse = app.data.AssetResponse

typealias Banners = app.data.BannerConfig

/** The discussion (thread) with a companion. */
typealias Discussion = app.data.ThreadResponse

typealias DiscussionCreateResponse = app.data.DiscussionResponse

typealias EventStatistics = app.data.StatsResponse

typealias EventStatus = app.data.StatusResponse

/** The points transaction of a purchase. */
typealias PointsUpdateResponse = app.data.TransactionResponse

typealias Polls = app.data.PollInfoResponse

typealias PollsAndQuizzes = app.data.PollsAndQuizzesResponse

typealias Rating = app.data.RatingStats

typealias TotalPoints = app.data.LeaderboardResponse

/** The access settings of a function (its machine name and who may use it). */
typealias ZalveroFunction = FieldAccess

/** A stored sort order (Realm class "DCSortModel"), with the order that breaks its ties as parent. */
typealias SortModel = app.model2.Profile

/** The data of a SPECIAL_ENTITY_DELETED event: which entity was deleted. */
typealias EntityEventDelete = app.collection.EntityDeleteInfo

/** The data of a SPECIAL_ENTITY_UPDATED event: which entity changed and how. */
typealias EntityEventUpdate = app.collection.EntityChangeInfo

/** A screen component entry, as the list screens take it. */
typealias ScreenModel = app.entity5.Query

/** An entry object (screen component), as the component classes take it. */
typealias ComponentModel<T, R> = app.entity5.EntryObject<T, R>

/** The fire timeline of an act, as the broadcast screen passes it on. */
typealias ActEvent = app.model3.Timeline

/** A poster (article) entity: name, authors, info and its attached media. */
typealias Poster = app.booking.Article
