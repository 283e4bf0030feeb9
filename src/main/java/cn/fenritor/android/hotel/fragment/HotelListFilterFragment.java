/*
 * Builds a row holding a filter label and a map button; the label counts the active filters in
 * HotelCache, and the button asks the host activity to open the map.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;

public class HotelListFilterFragment extends BaseFragment {
	private TextView screen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.addView(screen = new TextView(getActivity()));
		Button map = new Button(getActivity());
		map.setText("地图");
		// The host activity must be a HotelAgreementListActivity, otherwise this cast throws
		// ClassCastException.
		map.setOnClickListener(v -> ((HotelAgreementListActivity) getActivity()).jumpToMap());
		layout.addView(map);
		refreshScreen();
		return layout;
	}

	public void refreshScreen() {
		int count = HotelCache.getInstance().screenParams.size();
		// Example: two active filters give "筛选(2)", none gives plain "筛选".
		screen.setText(count > 0 ? "筛选(" + count + ")" : "筛选");
	}
}
