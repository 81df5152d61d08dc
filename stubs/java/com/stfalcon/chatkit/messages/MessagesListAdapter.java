// Stand-in for ChatKit's MessagesListAdapter (com.stfalcon.chatkit.messages), not served here: a list
// of messages, newest first, with a date header before each day's messages.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder<?>> {
    protected final List<Wrapper<?>> items = new ArrayList<>();
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders != null ? holders : new MessageHolders();
        this.imageLoader = imageLoader;
    }

    public class Wrapper<DATA> {
        public DATA item;
        public boolean isSelected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    /** Adds a message at the start (the bottom of a reversed list), with a date header when the day changes. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean isNewDay = items.isEmpty() || !(items.get(0).item instanceof IMessage)
                || !DateFormatter.isSameDay(message.getCreatedAt(), ((IMessage) items.get(0).item).getCreatedAt());
        if (isNewDay) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, isNewDay ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages at the end, each day's messages followed by their date header. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        List<MESSAGE> ordered = new ArrayList<>(messages);
        if (reverse) java.util.Collections.reverse(ordered);
        int oldSize = items.size();
        if (!items.isEmpty() && items.get(items.size() - 1).item instanceof Date) {
            Date last = (Date) items.get(items.size() - 1).item;
            if (DateFormatter.isSameDay(last, ordered.get(0).getCreatedAt())) {
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
                oldSize--;
            }
        }
        for (int i = 0; i < ordered.size(); i++) {
            MESSAGE message = ordered.get(i);
            items.add(new Wrapper<>(message));
            boolean lastOfDay = i == ordered.size() - 1
                    || !DateFormatter.isSameDay(message.getCreatedAt(), ordered.get(i + 1).getCreatedAt());
            if (lastOfDay) items.add(new Wrapper<>(message.getCreatedAt()));
        }
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /** Replaces the message with this id; returns whether it was there. */
    public boolean update(String oldId, MESSAGE newMessage) {
        int position = positionOf(oldId);
        if (position < 0) return false;
        items.set(position, new Wrapper<>(newMessage));
        notifyItemChanged(position);
        return true;
    }

    public boolean update(MESSAGE message) {
        return update(message.getId(), message);
    }

    private int positionOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && ((IMessage) item).getId().equals(id)) return i;
        }
        return -1;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public ViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.create(parent, viewType);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(ViewHolder<?> holder, int position) {
        ((ViewHolder) holder).onBind(items.get(position).item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
