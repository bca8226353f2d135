/*
 * Hosts the screen for adding or editing an entry. createIntent packs a page type, an id string
 * and an optional entity into extras, and initData reads the page type back before the first
 * fragment is built. createFirstFragment then passes the id and the entity to a RemiAddFragment
 * when the type is REMI.
 */
package com.torvelix.droid.module.remin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.torvelix.droid.module.remin.fragment.RemiAddFragment;

public class RemiAddActivity extends BaseCommonActivity {

    private PageType jumpType;

    /**
     * The id goes under the extra key "type", and createFirstFragment reads it back under that
     * same key; a null entity is stored as-is.
     */
    public static Intent createIntent(Context context, PageType type, String id, BTimeEntity mBTimeEntity) {
        Intent intent = new Intent(context, RemiAddActivity.class);
        intent.putExtra("type",id);
        intent.putExtra("jump_type", type);
        intent.putExtra("edit", mBTimeEntity);
        return intent;
    }

    @Override
    protected boolean initData(Bundle savedInstanceState) {
        jumpType = (PageType) getIntent().getSerializableExtra("jump_type");
        return true;
    }


    @Override
    protected BaseFragment2 createFirstFragment() {
        BaseFragment2 fragment = null;
        switch (jumpType) {
            case REMI:
                fragment = RemiAddFragment.newInstance(getIntent().getStringExtra("type"), (BTimeEntity) getIntent().getSerializableExtra("edit"));
                break;
        }

        return fragment;
    }
}
