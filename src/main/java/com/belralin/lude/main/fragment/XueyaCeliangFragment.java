package com.belralin.lude.main.fragment;

import android.support.v4.app.Fragment;

/** SHELL: to be written */
public class XueyaCeliangFragment extends Fragment {
}
