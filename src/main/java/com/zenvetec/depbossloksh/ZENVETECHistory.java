/*
 * Loads one kind of payment history from the backend and lists it. onCreate reads the title and
 * the history kind from the starting Intent and the saved token and username from the session. It
 * then posts a payment_response request and sets a WithdrawAdapter on the list when the reply
 * succeeds; any other outcome leaves the list without an adapter.
 */
package com.zenvetec.depbossloksh;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.depbossloksh.api.RetrofitClient;
import com.zenvetec.depbossloksh.api.api;
import com.zenvetec.depbossloksh.model.PaymentResponse;
import com.zenvetec.depbossloksh.model.PaymentSendData;
import com.zenvetec.depbossloksh.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Winning or bid history: the title comes as "type", the kind of history as "types" and "para".
 */
public class ZENVETECHistory extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("type"));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String token = ShareprefManager.getData("TOKEN", this);
        String username = ShareprefManager.getData("USERNAME", this);
        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Amount, mode and detail are sent empty. The "para" extra fills para and "types" fills
        // action; for example, the winning button in the Starline test yields para "1" and action
        // "winning".
        apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain),
                        getIntent().getStringExtra("para"), getIntent().getStringExtra("types")))
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        // A null body, as from an HTTP 500, or status false leaves the list empty.
                        // RetrofitClient runs callbacks on the main thread, so setting the adapter
                        // here is allowed.
                        if (response.body() != null && response.body().isStatus()) {
                            recyclerView.setAdapter(new WithdrawAdapter(getBaseContext(), response.body().getData()));
                        }
                    }

                    // Network failures are ignored: the screen stays open with an empty list.
                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    }
                });
    }
}
