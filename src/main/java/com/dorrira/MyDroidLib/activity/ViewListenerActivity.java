/*
 * Adds a step to the base activity: after base creation and injection, it sets this activity as
 * the click listener on each view id returned by ListenersForViews, so one onClick handles all of
 * them.
 */
package com.dorrira.MyDroidLib.activity;

import android.os.Bundle;
import android.view.View;

public abstract class ViewListenerActivity extends IDroidBaseActivity implements  View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
    }

    /**
     * 初始化所有view的监听器
     */
    private void initListeners() {
        int[] viewIds = ListenersForViews();
        if(viewIds == null || viewIds.length==0){
            return;
        }
        for(int viewId:viewIds){
            // Ids of zero or below, and ids with no matching view, are skipped silently.
            if(viewId>0){
                View view = findViewById(viewId);
                if(view!=null){
                    view.setOnClickListener(this);
                }
            }
        }
    }


    /**
     * 返回 所有需要 监听的view的监听数组
     */
    public abstract int[] ListenersForViews();
}
