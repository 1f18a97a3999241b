/*
 * Launches another activity from the given activity with an explicit intent, optionally copying a
 * map of serializable extras into it and optionally finishing the caller afterwards. startActivity
 * delegates to startActivityWithExtras with no extras. startActivityForResult builds the intent
 * the same way but launches with a request code.
 */
package com.melrelor.elevatorguard.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class ActivityUtils {
    private static Context appContext;

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz, boolean finishCurrent) {
        // Null extras skip the copy loop, so the intent carries only the target class.
        startActivityWithExtras(activity,clz,finishCurrent,null);
    }

    public static void startActivityWithExtras(Activity activity, Class<? extends Activity> clz, boolean finishCurrent, Map<String,Serializable> extras)
    {
        Intent intent = new Intent(activity, clz);

        // A null map means no extras; otherwise each key is put with its own value, so {"id" -> 5}
        // yields an extra named "id" holding 5.
        if (extras!=null) {
            for (String k : extras.keySet()){
                intent.putExtra(k,extras.get(k));
            }
        }

        activity.startActivity(intent);
        // finish runs only after the new activity has been requested, so the caller closes once
        // the launch is issued.
        if (finishCurrent)
            activity.finish();
    }


    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, boolean finishCurrent, Map<String,Serializable> extras,int requestCode) {
        Intent intent = new Intent(activity, clz);

        if (extras!=null)
        {
            for (String k : extras.keySet()){
                intent.putExtra(k,extras.get(k));
            }
        }

        // The request code comes back to the calling activity's result callback so it can tell
        // which launch a result belongs to.
        activity.startActivityForResult(intent,requestCode);
        if (finishCurrent)
            activity.finish();
    }

    /**
     * 保存应用上下文
     */
    public static void setAppContext(Context appContext)
    {
        ActivityUtils.appContext = appContext;
    }



}
