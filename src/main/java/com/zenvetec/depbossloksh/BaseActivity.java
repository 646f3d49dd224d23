package com.zenvetec.depbossloksh;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens that follow the language LocaleHelper applies.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
