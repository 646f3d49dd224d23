/*
 * Screen with one text field and a save button: saving stores the typed bank name under "BANKNAME"
 * in the session preferences and closes the screen.
 */
package com.zenvetec.depbossloksh;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.depbossloksh.storage.ShareprefManager;

/**
 * Saves the bank's name for bank payouts.
 */
public class ZENVETECBank extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        EditText bankName = findViewById(R.id.bankname);
        findViewById(R.id.save).setOnClickListener(v -> {
            // The text is saved as typed, even when empty, and apply writes in the background, so
            // finish need not wait for it.
            ShareprefManager.setData("BANKNAME", bankName.getText().toString(), this);
            finish();
        });
    }
}
