/*
 * Builds a dialog from the dialog_ble layout, which holds a list, a clickable layout, a text view
 * and a progress bar, and sizes its window to a fraction of the screen. Callers supply the list
 * adapter and the click listeners, and choose whether the list, the text and the progress bar are
 * shown. Every setter uses views that are looked up in onCreate, so call them only after the
 * dialog has been created; before that the fields are null and the calls throw
 * NullPointerException.
 */
package com.belralin.lude.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralin.lude.R;
import com.zhy.utils.ScreenUtils;

public class BleDialog extends Dialog{
	
    /**
     * Kept only to measure the screen when onCreate sizes the window.
     */
    private Context mContext;
    private ListView lv_ble;
    private TextView lieBiao;
    private RelativeLayout qd;
    private TextView wzd;
    private ProgressBar hc;
	public BleDialog(Context context) {
		super(context,R.style.addressDialog);
		mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble);
       lv_ble=(ListView) findViewById(R.id.lv_ble);
       lieBiao=(TextView) findViewById(R.id.liebiao);
        qd=(RelativeLayout) findViewById(R.id.qd);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width= ScreenUtils.getScreenWidth(mContext);
        int h= ScreenUtils.getScreenHeight(mContext);
        // The window takes 30% of the screen height and 70% of its width. On a 1080x1920 screen
        // this gives 756 by 576 pixels, and the int cast drops any fraction.
        params.height = (int)(h*0.3);
        
        params.width = (int)(width*0.7);
        // Writing the params back is what makes the window apply the new size.
        window.setAttributes(params);
        wzd=(TextView) findViewById(R.id.wzd);
   
        hc=(ProgressBar) findViewById(R.id.huanchong);
    }
    public void setAdapter(BaseAdapter adapter){
    	lv_ble.setAdapter(adapter);
    }
    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listenet){
    	lv_ble.setOnItemClickListener(listenet);
    }
    public void setqdOnClickListener(View.OnClickListener listenet){
    	qd.setOnClickListener(listenet);
    	
    }
    /**
     * GONE is used instead of INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    public void setWVisi(boolean visible){
    	if (visible) {
			wzd.setVisibility(View.VISIBLE);
		}else {
			wzd.setVisibility(View.GONE);
		}
    }
    public void setLVisi(boolean visible){
    	if (visible) {
    		lv_ble.setVisibility(View.VISIBLE);
		}else {
			lv_ble.setVisibility(View.GONE);
		}
    }
    public void setPVisi(boolean visible){
    	if (visible) {
    		hc.setVisibility(View.VISIBLE);
		}else {
			hc.setVisibility(View.GONE);
		}
    }
}
