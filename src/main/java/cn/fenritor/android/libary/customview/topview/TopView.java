/*
 * Vertical header bar with a back label, a title and a subtitle that starts hidden. The back label
 * runs a set Dobutton action, or otherwise finishes the activity that is the view's context.
 */
package cn.fenritor.android.libary.customview.topview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.*;

import cn.fenritor.vip.ui.kmysdp.R;

public class TopView extends LinearLayout {
	/**
	 * Field initializers run after the superclass constructor, so getContext works in text; the
	 * views are added in field order: back label, title, subtitle.
	 */
	private TextView left_img = text("返回");
	private TextView title = text("");
	private TextView title_below = text("");
	private Dobutton dobutton;

	public interface Dobutton {
		void execute();
	}

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.topview_bg_color);
		left_img.setBackgroundResource(R.drawable.topview_back);
		// Without a Dobutton, the context must be an Activity for the cast in this listener to
		// succeed.
		left_img.setOnClickListener(v -> {
			if (dobutton != null) {
				dobutton.execute();
			} else {
				((Activity) context).finish();
			}
		});
		// The subtitle stays hidden until setTitleBelowText gives it a text.
		title_below.setVisibility(GONE);
	}

	private TextView text(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(getResources().getColor(R.color.white));
		addView(view);
		return view;
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setTitleBelowText(String text) {
		title_below.setText(text);
		title_below.setVisibility(VISIBLE);
	}

	public void setLeftImgGone() {
		left_img.setVisibility(GONE);
	}

	public void setLeftImgShow() {
		left_img.setVisibility(VISIBLE);
	}

	/**
	 * Passing null brings back the default of finishing the activity.
	 */
	public void setGoBackbutton(Dobutton dobutton) {
		this.dobutton = dobutton;
	}
}
