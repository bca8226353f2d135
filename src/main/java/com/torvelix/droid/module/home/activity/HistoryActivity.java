/*
 * Starts a screen whose HistoryFragment receives the text given to newIntent. The string travels
 * as the "history_time" extra, written in newIntent and read back in createFirstFragment, so the
 * key must match in both.
 */
package com.torvelix.droid.module.home.activity;

import android.content.Context;
import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.home.fragment.HistoryFragment;

/**
 * 历史上的今天
 */
public class HistoryActivity extends BaseCommonActivity {

    public static Intent newIntent(Context context, String text) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("history_time", text);
        return intent;
    }

    @Override
    protected BaseFragment createFirstFragment() {
        return HistoryFragment.newInstance(getIntent().getStringExtra("history_time"));
    }
}
