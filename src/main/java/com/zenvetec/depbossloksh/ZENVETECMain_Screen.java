/*
 * Hub screen whose three buttons each start one screen: Starline, Withdraw Points or Support. It
 * keeps no state and calls no backend; StartTest checks that the launcher intent targets it and
 * that each button opens its screen.
 */
package com.zenvetec.depbossloksh;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher and hub: one entry each for Starline, Withdraw Points and Support.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        findViewById(R.id.starline).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECStarline.class)));
        findViewById(R.id.withdraw).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECWithdrawPoint.class)));
        findViewById(R.id.support).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECSupport.class)));
    }
}
