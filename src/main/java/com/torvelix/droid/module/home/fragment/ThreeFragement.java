/*
 * Shows three child fragments as pages of a ViewPager under a SlidingTabLayout and tracks which
 * page is selected. initViews builds the pages and the adapter, then a page-change listener keeps
 * selectedPage current. onViewClicked uses selectedPage when opening the add page for a logged-in
 * user and otherwise opens the login page. The profile view instead posts a ProfileEvent on the
 * default EventBus.
 */
package com.torvelix.droid.module.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvelix.droid.base.BaseSupportFragment;
import com.torvelix.droid.config.PageType;
import com.torvelix.droid.event.ProfileEvent;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.remin.fragment.AnniversariesFragment;
import com.torvelix.droid.module.remin.fragment.BirthdayFragment;
import com.torvelix.droid.module.remin.fragment.ScheduleFragment;
import com.mengdie.calendar.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ThreeFragement extends BaseSupportFragment {
	/**
	 * Tab titles indexed by page position in getPageTitle; the array needs at least three entries,
	 * one per page.
	 */
	@BindArray(R.array.three_txt)
	String[] mTitles;
	@BindView(R.id.tl_fqa_top)
	SlidingTabLayout mTlFqaTop;
	@BindView(R.id.vp_fqa_bottom)
	ViewPager mVpFqaBottom;

	/**
	 * Selected page index as a decimal string, passed as-is to goRemiAddPage; starts at "0" to
	 * match setCurrentItem(0).
	 */
	private String selectedPage = "0";

	private ArrayList<Fragment> pageFragments = new ArrayList<>();
	private ThreeFragementPagerAdapter pagerAdapter;


	public ThreeFragement() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_three;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		// This order fixes positions 0, 1 and 2, which selectedPage reports and mTitles must
		// follow.
		pageFragments.add(BirthdayFragment.newInstance());
		pageFragments.add(AnniversariesFragment.newInstance());
		pageFragments.add(ScheduleFragment.newInstance());
		pagerAdapter = new ThreeFragementPagerAdapter(getChildFragmentManager());
		mVpFqaBottom.setAdapter(pagerAdapter);
		// With three pages, a limit of 2 keeps all of them alive, because from any page the other
		// two are within two positions.
		mVpFqaBottom.setOffscreenPageLimit(2);

		// The tab layout builds its tabs from the pager's adapter titles, so the adapter must
		// already be set.
		mTlFqaTop.setViewPager(mVpFqaBottom);

		mVpFqaBottom.setCurrentItem(0);

		// The listener is added after setCurrentItem(0), so the starting page relies on
		// selectedPage's initial "0".
		mVpFqaBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Example: swiping to the third page stores "2".
				selectedPage = position + "";
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	/**
	 * Profile posts ProfileEvent(2) for some subscriber to handle; add opens the add page only
	 * when logged in.
	 */
	@OnClick({R.id.rl_home_profile, R.id.rl_rem_add})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_home_profile:
				EventBus.getDefault().post(new ProfileEvent(2));
				break;
			case R.id.rl_rem_add:
				if (AccountModel.getInstance().isLogin()) {
					UIHelper.goRemiAddPage(getActivity(), PageType.REMI, selectedPage, null);
				} else {
					UIHelper.goLoginPage(getActivity());
				}
				break;
		}
	}

	/**
	 * getItem returns the instances already built in pageFragments instead of creating new ones;
	 * the FragmentPagerAdapter base keeps them attached to the child FragmentManager.
	 */
	private class ThreeFragementPagerAdapter extends FragmentPagerAdapter {

		public ThreeFragementPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pageFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return pageFragments.get(position);
		}
	}

}
