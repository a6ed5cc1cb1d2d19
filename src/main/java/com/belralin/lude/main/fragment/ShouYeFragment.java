/*
 * Builds the home screen: on view creation it binds the layout, sizes its sections from the screen
 * size, requests an article list and a banner list, and starts a handler loop that advances the
 * banner carousel. Each resume scrolls back to the top and re-requests a health index, shown in a
 * circular progress view. Article responses fill up to five fixed cards, and banner responses
 * build image views and link URLs in two parallel lists read by the pager adapter and the touch
 * listener. Clicks open activities, check Bluetooth, or make a request whose returned message is
 * used as a page URL. Pending carousel messages are removed on touch down and in onDestroyView,
 * and posted again on release or cancel.
 */
package com.belralin.lude.main.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.google.gson.Gson;
import com.belralin.lude.R;
import com.belralin.lude.entity.ArticleInfo;
import com.belralin.lude.entity.ArticleInfoBean;
import com.belralin.lude.entity.ResponseCommon;
import com.belralin.lude.entity.ShouYeLunBoBean;
import com.belralin.lude.entity.ShouYeLunBoTuBean;
import com.belralin.lude.entity.XueyaShouye;
import com.belralin.lude.entity.XueyaShouyeBean;
import com.belralin.lude.expertadvice.DailyRecommendationActivity;
import com.belralin.lude.expertadvice.ShouYeLunBoTuActivity;
import com.belralin.lude.fengxian.StartTestActivity;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.util.BlueToothUtil;
import com.belralin.lude.util.DensityUtils;
import com.belralin.lude.util.DisplayUtils;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.util.ToastUtils;
import com.belralin.lude.view.CustomProgressBarView;
import com.belralin.lude.view.HorizontalScrollViewPager;
import com.belralin.lude.view.MyScrollView;
import com.belralin.lude.xuetang.LeDeviceListAdapter;
import com.belralin.lude.xuetang.XueTangCeShiActivity;
import com.belralin.lude.xueya.XunYiActivity;
import com.belralin.yongyaoguanli.YongYaoGuanLiActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ShouYeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; init and initView look up every child view from it, so
	 * it must be assigned first.
	 */
	private View view;
	/**
	 * Created the first time getBlueTooth reaches its else branch, then reused for later clicks.
	 */
	private BlueToothUtil util;
	private RelativeLayout yygl,shouye_xueya, shouye_xuetang, shouye_fengxian,xywy;
	/**
	 * Circular indicator for the health index; it is hidden when the index response status is not
	 * 1.
	 */
	private CustomProgressBarView home_xueya_healthnumber_quan;
	/**
	 * Screen size in pixels, set in initView and read later by initZixun to size the article
	 * thumbnails.
	 */
	private int width,height;
	/**
	 * 10dp in pixels, used as the top margin of the lower section and as the thumbnail margins.
	 */
	private int margin;
	private RelativeLayout.LayoutParams params;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout sbbf, xbbf;
	private ImageLoader imageLoader;
	private ImageView img, img1, img2, img3, img4;
	private TextView title, summary, title1, summary1, title2,
			summary2, title3, summary3, title4, summary4;
	/**
	 * Hosting activity; the cast in init throws ClassCastException if the fragment is attached to
	 * any other activity type.
	 */
	private HomeActivity mContext;
	private LinearLayout zixun0,zixun1, zixun2, zixun3, zixun4;

	/**
	 * Client for the index, article and banner requests, created in initView before setData starts
	 * the first two.
	 */
	private FinalHttp fh;
	private BluetoothAdapter bluetoothAdapter;

	// 滑动相关
	private ArrayList<ArticleInfo> list;
	private ShouYeTu shouYeTu;
	/**
	 * Banner image views; the pager adapter maps its unbounded page position onto this list by
	 * modulo.
	 */
	private List<View> bannerViews;
	/**
	 * One link per banner view, appended in the same loop as bannerViews, so index i in both lists
	 * refers to the same banner.
	 */
	private List<String> bannerLinks;

	private ScrollView sc;
	private Handler mHandler;
	// 搜索设备相关

	private BluetoothAdapter mBluetoothAdapter;
	private LeDeviceListAdapter mLeDeviceListAdapter;
	private HorizontalScrollViewPager shouye_vp;
	/**
	 * Page number and page size for the article request; five items matches the five article
	 * cards.
	 */
	private static final int INIT_PAGE_NO = 1;
	private static final int PAGE_SIZE = 5;
	private ListView shouye_lv;
	private Gson gson;
	/**
	 * Separate HTTP helper, used for the seek-doctor request.
	 */
	private AbHttpUtil mAbHttpUtil = null;// http操作

	/**
	 * init runs before initView because initView uses views and fields that init resolves, such as
	 * xywy, shouye_vp, sbbf and xbbf.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_shouye, null);
		init();
		initView(view);
		return view;
	}

	/**
	 * Resolves the views, registers click listeners, configures the shared image loader and
	 * creates the banner adapter.
	 */
	private void init() {
		mContext = (HomeActivity) getActivity();
		gson = new Gson();
		shouye_xueya = (RelativeLayout) view.findViewById(R.id.shouye_xueya);
		shouye_xueya.setOnClickListener(this);
		sbbf = (LinearLayout) view.findViewById(R.id.shangbanbufen);
		xbbf = (LinearLayout) view.findViewById(R.id.xiabanbufen);
		imageLoader = ImageLoader.getInstance();
		// Loader setup: threads run below normal priority, one cached size per image in memory,
		// MD5-named disk cache files, and the newest requests run first (LIFO).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader.init(config);
		sc = (MyScrollView) view.findViewById(R.id.shouye_scroll);
		list = new ArrayList<ArticleInfo>();
		shouye_vp = (HorizontalScrollViewPager) view
				.findViewById(R.id.shouye_vp);
		bannerViews = new ArrayList<View>();
		bannerLinks = new ArrayList<String>();

		xywy=(RelativeLayout) view.findViewById(R.id.zhuanjiazixun);
		mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(1000000);
		img = (ImageView) view.findViewById(R.id.shouye_list_item_img0);
		title = (TextView) view.findViewById(R.id.shouye_list_title0);
		summary = (TextView) view.findViewById(R.id.shouye_list_summary0);
		img1 = (ImageView) view.findViewById(R.id.shouye_list_item_img1);
		title1 = (TextView) view.findViewById(R.id.shouye_list_title1);
		summary1 = (TextView) view.findViewById(R.id.shouye_list_summary1);
		img2 = (ImageView) view.findViewById(R.id.shouye_list_item_img2);
		title2 = (TextView) view.findViewById(R.id.shouye_list_title2);
		summary2 = (TextView) view.findViewById(R.id.shouye_list_summary2);
		img3 = (ImageView) view.findViewById(R.id.shouye_list_item_img3);
		title3 = (TextView) view.findViewById(R.id.shouye_list_title3);
		summary3 = (TextView) view.findViewById(R.id.shouye_list_summary3);
		img4 = (ImageView) view.findViewById(R.id.shouye_list_item_img4);
		title4 = (TextView) view.findViewById(R.id.shouye_list_title4);
		summary4 = (TextView) view.findViewById(R.id.shouye_list_summary4);
		zixun0 = (LinearLayout) view.findViewById(R.id.shouye_zixun0);
		zixun1 = (LinearLayout) view.findViewById(R.id.shouye_zixun1);
		zixun2 = (LinearLayout) view.findViewById(R.id.shouye_zixun2);
		zixun3 = (LinearLayout) view.findViewById(R.id.shouye_zixun3);
		zixun4 = (LinearLayout) view.findViewById(R.id.shouye_zixun4);

		home_xueya_healthnumber_quan = (CustomProgressBarView) view
				.findViewById(R.id.shouye_yuanhuan);
		// Ring geometry in dp converted to pixels: 45dp radius, 5dp strokes and 32dp text, with a
		// mostly transparent white back circle.
		home_xueya_healthnumber_quan.setRadius(DisplayUtils.dip2px(
				getActivity(), 45));
		home_xueya_healthnumber_quan.setBackStrokeCircleWidth(DisplayUtils
				.dip2px(getActivity(), 5));
		home_xueya_healthnumber_quan.setFrontStrokeCircleWidth(DisplayUtils
				.dip2px(getActivity(), 5));
		home_xueya_healthnumber_quan.setBackCircleColor(0x22ffffff);
		home_xueya_healthnumber_quan.setTextSize(DisplayUtils.dip2px(
				getActivity(), 32));
		shouye_fengxian = (RelativeLayout) view
				.findViewById(R.id.shouye_fengxian);
		shouye_fengxian.setOnClickListener(this);
		shouye_xuetang = (RelativeLayout) view.findViewById(R.id.shouye_xuetang);
		shouye_xuetang.setOnClickListener(this);
		yygl = (RelativeLayout) view.findViewById(R.id.yongyaoguanli);
		yygl.setOnClickListener(this);
		shouYeTu = new ShouYeTu();

	}

	/**
	 * Sizes the banner and the two halves of the page, then starts the data requests and the
	 * carousel loop.
	 */
	private void initView(View view) {
		xywy.setOnClickListener(this);
		fh = new FinalHttp();
		fh.configTimeout(15000);
		width = ScreenUtils.getScreenWidth(getActivity());
		height = ScreenUtils.getScreenHeight(getActivity());
		// Banner height is 22% of the screen height; for example, 1920 px gives (int)(422.4) = 422
		// px.
		params = new RelativeLayout.LayoutParams(width, (int) (height * 0.22));
		shouye_vp.setLayoutParams(params);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (height / 3.7 + 0.5));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (height / 3.7 + 0.5));
		margin = DensityUtils.dp2px(10, getActivity());
		// The lower half is offset by the 10dp margin and the upper half has none.
		lp.setMargins(0, margin, 0, 0);
		sbbf.setLayoutParams(layoutParams);
		xbbf.setLayoutParams(lp);

		zixun0.setOnClickListener(this);
		zixun1.setOnClickListener(this);
		zixun2.setOnClickListener(this);
		zixun3.setOnClickListener(this);
		zixun4.setOnClickListener(this);
		// 广告图=========滑动
		setData();
		// First auto-advance after 3 s; each handled message then schedules the next one 5 s
		// later.
		mcHandler.sendEmptyMessageDelayed(0, 3000);
		shouye_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The raw pager position is kept so ACTION_UP can work out which banner was
				// tapped.
				mCurrentPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		shouye_vp.setOnTouchListener(new View.OnTouchListener() {

			// Gesture start point and time, recorded on ACTION_DOWN and compared on ACTION_UP.
			private int startX;
			private int startY;
			private long start;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = (int) event.getX();
					startY = (int) event.getY();

					// Removes the pending auto-advance so the carousel does not move under the
					// user's finger.
					mcHandler.removeCallbacksAndMessages(null);

					start = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_CANCEL:
					// On cancel the carousel restarts after 1 s.
					mcHandler.sendEmptyMessageDelayed(0, 1000);
					break;
				case MotionEvent.ACTION_UP:
					// Reduces the large pager position to a banner index, and the size check
					// avoids a modulo by zero before banners load; for example, position 30001
					// with 3 views gives 2.
					int i = bannerViews.size() > 0 ? mCurrentPosition % bannerViews.size() : 0;
					long end = System.currentTimeMillis();
					long duration = end - start;
					int endX = (int) event.getX();
					int endY = (int) event.getY();
					int dx = endX - startX;
					int dy = endY - startY;
					// 短按且无位移时视为点击，打开轮播图链接
					if (duration < 1000 && bannerLinks.size() > 0 && dx == 0 && dy == 0) {
						// An empty or null link opens nothing; the equals call is on the literal,
						// so a null link does not throw there.
						if (!("".equals(bannerLinks.get(i)))
								&& bannerLinks.get(i) != null) {
							Intent intent = new Intent(getActivity(),
									ShouYeLunBoTuActivity.class);
							intent.putExtra("LinkUrl", bannerLinks.get(i));
							startActivity(intent);
						}

					}
					// Auto-advance restarts 1 s after every release, whether the touch was a tap
					// or a swipe.
					mcHandler.sendEmptyMessageDelayed(0, 1000);

					break;
				}

				// Returning false lets the pager still handle the event, so swipes keep working.
				return false;
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mcHandler.removeCallbacksAndMessages(null); // 轮播随视图停止，重建视图时再开始
	}

	/**
	 * Re-runs on every return to this screen, so the health index is re-requested each time with
	 * the stored userId, or an empty one if none is stored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		sc.smoothScrollTo(0, 0);
		getData("http://203.0.113.10/lude/app/homeIndex/getBloodPressureIndexApp.htm?userId="
				+ SettingUtils.get(getActivity(), "userId", ""));
	}

	/**
	 * Requests the health index and updates the ring from the response; on failure it shows the
	 * failure message as a toast.
	 */
	private void getData(String url) {
		fh.get(url, new AjaxCallBack<Object>() {

			private XueyaShouye data;

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String content = (String) t;
				ResponseCommon common = gson.fromJson(content,
						ResponseCommon.class);
				// Status 1 means success; any other status resets the ring and hides it.
				if (common.getStatus() == 1) {
					XueyaShouyeBean bean = gson.fromJson(content, XueyaShouyeBean.class);
					data = bean.getData();
					if (data != null) {
						// 得到健康指数
						int healthNumber = data.getHealthNumber();
						home_xueya_healthnumber_quan.setVisibility(View.VISIBLE);
						home_xueya_healthnumber_quan
								.setFrontCircleColor(getResources().getColor(
										R.color.baise));
						home_xueya_healthnumber_quan.setTextColor(getResources()
								.getColor(R.color.baise));
						home_xueya_healthnumber_quan.setProgress(0);
						home_xueya_healthnumber_quan
								.setTargetProgress(healthNumber);
					}
				} else {
					home_xueya_healthnumber_quan.setProgress(0);
					home_xueya_healthnumber_quan.setVisibility(View.INVISIBLE);
				}

			}
		});
	}

	/**
	 * The two requests are independent, and their responses may arrive in either order.
	 */
	private void setData() {
		getDataURL("http://203.0.113.10/lude/app/articleInfo/getArticleInfoByList.htm?pageNo="
				+ INIT_PAGE_NO + "&pageSize=" + PAGE_SIZE + "&type=");
		getShouYeURL("http://203.0.113.10/lude/app/bannerInfo/getBannerInfoList.htm?userId=39");
	}

	/**
	 * Last selected pager page; it is near bannerViews.size() * 10000, not a banner index.
	 */
	protected int mCurrentPosition;
	/**
	 * Each message moves the pager forward one page and posts the next message 5 s later, so the
	 * loop runs until its messages are removed.
	 */
	private Handler mcHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The adapter reports Integer.MAX_VALUE pages, so adding 1 to a start position near
			// size * 10000 stays in range.
			shouye_vp.setCurrentItem(shouye_vp.getCurrentItem() + 1);
			mcHandler.sendEmptyMessageDelayed(0, 5000);
		};

	};

	/**
	 * Fills the article cards in list order and stops at the first index the list lacks, so cards
	 * past the list size are left unchanged.
	 */
	private void initZixun() {
		if (list != null && list.size() > 0) { // 不足五篇时只填有文章的卡片
			if (TextUtils.isEmpty(list.get(0).getPicUrl())) {
				img.setImageResource(R.drawable.expert_advice_loading_img);
			}
			// Thumbnail is width / 3.88 wide and half a section tall; at 1080x1920 that is
			// (int)(278.8) = 278 by (int)(519.4 / 2) = 259 px.
			layoutParams = new LinearLayout.LayoutParams(
					(int) (width / 3.88 + 0.5), (int) ((height / 3.7 + 0.5) / 2.0));
			layoutParams.setMargins(margin, margin, 0, 0);
			img.setLayoutParams(layoutParams);
			if (!TextUtils.isEmpty(list.get(0).getPicUrl())) {
				imageLoader.displayImage(list.get(0).getPicUrl(), img);
			} else {
				img.setImageResource(R.drawable.expert_advice_loading_img);
			}
			title.setText(list.get(0).getTitle());
			summary.setText(list.get(0).getSummary());

			// Each further card needs one more article; with three articles the method returns
			// here after filling cards 0 to 2.
			if (list.size() < 2)
				return;
			if (!TextUtils.isEmpty(list.get(1).getPicUrl())) {
				imageLoader.displayImage(list.get(1).getPicUrl(), img1);
			} else {
				img1.setImageResource(R.drawable.expert_advice_loading_img);
			}
			img1.setLayoutParams(layoutParams);
			title1.setText(list.get(1).getTitle());
			summary1.setText(list.get(1).getSummary());

			if (list.size() < 3)
				return;
			if (!TextUtils.isEmpty(list.get(2).getPicUrl())) {
				imageLoader.displayImage(list.get(2).getPicUrl(), img2);
			} else {
				img2.setImageResource(R.drawable.expert_advice_loading_img);
			}
			img2.setLayoutParams(layoutParams);
			title2.setText(list.get(2).getTitle());
			summary2.setText(list.get(2).getSummary());

			if (list.size() < 4)
				return;
			if (!TextUtils.isEmpty(list.get(3).getPicUrl())) {
				imageLoader.displayImage(list.get(3).getPicUrl(), img3);
			} else {
				img3.setImageResource(R.drawable.expert_advice_loading_img);
			}
			img3.setLayoutParams(layoutParams);
			title3.setText(list.get(3).getTitle());
			summary3.setText(list.get(3).getSummary());

			if (list.size() < 5)
				return;
			if (!TextUtils.isEmpty(list.get(4).getPicUrl())) {
				imageLoader.displayImage(list.get(4).getPicUrl(), img4);
			} else {
				img4.setImageResource(R.drawable.expert_advice_loading_img);
			}
			title4.setText(list.get(4).getTitle());
			summary4.setText(list.get(4).getSummary());
			img4.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 获取首页轮播图
	 * 
	 * @param url
	 */
	private void getShouYeURL(String url) {
		// Requests the banner list; failures show nothing, and a non-1 status shows a server-error
		// toast.
		fh.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String content = (String) t;
				ShouYeLunBoBean common = new Gson().fromJson(content,
						ShouYeLunBoBean.class);
				if (common.getStatus() == 1) {
					List<ShouYeLunBoTuBean> data = common.getData();
					// Passing refresh true clears the existing banner views before the new ones
					// are added.
					updataTuUI(data, true);
				} else {
					ToastUtils.TextToast(getActivity(), "服务器异常");
				}

			}
		});
	}

	/**
	 * Builds the banner image views and their links, then resets the pager to a far-right starting
	 * position.
	 */
	private void updataTuUI(List<ShouYeLunBoTuBean> data, boolean refresh) {
		if (data != null) {
			if (refresh) {
				bannerViews.clear();
			}
			// 不足三张时重复，当前页与左右两页各用一张图
			int copies = data.size() == 1 ? 3 : data.size() == 2 ? 2 : 1;
			// Worked example: 2 banners give copies 2, so the views are A, B, A, B, and i % 2
			// picks the source item; 1 banner gives 3 identical views, and 3 or more give one view
			// each.
			for (int i = 0; i < data.size() * copies; i++) {
				ImageView imageView = new ImageView(getActivity());
				imageLoader.displayImage(data.get(i % data.size()).getBannerPic(), imageView);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				bannerLinks.add(data.get(i % data.size()).getLinkUrl());

				bannerViews.add(imageView);
			}
			// The adapter is set again and the pager is moved to size * 10000, leaving room to
			// swipe left; with 4 views this is 40000, and 40000 % 4 = 0 shows the first banner.
			shouYeTu.notifyDataSetChanged();
			shouye_vp.setAdapter(shouYeTu);
			shouye_vp.setCurrentItem(bannerViews.size() * 10000);
		}

	}

	/**
	 * Endless banner adapter: every position maps to a shared view by modulo, so one view can
	 * serve many positions.
	 */
	private class ShouYeTu extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		/**
		 * 释放对象
		 */

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 同一张图可能已被新的位置使用，只移除仍属于此位置的
			if (Integer.valueOf(position).equals(((View) object).getTag())) {
				// instantiateItem tags a view with the newest position that uses it; with 3 views,
				// positions 5 and 8 share a view, so destroying 5 after 8 was created leaves the
				// view in place.
				container.removeView((View) object);
			}
		}

		/**
		 * Reuses banner views instead of creating one per position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			if (bannerViews.size() > 0 && bannerViews != null) {
				int pos = position % bannerViews.size();
				// The view may still be attached for another position, and adding a child that
				// already has a parent throws IllegalStateException, so it is removed first.
				container.removeView(bannerViews.get(pos));
				// The tag records which position now owns the view, for the check in destroyItem.
				bannerViews.get(pos).setTag(position);
				container.addView(bannerViews.get(pos));

				return bannerViews.get(pos);
			}
			// With no banners loaded there is no view to show, so null is returned.
			return null;

		}

	}

	/**
	 * Requests the article list; failures toast the HTTP message, and a non-1 status toasts the
	 * server message.
	 */
	private void getDataURL(String url) {
		fh.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String content = (String) t;
				ResponseCommon common = new Gson().fromJson(content,
						ResponseCommon.class);
				if (common.getStatus() == 1) {
					ArticleInfoBean infoBean = new Gson().fromJson(content,
							ArticleInfoBean.class);
					List<ArticleInfo> data = infoBean.getData();
					// Passing refresh true replaces the current articles instead of appending to
					// them.
					updataUI(data, true);
				} else {
					ToastUtils.TextToast(getActivity(), common.getMsg());
				}

			}
		});
	}

	/**
	 * A null list leaves both the articles and the cards unchanged.
	 */
	private void updataUI(List<ArticleInfo> data, boolean refresh) {
		if (data != null) {
			if (refresh) {
				list.clear();
			}
			list.addAll(data);
			initZixun();

		}
	}
	/**
	 * 请求寻医地址，成功后打开寻医页面
	 * @param URL
	 */
	private void getXunYi(String URL){
		// Runs the seek-doctor request through AbHttpUtil; the start and finish callbacks do
		// nothing.
		mAbHttpUtil.get(URL, new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(int status, String content) {
				ResponseCommon common=gson.fromJson(content, ResponseCommon.class);
				// Status 0 shows the server message; any other status treats that message as the
				// URL to open in XunYiActivity.
				if(common.getStatus()==0){
					Toast.makeText(getActivity(), common.getMsg(), Toast.LENGTH_SHORT).show();
					
				}else{
					Intent intent=new Intent(getActivity(), XunYiActivity.class);
					intent.putExtra("url", common.getMsg());
					startActivity(intent);
					
				}
				
			}
		});
		
	}

	/**
	 * 判断蓝牙是否打开
	 */
	private void getBlueTooth() {
		// Asks the system to enable Bluetooth when the adapter is off; otherwise hands control to
		// BlueToothUtil.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 如果本地蓝牙没有开启，则开启
		if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
			// 请求打开蓝牙对应的返回的RESULT的值
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			intent.putExtra(
					BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			// Started through the activity, so the result with request code 111 goes to the
			// activity's onActivityResult, not to this fragment's.
			getActivity().startActivityForResult(intent, 111);

		} else {
			// The else branch also runs when getDefaultAdapter returns null on a device without
			// Bluetooth.
			if (util == null)
				util = new BlueToothUtil(getActivity());
			// The current activity is set again on each call because the util instance outlives a
			// single click.
			util.setActivity(getActivity());
			util.setBlueTooth();
		}
	}

	/**
	 * Dispatches clicks by view id to the tiles, the article cards and the seek-doctor entry.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shouye_xueya:
			getBlueTooth();
			break;
		case R.id.shouye_xuetang:
			Intent intent6 = new Intent(getActivity(), XueTangCeShiActivity.class);
			startActivity(intent6);
			break;
		case R.id.zhuanjiazixun:
			// The request carries the stored phone number and the device id from TelephonyManager.
			String phone=SettingUtils.get(getActivity(), "phone", "");
			TelephonyManager tm = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE));
			String app_data=tm.getDeviceId();
			String XunYi="http://203.0.113.10/lude/app/seekDoctor/getSeekDoctorLoginOrReg.htm?telephoe="+phone+"&bloodPressureId=&app_data="+app_data;
			getXunYi(XunYi);
			
			break;
		case R.id.yongyaoguanli:
			Intent intent8 = new Intent(getActivity(),
					YongYaoGuanLiActivity.class);
			startActivity(intent8);
			break;
		case R.id.shouye_fengxian:
			Intent intent5 = new Intent(getActivity(), StartTestActivity.class);
			startActivity(intent5);
			break;
		case R.id.shouye_zixun0:
			// Each article card opens only when the list has an article at its index, matching the
			// cards initZixun fills.
			if (list.size()>0) {
				Intent intent = new Intent(getActivity(),
						DailyRecommendationActivity.class);
				intent.putExtra("articleId", list.get(0).getArticleId());
				startActivity(intent);
			}
			break;
		case R.id.shouye_zixun1:
			if (list.size()>1) {
				Intent intent1 = new Intent(getActivity(),
						DailyRecommendationActivity.class);
				intent1.putExtra("articleId", list.get(1).getArticleId());
				startActivity(intent1);
			}
			break;
		case R.id.shouye_zixun2:
			if (list.size()>2) {
				Intent intent2 = new Intent(getActivity(),
						DailyRecommendationActivity.class);
				intent2.putExtra("articleId", list.get(2).getArticleId());
				startActivity(intent2);
			}
			break;
		case R.id.shouye_zixun3:
			if (list.size()>3) {
				Intent intent3 = new Intent(getActivity(),
						DailyRecommendationActivity.class);
				intent3.putExtra("articleId", list.get(3).getArticleId());
				startActivity(intent3);
			}
			break;
		case R.id.shouye_zixun4:
			if (list.size()>4) {
				Intent intent4 = new Intent(getActivity(),
						DailyRecommendationActivity.class);
				intent4.putExtra("articleId", list.get(4).getArticleId());
				startActivity(intent4);
			}
			break;
		default:
			break;
		}
	}

}
