/*
 * Lets a user request a point withdrawal and shows their earlier withdraw records. onCreate shows
 * the stored wallet balance and an optional notice, makes four payment radio buttons act as one
 * group, and starts the list request at once. The submit handler checks the entry in order before
 * posting the request: the field must not be empty, the amount must be an integer within the
 * stored MW to MAW limits, a method must be chosen with its payout details saved, and the current
 * time must fall inside the WOPEN–WCLOSE window. A single progress overlay serves both flows. Each
 * submit exit and both callbacks of each request hide it, so a list response that arrives during a
 * submit also hides it.
 */
package com.zenvetec.depbossloksh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.depbossloksh.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.depbossloksh.api.RetrofitClient;
import com.zenvetec.depbossloksh.api.api;
import com.zenvetec.depbossloksh.model.MembershipSendData;
import com.zenvetec.depbossloksh.model.PaymentResponse;
import com.zenvetec.depbossloksh.model.PaymentSendData;
import com.zenvetec.depbossloksh.model.RegistrationResponse;
import com.zenvetec.depbossloksh.storage.ShareprefManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {
    /**
     * Held as fields so the shared click listener can reach all four buttons.
     */
    RadioButton rbGooglePay,rbPhonePe,rbPaytm,rbBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);
        Button submit = findViewById(R.id.submit);
        RelativeLayout progress = findViewById(R.id.progress);
        EditText points = findViewById(R.id.name);
        TextView tv_balance_amount = findViewById(R.id.tv_balance_amount);

// Retrieve the balance from SharedPreferences
        String wallet = ShareprefManager.getData("wallet", this);
// Set the text with the retrieved value or a default value if it is null
        tv_balance_amount.setText("\u20b9 " + (wallet != null ? wallet : "0.00"));

        rbGooglePay = findViewById(R.id.pay1);
        rbPhonePe = findViewById(R.id.pay2);
        rbPaytm = findViewById(R.id.pay3);
        rbBank = findViewById(R.id.pay4);

        // Clearing all four and then checking the clicked one leaves only the clicked button
        // checked, so clicks keep at most one selected.
        View.OnClickListener radioClickListener = v -> {
            // Uncheck all radio buttons when one is checked
            rbGooglePay.setChecked(false);
            rbPhonePe.setChecked(false);
            rbPaytm.setChecked(false);
            rbBank.setChecked(false);

            // Check the clicked radio button
            ((RadioButton) v).setChecked(true);
        };

