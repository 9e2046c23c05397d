/*
 * Shows a set of category buttons plus one randomly picked featured entry. Each category button
 * opens XieHouInfoActivity with that category's text-file name in the "name" extra. Tapping the
 * featured text opens XiaoHuaInfoActivity at that entry's position in the full list. The view is
 * inflated once and kept in rootView, and initView loads lists and size before setTuiJian reads
 * them. Later onCreateView calls detach the kept view from its old parent and pick a new featured
 * entry.
 */
package com.zalnovel.slangapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovel.tools.AllFragment;
import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.STGVImageButton;
import com.zalnovel.tools.ShunKouModel;

import java.util.ArrayList;
import java.util.Random;

/**
 * 歇后语Fragment
 */
public class XieHouFragment extends AllFragment{
	
	/**
	 * Kept across onCreateView calls, so the layout and the loaded list are built only once per
	 * fragment instance.
	 */
	private View rootView;
	/**
	 * One Intent shared by all category buttons; each click overwrites its "name" extra before
	 * starting the activity.
	 */
	private Intent intent;
	private STGVImageButton ib_gaoxiao,ib_xieyin;
	private STGVImageButton ib_sanguo,ib_kongzi,ib_xuesheng;
	private STGVImageButton ib_dongwu,ib_changyong,ib_jingdian;
	private TextView tv_xiehou_bottom;
	/**
	 * The entry shown in tv_xiehou_bottom; a tap on that view looks up its index in lists.
	 */
	private ShunKouModel checkModel;
	/**
	 * Count of lists, taken once at load and used as the exclusive bound for the random pick.
	 */
	private int size;
	private ArrayList<ShunKouModel> lists;
	private ContentManage mContentManage;

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On the reuse path the view may still be attached to the previous container, and a view
		// that already has a parent cannot be added to another one, so it is removed first.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			setTuiJian();
		} else {
			rootView = inflater.inflate(R.layout.fragment_xiehou, null);
			initView(rootView);
		}
		return rootView;
	}
	
	private void initView(View rootView){
		intent = new Intent(getActivity(), XieHouInfoActivity.class);
		mContentManage=new ContentManage(getActivity());
		// Must run before setTuiJian below, which reads lists, size and tv_xiehou_bottom.
		lists=mContentManage.dealXiaoHuaModel("xiaohua_aiqing.txt");
		size=lists.size();
		tv_xiehou_bottom=(TextView)rootView.findViewById(R.id.tv_xiehou_bottom);
		tv_xiehou_bottom.setOnClickListener(onClickListener);
		setTuiJian();
		ib_gaoxiao=(STGVImageButton)rootView.findViewById(R.id.ib_gaoxiao);
		ib_xieyin=(STGVImageButton)rootView.findViewById(R.id.ib_xieyin);
		ib_sanguo=(STGVImageButton)rootView.findViewById(R.id.ib_sanguo);
		ib_kongzi=(STGVImageButton)rootView.findViewById(R.id.ib_kongzi);
		ib_xuesheng=(STGVImageButton)rootView.findViewById(R.id.ib_xuesheng);
		ib_dongwu=(STGVImageButton)rootView.findViewById(R.id.ib_dongwu);
		ib_changyong=(STGVImageButton)rootView.findViewById(R.id.ib_changyong);
		ib_jingdian=(STGVImageButton)rootView.findViewById(R.id.ib_jingdian);
		ib_gaoxiao.setOnClickListener(onClickListener);
		ib_xieyin.setOnClickListener(onClickListener);
		ib_sanguo.setOnClickListener(onClickListener);
		ib_kongzi.setOnClickListener(onClickListener);
		ib_xuesheng.setOnClickListener(onClickListener);
		ib_dongwu.setOnClickListener(onClickListener);
		ib_changyong.setOnClickListener(onClickListener);
		ib_jingdian.setOnClickListener(onClickListener);
	}
	
	private void setTuiJian(){
		// nextInt(size) returns 0 to size-1, so with 40 entries any index 0..39 can be picked; the
		// list needs at least one entry, since nextInt rejects a bound of 0.
		checkModel=lists.get(new Random().nextInt(size));
		tv_xiehou_bottom.setText(checkModel.getContent());
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each category id maps to a fixed file name sent as "name", which XieHouInfoActivity
			// reads to load that category.
			switch (view.getId()) {
			case R.id.ib_gaoxiao:
				intent.putExtra("name", "xiehou_gaoxiao.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_xieyin:
				intent.putExtra("name", "xiehou_xieyin.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_sanguo:
				intent.putExtra("name", "xiehou_sanguo.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_kongzi:
				intent.putExtra("name", "xiehou_kongzi.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_xuesheng:
				intent.putExtra("name", "xiehou_xuesheng.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_dongwu:
				intent.putExtra("name", "xiehou_dongwu.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_changyong:
				intent.putExtra("name", "xiehou_changyong.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.ib_jingdian:
				intent.putExtra("name", "xiehou_jingdian.txt");
				getActivity().startActivity(intent);
				break;
			case R.id.tv_xiehou_bottom:
				// This local Intent hides the shared field within this case only, so the category
				// Intent keeps its own target and extras.
				Intent intent=new Intent(getActivity(), XiaoHuaInfoActivity.class);
				intent.putParcelableArrayListExtra("sendLists", lists);
				// The position lets the detail screen open on the featured entry inside the full
				// passed list.
				intent.putExtra("position", lists.indexOf(checkModel));
				getActivity().startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * These lifecycle overrides only call super and add no behaviour.
	 */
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
