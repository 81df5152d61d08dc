// Stand-in for ChatKit's MessageHolders (com.stfalcon.chatkit.messages), not served here: which holder
// class and layout show a date header and each content type of message, incoming or outgoing.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 130;

    private Class<? extends com.stfalcon.chatkit.commons.ViewHolder<Date>> dateHeaderHolder = DefaultDateHeaderViewHolder.class;
    /**
     * This stub's default header layout is the platform's simple_list_item_1, not ChatKit's own
     * date-header layout, and its header holder shows the date in the first TextView it finds
     * rather than in a view looked up by ChatKit's id.
     */
    private int dateHeaderLayout = android.R.layout.simple_list_item_1;
    private final List<ContentTypeConfig> contentTypes = new ArrayList<>();

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    public MessageHolders setDateHeaderHolder(Class<? extends com.stfalcon.chatkit.commons.ViewHolder<Date>> holder) {
        this.dateHeaderHolder = holder;
        return this;
    }

    public MessageHolders setDateHeaderConfig(Class<? extends com.stfalcon.chatkit.commons.ViewHolder<Date>> holder, int layout) {
        this.dateHeaderHolder = holder;
        this.dateHeaderLayout = layout;
        return this;
    }

    public <TYPE extends IMessage> MessageHolders registerContentType(
            byte type, Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, int outcomingLayout,
            ContentChecker<TYPE> contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        contentTypes.add(new ContentTypeConfig(type, incomingHolder, incomingLayout, outcomingHolder, outcomingLayout, contentChecker));
        return this;
    }

    @SuppressWarnings("unchecked")
    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outcoming = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        for (ContentTypeConfig config : contentTypes) {
            if (((ContentChecker<IMessage>) config.checker).hasContentFor(message, config.type)) {
                return outcoming ? -config.type : config.type;
            }
        }
        // A message that no registered checker claims throws here, whereas ChatKit falls back to
        // its built-in text or image message holders.
        throw new IllegalStateException("No content type registered for message " + message.getId());
    }

    com.stfalcon.chatkit.commons.ViewHolder<?> create(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            return build(parent, dateHeaderLayout, dateHeaderHolder);
        }
        for (ContentTypeConfig config : contentTypes) {
            if (config.type == viewType) return build(parent, config.incomingLayout, config.incomingHolder);
            if (-config.type == viewType) return build(parent, config.outcomingLayout, config.outcomingHolder);
        }
        throw new IllegalStateException("Wrong message view type " + viewType);
    }

    private static com.stfalcon.chatkit.commons.ViewHolder<?> build(ViewGroup parent, int layout, Class<?> holderClass) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            try {
                return (com.stfalcon.chatkit.commons.ViewHolder<?>) holderClass.getDeclaredConstructor(View.class, Object.class).newInstance(view, null);
            } catch (NoSuchMethodException e) {
                java.lang.reflect.Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (com.stfalcon.chatkit.commons.ViewHolder<?>) c.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create holder " + holderClass.getName(), e);
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final Class<?> incomingHolder;
        final int incomingLayout;
        final Class<?> outcomingHolder;
        final int outcomingLayout;
        final ContentChecker<?> checker;

        ContentTypeConfig(byte type, Class<?> incomingHolder, int incomingLayout, Class<?> outcomingHolder,
                          int outcomingLayout, ContentChecker<?> checker) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }

    /** Base of the holders of messages; payload is what the holder was registered with. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends com.stfalcon.chatkit.commons.ViewHolder<MESSAGE> {
        protected Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        @Override
        public void onBind(MESSAGE message) {
        }
    }

    /** Date header: shows the day of the messages below it. */
    public static class DefaultDateHeaderViewHolder extends com.stfalcon.chatkit.commons.ViewHolder<Date> {
        protected String dateFormat = "d MMMM yyyy";
        protected DateFormatter.Formatter dateHeadersFormatter;

        /** The header's text: the item view itself, or its first text child. */
        protected TextView text;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = findText(itemView);
        }

        private static TextView findText(View view) {
            if (view instanceof TextView) return (TextView) view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findText(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                String formatted = dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : null;
                text.setText(formatted != null ? formatted : DateFormatter.format(date, dateFormat));
            }
        }
    }
}
