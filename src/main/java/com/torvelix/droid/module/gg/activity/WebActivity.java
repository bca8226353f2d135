/*
 * Hosts a WebFragment as its first fragment. createIntent stores the WebEntity as a Serializable
 * extra under "web", and createFirstFragment reads that same key back and passes it to
 * WebFragment.newInstance.
 */
package com.torvelix.droid.module.gg.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.model.entity.WebEntity;
import com.torvelix.droid.module.gg.fragment.WebFragment;

/**
 * 网页
 */
public class WebActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context, WebEntity web) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web", web);
        return intent;
    }

    @Override
    protected BaseFragment2 createFirstFragment() {
        // The cast expects the extra that createIntent put; an Intent without it yields null here.
        return WebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("web"));
    }
}
