/*
 * Tab strip over a ViewPager: one button per title moves the pager to that page, and the current
 * page's button is disabled to mark it. Swiping is blocked, so pages change only through the
 * buttons or setCurrentItem. Each page change updates the stored position first, then tells the
 * callback the old and new page.
 */
package cn.fenritor.android.libary.scrolltool;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

import java.util.ArrayList;

public class HorizontalScrollToolButtom extends LinearLayout {
	private LinearLayout buttons = new LinearLayout(getContext());
	private ViewPager pager = new ViewPager(getContext());
	private OnPageChangeCallBack callBack;
	private int position;

	public interface OnPageChangeCallBack {
		void onChange(int oldPos, int newPos);
	}

	public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		addView(buttons);
		addView(pager);
		// FragmentPagerAdapter adds its fragments to the pager by the pager's id, so the pager
		// needs one.
		pager.setId(View.generateViewId());
		// Consuming every touch keeps ViewPager.onTouchEvent from running, so dragging does not
		// change pages.
		pager.setOnTouchListener((v, event) -> true);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int newPos) {
				// The old page must be read before select overwrites position.
				int oldPos = position;
				select(newPos);
				if (callBack != null) {
					callBack.onChange(oldPos, newPos);
				}
			}
		});
	}

	public void setNoScrollAdapger(ArrayList<String> titles, FragmentPagerAdapter adapter, int position) {
		for (int i = 0; i < titles.size(); i++) {
			// Lambdas capture only effectively final locals, so each button keeps its own index in
			// this copy.
			int page = i;
			Button button = new Button(getContext());
			button.setText(titles.get(i));
			button.setOnClickListener(v -> pager.setCurrentItem(page));
			buttons.addView(button);
		}
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);
		// Marks the starting tab directly, since ViewPager reports no page selection when the page
		// is already current, as with 0 on a new adapter; getCurrentItem also reflects clamping,
		// so position 5 with two pages marks page 1.
		select(pager.getCurrentItem());
	}

	private void select(int page) {
		position = page;
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Example: with three buttons and page 1, buttons 0 and 2 are enabled and button 1 is
			// disabled.
			buttons.getChildAt(i).setEnabled(i != page);
		}
	}

	public void setPageChangeCallBack(OnPageChangeCallBack callBack) {
		this.callBack = callBack;
	}

	public void setToolButtonIsShow(boolean show) {
		// Hides only the buttons; the pager and page changes keep working.
		buttons.setVisibility(show ? VISIBLE : GONE);
	}
}
