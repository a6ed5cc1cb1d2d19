package com.belralin.yongyaoguanli;

import com.belralin.lude.BaseActivity;

/** SHELL: to be written */
public class YongYaoGuanLiActivity extends BaseActivity {
}
