/*
 * Abstract base activity that, on creation, hides the title bar, registers itself in
 * ActivityStack, runs view injection through y.view(), and then asks for any runtime permissions
 * the subclass lists but does not yet hold. Each resume marks it as the current activity in
 * ActivityStack, and destruction removes it from the stack. Subclasses supply the list through
 * allPermissionsNeedToCheck, and the request is sent with code 20.
 */
package com.dorrira.MyDroidLib.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.dorrira.MyDroidLib.inject.y;
import com.dorrira.MyDroidLib.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: base activity of all activities
 */
public abstract  class IDroidBaseActivity extends Activity {

    protected final int  DEFAULT_PERMISSION_REQUEST_CODE = 20;

    private String[]  PERMISSIONS;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this comes before the
        // injection step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.getInstance().addActivity(this);
        y.view().inject(this);
        checkPermission();
    }

    private void checkPermission(){
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PERMISSIONS = allPermissionsNeedToCheck();
        // A null or empty list from the subclass means there is nothing to ask for.
        if(PERMISSIONS ==null || PERMISSIONS.length==0){
            return;
        }
        List<String>  permsTemp = new ArrayList<>();
        for(String permisionItem:PERMISSIONS){
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    permisionItem);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permsTemp.add(permisionItem);
            }
        }
        // Only permissions not yet granted are requested; e.g. if three are listed and one is
        // granted, the array passed on has two entries in the listed order.
        if(!permsTemp.isEmpty()){
            String[]  targetPermissions = new String[permsTemp.size()];
            int flag = 0;
            for(String item:permsTemp){
                targetPermissions[flag++] =item;
            }
            ActivityCompat.requestPermissions(this, targetPermissions, DEFAULT_PERMISSION_REQUEST_CODE);
        }
    }

    public abstract String[]  allPermissionsNeedToCheck();

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().resetCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        System.gc();
    }

}
