package com.zenvetec.depbossloksh;

import android.app.Application;
import android.content.Context;

/**
 * LocaleHelper wraps the base context before anything reads resources, so app-wide resources
 * follow the locale it applies.
 */
public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
