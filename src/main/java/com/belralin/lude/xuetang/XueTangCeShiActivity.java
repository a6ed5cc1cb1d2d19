package com.belralin.lude.xuetang;

import com.belralin.lude.BaseActivity;

/** SHELL: to be written */
public class XueTangCeShiActivity extends BaseActivity {
}
