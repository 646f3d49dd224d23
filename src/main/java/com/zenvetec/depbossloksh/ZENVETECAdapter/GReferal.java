/*
 * Turns a list of dashboard games into RecyclerView rows built from item_game, setting each row's
 * name, time and result text from the game at that position.
 */
package com.zenvetec.depbossloksh.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.R;
import com.zenvetec.depbossloksh.model.DashboardResponse;

import java.util.List;

/**
 * One row per game: its name, time and result.
 */
public class GReferal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<DashboardResponse.Game> games;

    /**
     * The list is stored as given, not copied, and its size is the row count, so a null list makes
     * getItemCount throw.
     */
    public GReferal(Context context, List<DashboardResponse.Game> games, String type) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding looks each view up by id every time
        // rather than caching it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A game whose keys were absent in the JSON returns null from its getters, and TextView
        // shows null as empty text.
        DashboardResponse.Game game = games.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(game.getName());
        ((TextView) holder.itemView.findViewById(R.id.time)).setText(game.getTime());
        ((TextView) holder.itemView.findViewById(R.id.result)).setText(game.getResult());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
