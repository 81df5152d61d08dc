/*
 * Shows a list picker of channels that come from ChannelUpdater, and can leave out notification
 * channels. The companion builds an ActionObject through a chain of function objects.
 * ChannelPickerInit gives it a screen target, and ChannelScreenInit names that screen and adds a
 * "content" region. ChannelRegionInit then finds or creates the "CHANNEL_PICKER" container and
 * applies the two Query initializers, which store IS_SINGLE_PICK and IS_FILTER_NOTIFICATION. The
 * component reads IS_FILTER_NOTIFICATION back from its Query whenever it filters a generated list.
 * Its lifecycle hooks report resume, stop and destroy to ChannelUpdater.
 */
package app.list

import app.R
import app.channel4.ChannelUpdater
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.ActionObject
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.entity5.getBoolean
import app.key.Key
import app.key.StringKey
import app.paging.createComponent
import app.paging.createNamedComponent
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.findOrCreateContainer
import app.paging.getScreenOrAppContext
import app.post.Channel
import io.reactivex.Observable

class ChannelPickerComponent(obj: Query, parent: BaseComponent?) :
		PickerListComponent(obj, parent) {

	/**
	 * Keeps the constructor's Query so filterNotification can read the IS_FILTER_NOTIFICATION flag
	 * each time a list arrives.
	 */
	private val container = obj

	override fun createModelFlow(): GeneratedCollection {
		val generator = object : EntityGenerator {

			fun getKey(): Key = StringKey("channel")

			// Filters the subscriber's channel list, then turns each channel into its entity. An
			// error becomes an empty list, so the collection gets an empty result rather than a
			// failure. take(1) passes on only the first emission and then completes.
			override fun generate(params: Unit): Observable<List<Entity>> =
					ChannelUpdater.registerSubscriber(this@ChannelPickerComponent)
							.map { filterNotification(it) }
							.map { it.map(Channel::entity) }
							.onErrorReturn { emptyList() }
							.take(1L)

			fun isCacheable(): Boolean = true
		}
		return GeneratedCollection.create(this, generator = generator)
	}

	override fun onResume() {
		super.onResume()
		// On resume this component is unregistered from ChannelUpdater.
		ChannelUpdater.unregister(this)
	}

	override fun onStop() {
		super.onStop()
		// On stop the component is added to ChannelUpdater's pending components first, and the
		// current subscription is cancelled after that.
		ChannelUpdater.addPendingComponent(this)
		ChannelUpdater.cancelSubscription()
	}

	override fun onDestroy() {
		super.onDestroy()
		// On destroy the component is taken back out of ChannelUpdater's pending components.
		ChannelUpdater.removePendingComponent(this)
	}

	/**
	 * With the flag set, [notification channel A, channel B] becomes [B]. With the flag unset, the
	 * same list is returned unchanged.
	 */
	private fun filterNotification(channels: List<Channel>): List<Channel> {
		return if (container.getBoolean("IS_FILTER_NOTIFICATION")) {
			channels.filter {
				!it.isChannelType(Channel.ChannelType.NOTIFICATION)
			}
		} else {
			channels
		}
	}

	companion object Factory {

		/** The picker with the default settings (modal, single pick, notification channels kept). */
		fun with(): ActionObject = create()

		/**
		 * "modal" builds the action with createComponent and "next" with createNamedComponent, and
		 * both get the same init chain. Any other string throws IllegalStateException. The
		 * defaults give a modal single-pick picker that keeps notification channels.
		 */
		fun create(
				title: String = "",
				single: Boolean = true,
				navigationType: String = "modal",
				isFilterNotification: Boolean = false
		): ActionObject = when (navigationType) {
			"modal" -> createComponent("CHANNEL_PICKER",
					ChannelPickerInit(
							title,
							SinglePickInit(single),
							FilterNotificationInit(isFilterNotification)))

			"next" -> createNamedComponent("CHANNEL_PICKER",
					ChannelPickerInit(
							title,
							SinglePickInit(single),
							FilterNotificationInit(isFilterNotification)))
			else -> throw IllegalStateException("Picker may be only modal and next. Passed type is = $navigationType.")
		}

		private class ChannelPickerInit(
				private val title: String,
				private val singlePickInit: (Query) -> Unit,
				private val filterNotificationInit: (Query) -> Unit
		) : (ActionObject) -> Unit {

			override fun invoke(p1: ActionObject) {
				p1.setTarget(createScreen(ChannelScreenInit(title, singlePickInit, filterNotificationInit)))
			}

			private class ChannelScreenInit(
					private val name: String,
					private val singlePickInit: (Query) -> Unit,
					private val filterNotificationInit: (Query) -> Unit
			) : (Screen) -> Unit {

				override fun invoke(screen: Screen) {
					// A blank title falls back to the default channels caption
					screen.putValue("name",
							if (name.isNotBlank()) { name } else {
								getScreenOrAppContext().getString(R.string.channels)
							})
					screen.findOrCreateComponentRegion(
							"content",
							ChannelRegionInit(singlePickInit, filterNotificationInit))
				}

				private class ChannelRegionInit(
						private val singlePickInit: (Query) -> Unit,
						private val filterNotificationInit: (Query) -> Unit
				) : (ComponentGroup) -> Unit {

					override fun invoke(region: ComponentGroup) {
						// The two initializers are applied in turn to the "CHANNEL_PICKER"
						// container found or created in the content region.
						val container = region.findOrCreateContainer("CHANNEL_PICKER")
						container.apply(singlePickInit)
						container.apply(filterNotificationInit)
					}
				}
			}
		}

		private class SinglePickInit(private val value: Boolean) : (Query) -> Unit {
			override fun invoke(p1: Query) {
				p1.setValue("IS_SINGLE_PICK", value)
			}
		}

		private class FilterNotificationInit(private val value: Boolean) : (Query) -> Unit {

			override fun invoke(p1: Query) {
				p1.setValue("IS_FILTER_NOTIFICATION", value)
			}
		}
	}
}
