// Stand-in for the hotel map (no map SDK here): lists the hotels it got.
package cn.fenritor.android.hotel.activity;

import android.widget.*;

import cn.fenritor.android.commonly.activity.BaseActivity;

import java.util.ArrayList;

public class HotelMapActivity extends BaseActivity {
	@Override
	public void initWidget() {
		ListView list = new ListView(this);
		if (1 == getIntent().getIntExtra("TYPE", 0)) {
			list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, (ArrayList<?>) getIntent().getSerializableExtra("Hts")));
		}
		setContentView(list);
	}
}
