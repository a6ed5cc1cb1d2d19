package com.belralin.lude.xuetang;

/** SHELL: to be written */
public class LeDeviceListAdapter {
}
