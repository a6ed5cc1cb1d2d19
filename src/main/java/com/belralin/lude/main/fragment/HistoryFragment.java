/*
 * Shows a history menu page: the shared title bar gets its text and its left layout is hidden, and
 * each of two images opens its own history activity through onClick. init looks up the views and
 * stores the host activity, and it must run before initListenet registers the click handlers on
 * those fields.
 */
package com.belralin.lude.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.xuetang.XueTangHistoryActivity;

/**
 * 
 * 历史数据页面
 *
 */
public class HistoryFragment extends Fragment implements View.OnClickListener{
	private LinearLayout search_leftLayout;
	private TextView search_titleText;
	
	private ImageView xueTang,his_xueya;
	private FragmentActivity mActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// Inflated with a null parent, so layout parameters set on the root element in the XML are
		// not applied by the container.
		View view = inflater.inflate(R.layout.fragment_history, null);
		
		init(view);
		initListenet(view);
		return view;
	}
	
	private void initListenet(View view) {
		xueTang.setOnClickListener(this);
		his_xueya.setOnClickListener(this);
	}

	private void init(View view) {
		search_titleText = (TextView) view.findViewById(R.id.search_titleText);
		search_leftLayout=(LinearLayout) view.findViewById(R.id.search_leftLayout);
		
		search_titleText.setText("历史数据");
		search_leftLayout.setVisibility(View.GONE);
		
		xueTang=(ImageView) view.findViewById(R.id.his_xuetang);
		his_xueya=(ImageView) view.findViewById(R.id.his_xueya);
		// Kept for building the intents in onClick; it is captured once, when the view is created.
		mActivity=getActivity();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.his_xueya:
			Intent intent2=new Intent(mActivity, XueYaHiastoryActivity.class);
			startActivity(intent2);
			break;
		case R.id.his_xuetang:
			Intent intent=new Intent(mActivity, XueTangHistoryActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
