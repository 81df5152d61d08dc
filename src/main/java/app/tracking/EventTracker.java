package app.tracking;

import org.matomo.sdk.QueryParams;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/**
 * Builds analytics events on top of one shared TrackMe held by this instance; every event starts from
 * it in build().
 */
public class EventTracker {

        private static final String TAG = org.matomo.sdk.Matomo.tag(EventTracker.class);

        protected final TrackMe tracker;

        private EventTracker() {
            this(null);
        }

        public static EventTracker create() {
            return new EventTracker();
        }

        private EventTracker(TrackMe wrappedTracker) {
            // A null argument falls back to a new TrackMe, so tracker is never null. create() always
            // takes this path.
            this.tracker = wrappedTracker == null ? new TrackMe() : wrappedTracker;
        }

        public static class EventBuilder extends EventBase {
            private Float eventValue;
            private String urlPath;
            private String eventName;
            private final String category;
            private final String action;

            EventBuilder(EventTracker tracker, String category, String action) {
                super(tracker);
                this.category = category;
                this.action = action;
            }

            @Override
            public TrackMe build() {
                // A new TrackMe is made on every call from the shared base, so build() and send() can
                // run repeatedly. Null path, name, category or action values are still passed to
                // d.
                final TrackMe tracker = new TrackMe(baseTracker())
                    .set(QueryParams.URL_PATH, urlPath)
                    .set(QueryParams.EVENT_CATEGORY, category)
                    .set(QueryParams.EVENT_ACTION, action)
                    .set(QueryParams.EVENT_NAME, eventName);
                // The event value is only written when one was set; a null Float is skipped rather
                // than passed to c.
                if (eventValue != null) {
                    tracker.set(QueryParams.EVENT_VALUE, eventValue);
                }
                return tracker;
            }
            public EventBuilder setEventName(String eventName) {
                this.eventName = eventName;
                return this;
            }

            /** The event name, under the name the page trackers set it by. */
            public EventBuilder label(String label) {
                return setEventName(label);
            }

            public void sendTo(Tracker gaTracker) {
                send(gaTracker);
            }
        }

        abstract static class EventBase {
            private final EventTracker owner;

            EventBase(EventTracker tracker) {
                this.owner = tracker;
            }

            TrackMe baseTracker() {
                return owner.tracker;
            }

            /**
             * Each send calls build() again, so a setter called between sends changes the next
             * hit.
             */
            public void send(Tracker gaTracker) {
                final TrackMe tracker = build();
                gaTracker.track(tracker);
            }

            public abstract TrackMe build();
        }

        /**
         * Category and action are fixed here; only the event name can be changed afterwards.
         */
        public EventBuilder event(String category, String action) {
            return new EventBuilder(this, category, action);
        }
    }
