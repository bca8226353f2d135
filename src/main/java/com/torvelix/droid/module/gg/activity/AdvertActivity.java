/*
 * Hosts AdvertFragment: newIntent stores the AdvertEntity under the "advert" extra, and
 * createFirstFragment reads that same key back as a Serializable to build the fragment, so the key
 * must stay the same in both methods.
 */
package com.torvelix.droid.module.gg.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.module.gg.fragment.AdvertFragment;

/**
 * 广告页
 *
 */
public class AdvertActivity extends BaseCommonActivity {

    public static Intent newIntent(Context context, AdvertEntity advert) {
        Intent intent = new Intent(context, AdvertActivity.class);
        intent.putExtra("advert", advert);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        return AdvertFragment.newInstance((AdvertEntity) getIntent().getSerializableExtra("advert"));
    }
}
