/*
 * Stores a chosen launcher under the persist.design.launcher key through PropUtil as
 * "package/launch activity class", reads it back as just the package name, clears it by writing
 * the literal "null", and opens that package's launch activity. Both "null" and an empty value
 * mean no launcher is set, so startLauncher does nothing until setLauncher has succeeded.
 */
package com.design.mclibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.design.mclibrary.util.PropUtil;

import java.io.IOException;

/**
 *
 * 设置3rd launcher
 * 此库每个项目都可以直接设置，会覆盖原来的设置，请谨慎使用
 *
 * 例：com.baidu.launcher 或者 com.android.launcher3
 *
 * @see LauncherDesigner#startLauncher
 */


public class LauncherDesigner {
    private final String TAG = "LauncherDesigner";
    private final String key = "persist.design.launcher";
    private Context mContext;
    private PackageManager packageManager;

    public LauncherDesigner(Context context){
        mContext = context;
        packageManager = mContext.getPackageManager();
    }

    /**
     * 设置launcher，当前只是根据packagename设置
     * @param package_name 程序的包名
     * @return 程序未安装或没有启动界面时返回false，否则返回true
     */
    public boolean setLauncher(String package_name) {
        // IsAppInstalled treats any exception from getPackageInfo as not installed.
        if (!IsAppInstalled(package_name)) {
            Log.d(TAG,"setLauncher: "+ package_name + "is not install");
            return false;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(package_name);
        if (intent == null) {
            Log.d(TAG,"setLauncher: "+ package_name + " has no launch activity");
            return false;
        }
        // The stored value is the package, a slash, then the launch activity's class name, for
        // example com.android.launcher3 followed by "/" and that class.
        String  value = package_name+"/"+intent.getComponent().getClassName();
        PropUtil.setValueToProp(key, value);
        // Runs the sync command and blocks until it exits; any failure is only printed, and true
        // is still returned.
        exec("sync");
        return true;
    }

    /**
     * 获取已设置的launcher包名。
     */
    public String getLauncher() {
        String temp= PropUtil.getStringFromProp(key);
        // Returns "null" or an empty value unchanged so callers can test both as unset.
        if (temp.equals("null")||TextUtils.isEmpty(temp)) return temp;
        if (temp.contains("/")){
            // Keeps only the package part before the first slash.
            temp=temp.split("/")[0];
        }
        return temp ;
    }

    /**
     * 删除launcher设置
     * @return 是否删除成功
     */
    public boolean deletLauncher() {
        // Writes the literal "null" rather than an empty value, which getLauncher and
        // startLauncher both read as unset.
        PropUtil.setValueToProp(key, "null");
        return true;
    }

    /**
     * 启动launcher
     */
    public void startLauncher() {
        String packageName = getLauncher();
        if (packageName.equals("null") || TextUtils.isEmpty(packageName)) {
            Log.d(TAG,"startLauncher: don't have launcher to start.");
            return;
        }

        Log.d(TAG,"startLauncher ready to start: " + packageName);
        // The launch intent is resolved again here, so an app that has lost its launch activity
        // since setLauncher only logs and returns.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.d(TAG,"startLauncher: " + packageName + " has no launch activity.");
            return;
        }
        mContext.startActivity(intent);

    }

    private void exec(final String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
        }
    }

    private boolean IsAppInstalled(String packagename) {
        boolean isExist = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (Exception x) {
            isExist = false;
        }
        return isExist;
    }
}
