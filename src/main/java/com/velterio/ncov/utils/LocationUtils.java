/*
 * Checks whether the device's location service is on, and when it is off, offers a dialog that
 * opens the system location settings. isLocationEnabled reads the secure setting that fits the API
 * level. toOpenGPS only prompts and does not check again after the user returns.
 */
package com.velterio.ncov.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // From KitKat on, any location mode other than off counts as enabled, and a
                // missing setting counts as disabled.
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Before KitKat, any non-empty list of allowed providers counts as enabled.
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    /**
     * 提示定位服务未开启，并可跳转到系统定位设置
     */
    public static void toOpenGPS(final Activity activity) {
        // The cancel button has a null listener, which still dismisses the dialog; only the
        // positive button opens the settings.
        new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("手机定位服务未开启，无法获取到您的准确位置信息，是否前往开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings screen. Nothing here rechecks the
                        // setting when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
    }

}
