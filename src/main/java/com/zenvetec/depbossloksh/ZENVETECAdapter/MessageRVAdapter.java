/*
 * Shows chat messages in a RecyclerView, choosing a user or bot row layout for each message and
 * putting its text in that row's message view. The layout resource id serves as the view type, so
 * getItemViewType picks the layout and onCreateViewHolder simply inflates the id it receives.
 */
package com.zenvetec.depbossloksh.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.R;
import com.zenvetec.depbossloksh.model.MessageModel;

import java.util.ArrayList;

/**
 * Chat rows: messages whose sender is "user" in the user row layout, all others in the bot row
 * layout.
 */
public class MessageRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<MessageModel> messages;
    private final Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "user" picks the user layout; a null sender or "User" gets the bot
        // layout, and calling equals on the literal avoids dereferencing a null sender.
        return "user".equals(messages.get(position).getSender()) ? R.layout.item_user_msg : R.layout.item_bot_msg;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always a layout id from getItemViewType, so any other view type returned
        // there would fail to inflate.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.message)).setText(messages.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
