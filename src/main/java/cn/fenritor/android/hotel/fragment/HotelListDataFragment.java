/*
 * List fragment that loads one page of hotels from the configured hotel server and shows their
 * names. The list type comes from the MODEL argument and the filters from HotelCache.screenParams;
 * page 0 replaces the rows while other pages append. After each reply it stores the server's total
 * and, when its type matches the cache's search type, hands that total to the host activity's top
 * view.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.*;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;

import java.util.ArrayList;

import org.json.*;
import org.xutils.http.RequestParams;

public class HotelListDataFragment extends ListFragment {
	private ArrayList<Hotel> data = new ArrayList<>();
	private int total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, data));
		// The first load is page 0, and isRefresh false means the progress dialog is shown.
		refreshHotelData(false, 0);
	}

	public void refreshHotelData(boolean isRefresh, int reqtid) {
		// Needs arguments set on the fragment; a missing MODEL key reads as 0.
		int model = getArguments().getInt("MODEL");
		RequestParams params = new RequestParams(SharedPreferencesUtils.get(PropertiesUtil.HOTEL_SERVER) + "hotel/list?type=" + model + "&page=" + reqtid);
		// Every active filter goes out as an extra query parameter, for example star=4.
		HotelCache.getInstance().screenParams.forEach(params::addQueryStringParameter);
		new ProgressDialog(getActivity(), !isRefresh).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				try {
					JSONObject json = new JSONObject(t);
					JSONArray hotels = json.getJSONArray("hotels");
					// Clearing inside the callback, not before the request, keeps the old rows
					// visible until the new page arrives.
					if (reqtid == 0) {
						data.clear();
					}
					for (int i = 0; i < hotels.length(); i++) {
						Hotel hotel = new Hotel();
						hotel.name = hotels.getJSONObject(i).getString("name");
						data.add(hotel);
					}
					total = json.getInt("total");
					((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
					// Only the fragment whose type is the current search type updates the header,
					// so another fragment's reply does not overwrite the shown count.
					if (model == HotelCache.getInstance().getHotelSearchType()) {
						((HotelAgreementListActivity) getActivity()).refreshTopView(total);
					}
				} catch (JSONException e) {
					// A reply without hotels or total is only printed, keeping whatever rows were
					// added before the failure.
					e.printStackTrace();
				}
				// ProgressDialog.startNetWork ignores this return value.
				return null;
			}
		});
	}

	public int getTotal() {
		return total;
	}

	public ArrayList<Hotel> getData() {
		return data;
	}
}
