/*
 * Builds a dialog from the dialog_nuble layout with a single clickable layout, then sizes its
 * window to 70% of the screen width and 30% of its height, truncated by the int cast. The
 * click-listener setter uses the layout looked up in onCreate, so call it only after the dialog
 * has been created, or it throws NullPointerException.
 */
package com.belralin.lude.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belralin.lude.R;
import com.zhy.utils.ScreenUtils;

public class NuBleDialog extends Dialog{
	
    private Context mContext;
    private RelativeLayout qd;
	public NuBleDialog(Context context) {
		super(context,R.style.addressDialognu);
		mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nuble);
        qd=(RelativeLayout) findViewById(R.id.qd);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width= ScreenUtils.getScreenWidth(mContext);
        int h= ScreenUtils.getScreenHeight(mContext);
        params.height = (int)(h*0.3);
        
        params.width = (int)(width*0.7);
        window.setAttributes(params);
    }
    
    public void setqdOnClickListener(View.OnClickListener listenet){
    	qd.setOnClickListener(listenet);
    	
    }
}
