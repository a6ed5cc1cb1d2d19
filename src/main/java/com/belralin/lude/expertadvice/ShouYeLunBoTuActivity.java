package com.belralin.lude.expertadvice;

import com.belralin.lude.BaseActivity;

/** SHELL: to be written */
public class ShouYeLunBoTuActivity extends BaseActivity {
}
