package com.belralin.yongyaoguanli;

import android.support.v4.app.Fragment;

/** SHELL: to be written */
public class YaoPinJianJieFragment extends Fragment {
}
