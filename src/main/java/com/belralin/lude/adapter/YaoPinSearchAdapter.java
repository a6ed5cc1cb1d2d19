/*
 * Turns a list of SouSuoZhanShi items into list rows that show a name, a company, a price with a
 * yuan sign and an image. The constructor sets up the shared Universal Image Loader instance.
 * getView inflates a row only when no recycled view is offered, and caches the row's child views
 * in a holder kept in the view tag. Rows with an empty image URL get a placeholder drawable
 * instead of a network load.
 */
package com.belralin.lude.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.entity.SouSuoZhanShi;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public class YaoPinSearchAdapter extends BaseAdapter{

	private Context mContext;
	private List<SouSuoZhanShi> list;
	private ImageLoader imageLoader;
	
	public YaoPinSearchAdapter(Context mContext, List<SouSuoZhanShi> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		
		//ImageLoadr图片缓冲器
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
		        .threadPriority(3)										// 线程优先级
		        .denyCacheImageMultipleSizesInMemory()					// 避免在阻止缓存不同的大小的图片内存中
		        .discCacheFileNameGenerator(new Md5FileNameGenerator())	// 设置文件名
		        .tasksProcessingOrder(QueueProcessingType.LIFO)			// 读取顺序
		        .build();
		imageLoader.init(config);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty and yields zero rows rather than an exception.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes a non-null list and a position within its bounds.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so callers must identify rows by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YaoPinAdapterHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated once and
		// its children are looked up and stored in the holder tag.
		if(convertView == null) {
			holder = new YaoPinAdapterHolder();
			convertView = View.inflate(mContext, R.layout.item_yaopin, null);
			holder.name = (TextView) convertView.findViewById(R.id.yaoping_name);
			holder.company = (TextView) convertView.findViewById(R.id.yaoping_company);
			holder.price = (TextView) convertView.findViewById(R.id.yaopin_price);
			holder.img = (ImageView) convertView.findViewById(R.id.yaopin_img);
			convertView.setTag(holder);
		} else {
			holder = (YaoPinAdapterHolder) convertView.getTag();
		}
		
		SouSuoZhanShi yaoPinZhanShi = list.get(position);
		holder.name.setText(yaoPinZhanShi.getName());
		holder.company.setText(yaoPinZhanShi.getCompany());
		// The price is appended to the currency sign, so a price of 12.5 displays as ￥12.5.
		holder.price.setText("￥" + yaoPinZhanShi.getPrice()); 
		// Both branches set the image, so a recycled row never keeps the previous item's picture
		// when the new item has no URL.
		if(!TextUtils.isEmpty(yaoPinZhanShi.getUrl())) {
			imageLoader.displayImage(yaoPinZhanShi.getUrl(), holder.img);
		} else {
			holder.img.setImageResource(R.drawable.expert_advice_loading_img);
		}
		
		return convertView;
	}
	
	/**
	 * Caches the four child views of one row so that findViewById runs only when the row is first
	 * inflated.
	 */
	public class YaoPinAdapterHolder {
		TextView name;
		TextView company;
		TextView price;
		ImageView img;
	}

}
