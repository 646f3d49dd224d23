/*
 * Shows the Starline screen: four time ranges read from stored preferences, links to winning and
 * bid history, and a game list fetched from the dashboard endpoint. onCreate wires the views and
 * calls loadGames once, and a swipe-to-refresh calls it again. Each call builds a fresh request.
 * On success its callbacks swap in a new GReferal adapter, and in every outcome they hide the
 * progress overlay and stop the refresh spinner. The pullToRefresh field is shared between the
 * listener and those callbacks.
 */
package com.zenvetec.depbossloksh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.depbossloksh.ZENVETECAdapter.GReferal;
import com.zenvetec.depbossloksh.api.RetrofitClient;
import com.zenvetec.depbossloksh.api.api;
import com.zenvetec.depbossloksh.model.Basic_SendData;
import com.zenvetec.depbossloksh.model.DashboardResponse;
import com.zenvetec.depbossloksh.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECStarline extends BaseActivity {
    /**
     * Kept as a field because the asynchronous callbacks in loadGames stop its spinner after
     * onCreate has returned.
     */
    SwipeRefreshLayout pullToRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        // A swipe re-runs loadGames(); both callbacks of that request clear the spinner, so it
        // stops on success, on a false status and on failure.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                loadGames();
            }
        });
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECMain_Screen.class);
                // If ZENVETECMain_Screen is already in the back stack, every activity above it,
                // this one included, is finished instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);
        // Each label joins two stored values with a dash, e.g. star1 "10:00 AM" and star11 "11:00
        // AM" give "10:00 AM-11:00 AM".
        put9.setText(ShareprefManager.getData("star1",this)+"-"+ShareprefManager.getData("star11",this));
        put10.setText(ShareprefManager.getData("star2",this)+"-"+ShareprefManager.getData("star22",this));
        put11.setText(ShareprefManager.getData("star3",this)+"-"+ShareprefManager.getData("star33",this));
        put12.setText(ShareprefManager.getData("star4",this)+"-"+ShareprefManager.getData("star44",this));
        TextView win = findViewById(R.id.win);
        TextView bid = findViewById(R.id.bid);
        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                // Both history buttons open the same activity and differ only in "type" and
                // "types"; "para" is "1" for both.
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });
        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","1");
                startActivity(intent);
            }
        });

        loadGames();
    }

    /**
     * Reads the stored token and username, which are sent in the request body with the subdomain
     * string and the screen name. The layout manager is rebuilt on every call, so a refresh also
     * resets it. Retrofit delivers both callbacks on the main thread, which lets them touch the
     * views directly.
     */
    private void loadGames() {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getData("TOKEN",this);
        String username = ShareprefManager.getData("USERNAME",this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout progressBar = findViewById(R.id.progress);
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token,getString(R.string.subdomain),"ZENVETECStarline"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // On a false status or an HTTP error any earlier adapter stays in place and only
                // the progress overlay is hidden.
                if ((response.body() != null && response.body().isStatus())) {
                    // A new adapter over the returned games replaces the previous one on each
                    // successful load, with "1" passed unchanged as its third argument.
                    GReferal adapter = new GReferal(getBaseContext(), response.body().getGame(),"1");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.GONE);
                }
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // A network or conversion failure leaves the current list as it is.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });
    }

}
