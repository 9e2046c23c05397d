/*
 * Lists jokes from one text file in pages of ten, with pull-to-refresh and load-more. lists holds
 * every parsed entry and showLists the entries shown so far. nowCount counts the entries copied so
 * far and indexPage the page reached. getFirstItems resets to the first page, onLoadMore appends
 * the next page, and a tap passes showLists and an index to XiaoHuaInfoActivity.
 */
package com.zalnovel.slangapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovel.tools.AllFragment;
import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.ShunKouModel;
import com.zalnovel.xlistview.XListView;

import java.util.ArrayList;

public class XiaoHuaFragment extends AllFragment implements XListView.IXListViewListener {
	private View rootView;
	private XiaoHuaAdapter adapter;
	private XListView lv_xiaohua;
	private ContentManage mContentManage;

	private ArrayList<ShunKouModel> lists;
	private ArrayList<ShunKouModel> showLists;

	private int size;

	private Handler mHandler = new Handler();
	/**
	 * indexPage and nowCount together track paging: after page n, nowCount equals min(n * 10,
	 * size).
	 */
	private int indexPage = 1;
	private int nowCount = 0;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_xiaohua, null);
			initView(rootView);
		}
		return rootView;
	}

	/**
	 * The adapter and list view are set up before getFirstItems, which calls notifyDataSetChanged
	 * and stopRefresh on them.
	 */
	private void initView(View rootView) {
		mContentManage = new ContentManage(getActivity());
		lists = mContentManage.dealXiaoHuaModel("xiaohua_aiqing.txt");
		size = lists.size();
		showLists = new ArrayList<ShunKouModel>();
		lv_xiaohua = (XListView) rootView.findViewById(R.id.lv_xiaohua);
		lv_xiaohua.setPullLoadEnable(true);
		lv_xiaohua.setXListViewListener(this);
		adapter = new XiaoHuaAdapter();
		lv_xiaohua.setAdapter(adapter);
		lv_xiaohua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						XiaoHuaInfoActivity.class);
				// Only the entries loaded so far are sent, so the detail screen can step through
				// those and no further. ShunKouModel must be Parcelable for this call to compile.
				intent.putParcelableArrayListExtra("sendLists", showLists);
				// The clicked position minus one is sent as the index into showLists at which the
				// detail screen opens.
				intent.putExtra("position", position - 1);
				getActivity().startActivity(intent);
			}
		});
		getFirstItems();
	}

	private class XiaoHuaAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return showLists.size();
		}

		@Override
		public ShunKouModel getItem(int position) {
			return showLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_xiaohua_view, null);
			}
			ShunKouModel model = getItem(position);
			TextView item_xiaohua_tv_title = (TextView) convertView
					.findViewById(R.id.item_xiaohua_tv_title);
			item_xiaohua_tv_title.setText(model.getContent());
			return convertView;
		}

	}

	@Override
	public void onRefresh() {
		// Both listener methods wait one second before acting, then end by stopping the list's
		// refresh or load-more indicator.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				getFirstItems();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				indexPage++;
				int endSize = 0;
				// With 25 entries, page 2 copies entries 10 to 19, and page 3 copies 20 to 24 and
				// sets nowCount to 25. Later pages copy nothing, but indexPage keeps growing.
				if (indexPage * 10 > size) {
					endSize = size;
				} else {
					endSize = indexPage * 10;
				}
				for (int i = nowCount; i < endSize; i++) {
					ShunKouModel model = lists.get(i);
					showLists.add(model);
				}
				nowCount = endSize;
				adapter.notifyDataSetChanged();
				lv_xiaohua.stopLoadMore();
			}
		}, 1000);
	}

	private void getFirstItems() {
		indexPage = 1;
		nowCount = 0;
		// A refresh discards the loaded pages and refills only the first ten entries, or fewer if
		// the file has fewer.
		showLists.clear();
		int endSize = 0;
		if (indexPage * 10 > size) {
			endSize = size;
		} else {
			endSize = indexPage * 10;
		}
		for (int i = nowCount; i < endSize; i++) {
			ShunKouModel model = lists.get(i);
			showLists.add(model);
		}
		nowCount = endSize;
		adapter.notifyDataSetChanged();
		lv_xiaohua.stopRefresh();
		lv_xiaohua.setRefreshTime();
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
