package com.zalnovel.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A side menu that lies behind the activity's content. Opening a side (0 left, 1 right) shrinks
 * the content by the scale value and shows that side's items beside it; while it is open, a tap
 * on the shrunk content closes it. A swipe opens the side it uncovers unless that side is
 * disabled; all other touches reach the content as usual.
 */
public class ResideMenu extends FrameLayout {

	private ImageView imageBackground;
	private LinearLayout[] menus = new LinearLayout[2];
	private boolean[] disabled = new boolean[2];
	private View viewActivity;
	private float scaleValue = 0.5f;
	private boolean opened;
	private float downX;

	public ResideMenu(Context context) {
		super(context);
		imageBackground = new ImageView(context);
		imageBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		for (int i = 0; i < 2; i++) {
			menus[i] = new LinearLayout(context);
			menus[i].setOrientation(LinearLayout.VERTICAL);
			menus[i].setGravity(Gravity.CENTER_VERTICAL);
			menus[i].setVisibility(GONE);
			addView(menus[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
					i == 0 ? Gravity.LEFT : Gravity.RIGHT));
		}
	}

	public void setBackground(int imageResource) {
		imageBackground.setImageResource(imageResource);
	}

	/** Puts the activity's content on top of this menu, in its place in the window. */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		viewActivity = decor.getChildAt(0);
		decor.removeViewAt(0);
		addView(viewActivity);
		decor.addView(this, 0);
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void setDirectionDisable(int direction) {
		disabled[direction] = true;
	}

	public void addMenuItem(ResideMenuItem item, int direction) {
		menus[direction].addView(item);
	}

	public void openMenu(int direction) {
		menus[direction].setVisibility(VISIBLE);
		menus[1 - direction].setVisibility(GONE);
		viewActivity.setPivotX(direction == 1 ? 0 : viewActivity.getWidth());
		viewActivity.setPivotY(viewActivity.getHeight() / 2f);
		viewActivity.setScaleX(scaleValue);
		viewActivity.setScaleY(scaleValue);
		opened = true;
	}

	private void closeMenu() {
		menus[0].setVisibility(GONE);
		menus[1].setVisibility(GONE);
		viewActivity.setScaleX(1f);
		viewActivity.setScaleY(1f);
		opened = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (opened) {
			Rect content = new Rect();
			viewActivity.getHitRect(content);
			if (content.contains((int) ev.getX(), (int) ev.getY())) {
				if (action == MotionEvent.ACTION_UP) {
					closeMenu();
				}
				return true;
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (action == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// A swipe to the left uncovers the right side, one to the right the left side.
			int direction = dx < 0 ? 1 : 0;
			if (Math.abs(dx) > getWidth() / 4 && !disabled[direction]) {
				openMenu(direction);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
