/*
 * A hotel list screen: a filter fragment sits above two HotelListDataFragment instances that share
 * one container, one created with MODEL 1 and the other with MODEL 2. Two radio buttons switch
 * between them, and the choice is stored in HotelCache as search type 1 or 2. refreshView reads
 * that search type to send a reload to the matching list. refreshTopView shows the total in the
 * top bar, jumpToMap sends hotels to HotelMapActivity, and a JUMP_SCREEN result rebuilds the
 * filter request and reloads.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.kmysdp.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店列表界面
 */
@ContentView(R.layout.hotel_agreement_list_layout)
public class HotelAgreementListActivity extends BaseActivity {

	@ViewInject(R.id.hotel_agreement_list_topview)
	private TopView topview;
	private HotelListFilterFragment toolFragment;
	private HotelListDataFragment hotelListFragent;
	private HotelListDataFragment brindHotelListFragent;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; jumpToMap
	 * uses JUMP_MAP.
	 */
	public final int JUMP_MAP = 100;
	public final int JUMP_SCREEN = 200;
	@ViewInject(R.id.hotel_agreement_list_data_type_hotel)
	private RadioButton type_hotel;
	@ViewInject(R.id.hotel_agreement_list_data_type_brand)
	private RadioButton type_brand;
	@ViewInject(R.id.hotel_agreement_list_hint)
	private TextView hotel_list_hint;
	@Override
	public void initWidget() {
		toolFragment = new HotelListFilterFragment();
		hotelListFragent = new HotelListDataFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("MODEL", 1);
		hotelListFragent.setArguments(bundle);
		brindHotelListFragent = new HotelListDataFragment();
		Bundle bundle2=new Bundle();
		bundle2.putInt("MODEL", 2);
		brindHotelListFragent.setArguments(bundle2);
		// Both lists are added to the same container, and later hide/show transactions decide
		// which one is visible.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_agreement_list_tool_layout, toolFragment).add(R.id.hotel_agreement_list_data_layout, brindHotelListFragent).add(R.id.hotel_agreement_list_data_layout, hotelListFragent).commit();
		// On check this sets white text, shows the MODEL 1 list, sets search type 1 and refreshes
		// the top bar from that list's total. On uncheck only the text colour changes back.
		type_hotel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					type_hotel.setTextColor(getResources().getColor(R.color.white));
					getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
					HotelCache.getInstance().setHotelSearchType(1);
					refreshTopView(hotelListFragent.getTotal());
				}else{
					type_hotel.setTextColor(getResources().getColor(R.color.topview_bg_color));
				}
			}
		});
		// Mirrors the hotel button for the MODEL 2 list and search type 2.
		type_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					type_brand.setTextColor(getResources().getColor(R.color.white));
					getSupportFragmentManager().beginTransaction().hide(hotelListFragent).show(brindHotelListFragent).commit();
					HotelCache.getInstance().setHotelSearchType(2);
					refreshTopView(brindHotelListFragent.getTotal());
				}else{
					type_brand.setTextColor(getResources().getColor(R.color.topview_bg_color));
				}
			}
		});
		// Sets the starting state directly, because the checked-change listeners fire only on a
		// change; the hotel list is visible and the search type is 1.
		getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
		HotelCache.getInstance().setHotelSearchType(1);
	}

	public void refreshTopView(int total) {
		// For example, a total of 120 shows the hint and the text "共120家", while a total of 100
		// hides the hint.
		SetViewUtils.setVisible(hotel_list_hint, total>100);
		topview.setTitleBelowText("共"+total+"家");
	}

	public void refreshView(boolean isRefresh,int reqtid) {
		// Any search type other than 1 sends the reload to the MODEL 2 list.
		if(1==HotelCache.getInstance().getHotelSearchType()){
			hotelListFragent.refreshHotelData(isRefresh, reqtid);
		}else{
			brindHotelListFragent.refreshHotelData(isRefresh, reqtid);
		}
	}

	public void jumpToMap() {
		Intent intent = new Intent(this, HotelMapActivity.class);
		Bundle bundle = new Bundle();
		// Hotels are always taken from the MODEL 1 list, whichever tab is visible. An empty list
		// sends the intent without TYPE or Hts.
		ArrayList<Hotel> hts =new ArrayList<Hotel>(hotelListFragent.getData());
		if(!hts.isEmpty()){
			// Caps the map at 50 hotels: 73 hotels send the first 50, and 20 hotels send all 20.
			int len = hts.size()<=50?hts.size():50;
			ArrayList<Hotel> htsmpa = new ArrayList<Hotel>();
			for (int i = 0; i < len; i++) {
				htsmpa.add(hts.get(i));
			}
			bundle.putInt("TYPE", 1);
			bundle.putSerializable("Hts",htsmpa);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, JUMP_MAP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data Intent skips both cases, so it never triggers a reload.
		if (data != null) {
			switch (requestCode) {
			case JUMP_SCREEN:
				// 筛选
				HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
				// Reloads whichever list the search type selects, then refreshScreenFlag updates
				// the filter fragment's indicator.
				refreshView(false, 0);
				refreshScreenFlag();
				break;
			case JUMP_MAP:
				// 地图标识
				
				break;
			}
		}
	}

	// 设置筛选结果提示
	public void refreshScreenFlag() {
		// toolFragment is created in initWidget, so this must not run before initWidget.
		toolFragment.refreshScreen();
	}
}
