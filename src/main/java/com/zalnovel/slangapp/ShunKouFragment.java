/*
 * Shows a grid of six category icons. A tap starts ShunKouInfoActivity with that category's text
 * file name in the "name" extra. The inflated view is cached in rootView, so the grid is built
 * once per fragment instance and reused when the tab host asks for the view again. The adapter
 * takes its count and images from pics, and its click handler maps each position to a file name.
 */
package com.zalnovel.slangapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zalnovel.tools.AllFragment;
import com.zalnovel.tools.STGVImageButton;

public class ShunKouFragment extends AllFragment {
	private View rootView;
	private Intent intent;

	private GridView gv_shunkou;

	private int[] pics = new int[] { R.drawable.shunkou_gaoxiao_icon,
			R.drawable.shunkou_anquan_icon, R.drawable.shunkou_ertong_icon,
			R.drawable.shunkou_yinyuan_icon, R.drawable.shunkou_jingdian_icon,
			R.drawable.shunkou_huanbao_icon };

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused view may still be attached to its previous container. Removing it first lets
		// the caller add it again, since a View can have only one parent.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_shunkou, null);
			initView(rootView);
		}
		return rootView;
	}

	private void initView(View rootView) {
		// Every grid cell shares this one Intent; each click overwrites its "name" extra before
		// starting the activity.
		intent = new Intent(getActivity(), ShunKouInfoActivity.class);
		gv_shunkou = (GridView) rootView.findViewById(R.id.gv_shunkou);
		ShunKouAdapter adapter = new ShunKouAdapter();
		gv_shunkou.setAdapter(adapter);
	}

	private class ShunKouAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pics.length;
		}

		/**
		 * Items are not exposed here; getView binds each cell from pics by position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = new STGVImageButton(getActivity());
			}
			// Clearing the background on every bind also resets recycled cells.
			convertView.setBackgroundDrawable(null);
			((STGVImageButton) convertView).setImageResource(pics[position]);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cases must stay aligned with pics: position 0 is the first icon and
					// sends the first file name, and so on up to position 5. A position with no
					// case does nothing.
					switch (position) {
					case 0:
						intent.putExtra("name", "shunkou_gaoxiao.txt");
						getActivity().startActivity(intent);
						break;
					case 1:
						intent.putExtra("name", "shunkou_anquan.txt");
						getActivity().startActivity(intent);
						break;
					case 2:
						intent.putExtra("name", "shunkou_ertong.txt");
						getActivity().startActivity(intent);
						break;
					case 3:
						intent.putExtra("name", "shunkou_yinyu.txt");
						getActivity().startActivity(intent);
						break;
					case 4:
						intent.putExtra("name", "shunkou_jingdian.txt");
						getActivity().startActivity(intent);
						break;
					case 5:
						intent.putExtra("name", "shunkou_huanbao.txt");
						getActivity().startActivity(intent);
						break;
					}
				}
			});
			return convertView;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
