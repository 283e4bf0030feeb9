/*
 * Pages a list of fragments for a ViewPager: page i is list element i, and the page count is the
 * list size.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.*;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept by reference, so later changes to it show in getCount and getItem.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
