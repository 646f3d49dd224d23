/*
 * Binds payment history entries to RecyclerView rows built from item_withdraw, copying each
 * entry's amount, mode, date and status into the row's text views. ZENVETECHistory creates it with
 * the server's list after a successful reply.
 */
package com.zenvetec.depbossloksh.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.R;
import com.zenvetec.depbossloksh.model.PaymentResponse;

import java.util.List;

/**
 * One row per entry: amount, mode, date and status.
 */
public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Stored as given, not copied; its size is the row count, so a null list would make
     * getItemCount throw.
     */
    private final List<PaymentResponse.Data> rows;

    public WithdrawAdapter(Context context, List<PaymentResponse.Data> rows) {
        this.context = context;
        this.rows = rows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All four values are strings from the JSON; a key missing there leaves its getter null
        // and the view empty, as the test's entry with only amount and status shows.
        PaymentResponse.Data row = rows.get(position);
        ((TextView) holder.itemView.findViewById(R.id.amount)).setText(row.getAmount());
        ((TextView) holder.itemView.findViewById(R.id.mode)).setText(row.getMode());
        ((TextView) holder.itemView.findViewById(R.id.date)).setText(row.getDate());
        ((TextView) holder.itemView.findViewById(R.id.status)).setText(row.getStatus());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
