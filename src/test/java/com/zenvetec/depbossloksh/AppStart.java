/*
 * Prepares a signed-in session and starts the app's first screen under Robolectric. It reads a
 * JSON object from stubs/session.json and writes each key into the ZENVETECLogin preferences that
 * ShareprefManager reads. It then builds the hub activity through its setup lifecycle and prints
 * the activity's class name.
 */
package com.zenvetec.depbossloksh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Starts the app against the stand-in server in stubs/ (run by name, see README): stores the
 * signed-in session from stubs/session.json, then launches the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject session = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/session.json")), "UTF-8"));
        SharedPreferences.Editor editor = context.getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit();
        // A JSON array becomes a string set and any other value a string; for example,
        // {"TOKEN":"t","questions":["a","b","a"]} stores TOKEN as "t" and questions as the set {a,
        // b}, because duplicates collapse. getString turns numbers and booleans into their text.
        for (Iterator<String> keys = session.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray values = session.optJSONArray(key);
            Set<String> set = new HashSet<>();
            for (int i = 0; values != null && i < values.length(); i++) {
                set.add(values.getString(i));
            }
            if (values != null) {
                editor.putStringSet(key, set);
            } else {
                editor.putString(key, session.getString(key));
            }
        }
        // commit blocks until the values are written, so the session is in place before the first
        // screen is built.
        editor.commit();

        // The manifest's launcher intent becomes the activity's starting intent; setup drives the
        // activity through create, start, resume and visible.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class, launcher).setup().get();
        System.out.println("Started " + main.getComponentName().getClassName());
    }
}
