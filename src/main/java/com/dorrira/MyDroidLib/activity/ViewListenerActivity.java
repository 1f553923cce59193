package com.dorrira.MyDroidLib.activity;

import android.os.Bundle;
import android.view.View;

public abstract class ViewListenerActivity extends IDroidBaseActivity implements  View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent injects views first, so findViewById in initListeners can see the content.
        super.onCreate(savedInstanceState);
        initListeners();
    }

    /**
     * 初始化所有view的监听器
     */
    private void initListeners() {
        int[] views = ListenersForViews();
        if(views == null || views.length==0){
            return;
        }
        for(int view:views){
            // Ids that are zero or negative are skipped, and ids with no matching view are
            // ignored.
            if(view>0){
                View theView = findViewById(view);
                if(theView!=null){
                    theView.setOnClickListener(this);
                }
            }
        }
    }


    /**
     * 返回 所有需要 监听的view的监听数组
     */
    public abstract int[] ListenersForViews();
}
