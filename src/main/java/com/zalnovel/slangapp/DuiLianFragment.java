/*
 * Shows a grid of couplet category icons. Tapping an icon opens DuiLianInfoActivity with the name
 * of that category's text file in the "name" extra. The inflated view is cached in rootView and
 * reused when the fragment's view is recreated. One Intent, built in initView, is shared by every
 * click.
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

public class DuiLianFragment extends AllFragment {

    private View rootView;
    private GridView gv_duilian;
    private Intent intent;

    /**
     * 加载图片的id
     */
    private int[] pics = new int[]{

            R.drawable.duilian_chunjie_icon, R.drawable.duilian_jiehun_icon, R.drawable.duilian_gaoxiao_icon,
            R.drawable.duilian_mubei_icon, R.drawable.duilian_quwei_icon, R.drawable.duilian_qiaoqian_icon,
            R.drawable.duilian_lizhi_icon, R.drawable.duilian_xieyin_icon
    };

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached view may still be attached to the container from an earlier onCreateView. It is
        // detached first, because a view can have only one parent and adding it again would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with a null parent, so the XML root's layout params are not applied here;
            // the container supplies params when the fragment adds the view.
            rootView = inflater.inflate(R.layout.fragment_duilian, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        // Created once and reused; each click overwrites its "name" extra before starting the
        // activity.
        intent = new Intent(getActivity(), DuiLianInfoActivity.class);
        gv_duilian = (GridView) rootView.findViewById(R.id.gv_duilian);
        DuiLianAdapter adapter = new DuiLianAdapter();
        gv_duilian.setAdapter(adapter);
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

    private class DuiLianAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One grid cell per icon, eight in all.
            return pics.length;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects; cells are identified by position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused. The image and the click listener are reset on every call,
            // so a recycled cell reflects its new position.
            if (convertView == null) {
                convertView = new STGVImageButton(getActivity());
            }
            // Clears the default button background so only the icon shows.
            convertView.setBackgroundDrawable(null);
            ((STGVImageButton) convertView).setImageResource(pics[position]);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions 0 to 7 map to a file name, for example position 2 sends
                    // duilian_gaoxiao.txt; any other position does nothing.
                    switch (position) {
                        case 0:
                            intent.putExtra("name", "duilian_chunjie.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("name", "duilian_jiehun.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 2:
                            intent.putExtra("name", "duilian_gaoxiao.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                            intent.putExtra("name", "duilian_mubei.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("name", "duilian_quwei.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 5:
                            intent.putExtra("name", "duilian_qiaoqian.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 6:
                            intent.putExtra("name", "duilian_lizhi.txt");
                            getActivity().startActivity(intent);
                            break;
                        case 7:
                            intent.putExtra("name", "duilian_xieyin.txt");
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            });
            return convertView;
        }
    }
}
