// Stand-in for the andbase framework's AbHttpUtil (no registry serves andbase); it hands the request to FinalHttp.
package com.ab.http;

import android.content.Context;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class AbHttpUtil {
	private static AbHttpUtil instance;
	private final FinalHttp fh = new FinalHttp();

	/**
	 * The context argument is ignored here, while andbase's AbHttpUtil builds its HTTP client from
	 * it.
	 */
	public static synchronized AbHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AbHttpUtil();
		}
		return instance;
	}

	public void setTimeout(int timeout) {
		fh.configTimeout(timeout);
	}

	public void get(String url, final AbStringHttpResponseListener listener) {
		listener.onStart();
		fh.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				listener.onSuccess(200, (String) t);
				listener.onFinish();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				listener.onFailure(errorNo, strMsg, t);
				listener.onFinish();
			}
		});
	}
}
