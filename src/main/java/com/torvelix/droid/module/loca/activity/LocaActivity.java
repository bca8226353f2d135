/*
 * Hosts the location picker: the type string passed to newIntent travels in the intent extra and
 * becomes the argument of the first LocaFragment shown.
 */
package com.torvelix.droid.module.loca.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.module.loca.fragment.LocaFragment;

public class LocaActivity extends BaseCommonActivity {

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, LocaActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected BaseFragment2 createFirstFragment() {
        // getStringExtra gives null when the extra was never set, so the fragment then gets a null
        // type.
        return LocaFragment.newInstance(getIntent().getStringExtra("type"));
    }
}
