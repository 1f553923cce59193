/*
 * Static helpers that query the package manager for installed applications, either to check for
 * one package name or to hand each one to a callback, and that read the SIM state from the
 * telephony service.
 */
package com.dorrira.MyDroidLib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

/**
 * @Description: utility class
 */
public class IDroidUtils {

    public static boolean isPackageExists(Context mContext,String targetPackage){
        // A null context or a null or empty package name returns false without querying.
        if(mContext == null || TextUtils.isEmpty(targetPackage)){
            return false;
        }
        PackageManager pm = mContext.getPackageManager();
        // Flag 0 asks for no extra metadata; the list is scanned in order and the scan stops at
        // the first exact name match.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (targetPackage.equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 遍历安装的所有应用包
     * @param mContext
     */
    public static void loadAllPackage(Context mContext,AppPackageWatcher packageWatcher){
        // With no context or no watcher, nothing is loaded and the callback never fires.
        if(mContext == null || packageWatcher == null){
            return ;
        }
        PackageManager pm = mContext.getPackageManager();
        List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : appInfos) {
            // The watcher is called synchronously, once per application, in the order the package
            // manager returns them.
            packageWatcher.onPackage(packageInfo);
        }
    }

    /**
     * Callback that loadAllPackage invokes for each installed application.
     */
    public static interface AppPackageWatcher{
        void onPackage(ApplicationInfo packageInfo);
    }


    public static boolean ishasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as no card; every other state, including locked or not
        // ready, leaves the result true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }
}
