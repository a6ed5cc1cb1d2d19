package com.belralin.lude.xueya;

import com.belralin.lude.BaseActivity;

/** SHELL: to be written */
public class XunYiActivity extends BaseActivity {
}