// Set the same listener for all radio buttons
        rbGooglePay.setOnClickListener(radioClickListener);
        rbPhonePe.setOnClickListener(radioClickListener);
        rbPaytm.setOnClickListener(radioClickListener);
        rbBank.setOnClickListener(radioClickListener);



        // Read once here and captured by both the submit lambda and the list request.
        String token = ShareprefManager.getData("TOKEN",this);
        String username = ShareprefManager.getData("USERNAME",this);
        // The notice row stays hidden unless notification2 holds text; TextUtils.isEmpty treats
        // null and "" the same.
        if(!TextUtils.isEmpty(ShareprefManager.getData("notification2",this))){
            TextView mtext = findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            // The text is rendered as HTML; selecting the view is what lets a marquee-ellipsized
            // TextView start scrolling.
            mtext.setText(Html.fromHtml(ShareprefManager.getData("notification2",this)));
            mtext.setSelected(true);
        }
        submit.setOnClickListener(view -> {
            // Made visible first, so each rejecting branch below must hide it again before it
            // returns.
            progress.setVisibility(View.VISIBLE);
            // Only emptiness is checked here; text such as "abc" passes and is rejected by
            // parseInt below.
            if(points.getText().toString().isEmpty()) {
                Toast.makeText(this, "Fill Points", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }else {
                int min, max, amount;
                try {
                    // The limits come from stored strings; a missing (null) or non-integer limit
                    // throws NumberFormatException just as a bad entry does, and is reported as
                    // "Invalid Points".
                    min = Integer.parseInt(ShareprefManager.getData("MW",this));
                    max = Integer.parseInt(ShareprefManager.getData("MAW",this));
                    amount = Integer.parseInt(points.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Invalid Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }
                // Both bounds are inclusive: with MW 500 and MAW 10000, 200 is rejected as too
                // low, 20000 as too high, and 500 or 10000 pass.
                if (amount < min) {
                    Toast.makeText(this, "Minimum Point Withdraw is " + min + " Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }else if(amount > max){
                    Toast.makeText(this, "Maximum Point Withdraw is " + max + " Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                } else{
                if (!rbGooglePay.isChecked() && !rbPhonePe.isChecked() && !rbPaytm.isChecked() && !rbBank.isChecked()) {
                    Toast.makeText(this, "Select Method", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                } else
                {
                    // Each checked method must have its payout details stored. If they are
                    // missing, the matching setup screen opens and the handler returns without
                    // sending. The label placed in mode is the text sent to the server.
                    String mode = "";
                    if (rbGooglePay.isChecked()) {
                        mode = "Google Pay";
                        if(TextUtils.isEmpty(ShareprefManager.getData("GPAY",this))) {
                            Toast.makeText(this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                            intent.putExtra("nameapp", "Add Google Pay");
                            intent.putExtra("appid", "3");
                            startActivity(intent);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                    }

                    if (rbPhonePe.isChecked()) {
                        mode = "PhonePe";
                        if(TextUtils.isEmpty(ShareprefManager.getData("PHONEPE",this))) {
                            Toast.makeText(this, "PhonePe Number Not Saved", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                            intent.putExtra("nameapp", "Add PhonePe");
                            intent.putExtra("appid", "2");
                            startActivity(intent);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                    }
                    if (rbPaytm.isChecked()){
                        mode = "Paytm";
                        if(TextUtils.isEmpty(ShareprefManager.getData("PAYTM",this))) {
                            Toast.makeText(this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                            intent.putExtra("nameapp", "Add Paytm");
                            intent.putExtra("appid", "1");
                            startActivity(intent);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                    }
                    if (rbBank.isChecked()){
                        mode = "Bank Account";
                        // The bank option is checked through the stored bank name and opens
                        // ZENVETECBank instead of the payment page.
                        if(TextUtils.isEmpty(ShareprefManager.getData("BANKNAME",this))) {
                            Toast.makeText(this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, ZENVETECBank.class);
                            startActivity(intent);
                            progress.setVisibility(View.GONE);
                            return;
                        }
                    }

                    String wopen = ShareprefManager.getData("WOPEN",this);
                    String wclose = ShareprefManager.getData("WCLOSE",this);

                    try {
                        // The times compare on the same default date because only hours and
                        // minutes are parsed; a current time of 9:05 is built as "9:5", which
                        // HH:mm still parses as 09:05.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        Date startTime = dateFormat.parse(wopen); // start time
                        Date endTime = dateFormat.parse(wclose); // end time
                        Calendar calendar = Calendar.getInstance();
                        String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        Date timeBetween = dateFormat.parse(currentTime);
                        // Both ends are exclusive: with WOPEN "10:00" and WCLOSE "18:00", a
                        // request at 10:00 or 18:00 is refused and one at 10:01 goes through.
                        if (timeBetween.after(startTime) && timeBetween.before(endTime)) {
                            api api2 = RetrofitClient.getRetrofit().create(api.class);
                            // The withdrawal is posted through SubscribeMembership with "withdraw"
                            // as the last field; the amount goes as the raw entered text, not the
                            // parsed int.
                            api2.SubscribeMembership(new MembershipSendData(token,username, points.getText().toString(), mode, "", getString(R.string.subdomain), "withdraw"))
                                    .enqueue(new Callback<RegistrationResponse>() {
                                        @Override
                                        public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                                            // Whatever message the server returns is shown,
                                            // whether or not the request was accepted; an HTTP
                                            // error, which has no body, shows "Withdraw Failed".
                                            Toast.makeText(ZENVETECWithdrawPoint.this, response.body() != null ? response.body().getMessage() : "Withdraw Failed", Toast.LENGTH_SHORT).show();
                                            progress.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                            // Reached when the request cannot complete or the
                                            // response cannot be converted, not on an HTTP error
                                            // status.
                                            Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet!", Toast.LENGTH_SHORT).show();
                                            progress.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Withdraw possible from " + wopen + " to " + wclose, Toast.LENGTH_SHORT).show();
                            progress.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A null or unparseable WOPEN or WCLOSE makes parse throw and lands here;
                        // any other exception raised in the try, including one from building the
                        // request, shows the same message.
                        Toast.makeText(this, "Withdraw Time Not Set", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
                }
            }
        });
        // The list below loads as soon as the screen is created, independently of submit.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Only the token, username, subdomain and "withdraw" carry values here; the other fields
        // are sent empty.
        apis.PAYMENT_RESPONSE_CALL(new PaymentSendData(token,username, "", "", "", getString(R.string.subdomain), "","withdraw"))
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        // On a false status or an HTTP error no adapter is set and the list stays
                        // empty.
                        if (response.body() != null && response.body().isStatus()) {
                            WithdrawAdapter withdrawAdapter = new WithdrawAdapter(getBaseContext(),response.body().getData());
                            recyclerView.setAdapter(withdrawAdapter);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());

                        }
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                    }
                });

    }
}
