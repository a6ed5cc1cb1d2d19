package com.belralin.yongyaoguanli;

import android.support.v4.app.Fragment;

/** SHELL: to be written */
public class YaoPinXiangQinFragment extends Fragment {
}
