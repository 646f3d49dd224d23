/*
 * Lets the user save the number for one payout app. The title comes from the "nameapp" extra and
 * the preference key from "appid"; the save button stores the typed text under that key and closes
 * the screen.
 */
package com.zenvetec.depbossloksh;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.depbossloksh.storage.ShareprefManager;

/**
 * Saves the number of one payout app: "appid" "3" is Google Pay, "2" PhonePe, "1" Paytm.
 */
public class ZENVETECPaymentPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("nameapp"));
        String appid = getIntent().getStringExtra("appid");
        // "3" gives GPAY and "2" gives PHONEPE; anything else, including "1", an unknown id or a
        // missing extra (null), stores under PAYTM.
        String key = "3".equals(appid) ? "GPAY" : "2".equals(appid) ? "PHONEPE" : "PAYTM";
        EditText number = findViewById(R.id.number);
        findViewById(R.id.save).setOnClickListener(v -> {
            ShareprefManager.setData(key, number.getText().toString(), this);
            finish();
        });
    }
}
