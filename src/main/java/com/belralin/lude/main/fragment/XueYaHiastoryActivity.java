package com.belralin.lude.main.fragment;

import com.belralin.lude.BaseActivity;

/** SHELL: to be written */
public class XueYaHiastoryActivity extends BaseActivity {
}
