package app.tracking;

import ia0.c_2;
import ia0.d_2;
import ia0.e_2;

/**
 * Builds analytics events on top of one shared d_2 held by this instance; every event starts from
 * it in build().
 */
public class EventTracker {

        private static final String TAG = ia0.b_2.g(EventTracker.class);

        protected final d_2 tracker;

        private EventTracker() {
            this(null);
        }

        public static EventTracker create() {
            return new EventTracker();
        }

        private EventTracker(d_2 wrappedTracker) {
            // A null argument falls back to a new d_2, so tracker is never null. create() always
            // takes this path.
            this.tracker = wrappedTracker == null ? new d_2() : wrappedTracker;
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
            public d_2 build() {
                // A new d_2 is made on every call from the shared base, so build() and send() can
                // run repeatedly. Null path, name, category or action values are still passed to
                // d.
                final d_2 tracker = new d_2(baseTracker())
                    .d(c_2.URL_PATH, urlPath)
                    .d(c_2.EVENT_CATEGORY, category)
                    .d(c_2.EVENT_ACTION, action)
                    .d(c_2.EVENT_NAME, eventName);
                // The event value is only written when one was set; a null Float is skipped rather
                // than passed to c.
                if (eventValue != null) {
                    tracker.c(c_2.EVENT_VALUE, eventValue);
                }
                return tracker;
            }
            public EventBuilder setEventName(String eventName) {
                this.eventName = eventName;
                return this;
            }
        }

        abstract static class EventBase {
            private final EventTracker owner;

            EventBase(EventTracker tracker) {
                this.owner = tracker;
            }

            d_2 baseTracker() {
                return owner.tracker;
            }

            /**
             * Each send calls build() again, so a setter called between sends changes the next
             * hit.
             */
            public void send(e_2 gaTracker) {
                final d_2 tracker = build();
                gaTracker.l(tracker);
            }

            public abstract d_2 build();
        }

        /**
         * Category and action are fixed here; only the event name can be changed afterwards.
         */
        public EventBuilder event(String category, String action) {
            return new EventBuilder(this, category, action);
        }
    }
