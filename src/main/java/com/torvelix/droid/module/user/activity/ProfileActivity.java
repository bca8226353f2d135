/*
 * Host screen for the user section. Callers build an Intent with createIntent carrying a PageType,
 * initData reads it back, and createFirstFragment maps that type to the fragment shown first.
 */
package com.torvelix.droid.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.base.BaseFragment2;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.module.user.fragment.AboutFragment;
import com.torvelix.droid.module.user.fragment.AccountFragment;
import com.torvelix.droid.module.user.fragment.AccountInfoFragment;
import com.torvelix.droid.module.user.fragment.SetFragment;
import com.torvelix.droid.module.user.fragment.SetsFragment;

/**
 * 个人信息页
 *
 */
public class ProfileActivity extends BaseCommonActivity {

    /**
     * The PageType travels as a Serializable extra under the same key that initData reads.
     */
    public static Intent createIntent(Context context, PageType jumpType) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("jump_type", jumpType);
        return intent;
    }

    private PageType jumpType;

    @Override
    protected boolean initData(Bundle savedInstanceState) {
        // Stores the type for createFirstFragment. A switch on a null enum throws
        // NullPointerException, so the extra must be present, and createIntent supplies it.
        jumpType = (PageType) getIntent().getSerializableExtra("jump_type");
        return true;
    }

    @Override
    protected BaseFragment2 createFirstFragment() {
        BaseFragment fragment = null;
        // SET opens SetsFragment and SETS opens SetFragment. A type with no case leaves the result
        // null.
        switch (jumpType) {
            case ACCOUNT:
                fragment = AccountFragment.newInstance();
                break;
            case USERINFO:
                fragment = AccountInfoFragment.newInstance();
                break;
            case ABOUT:
                fragment = AboutFragment.newInstance();
                break;
            case SET:
                fragment = SetsFragment.newInstance();
                break;
            case SETS:
                fragment = SetFragment.newInstance();
                break;
        }
        return fragment;
    }
}
