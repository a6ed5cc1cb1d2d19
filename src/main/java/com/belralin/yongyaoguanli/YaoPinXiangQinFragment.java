/*
 * Same page loading as its parent, but for the detail page of the item.
 */
package com.belralin.yongyaoguanli;

/**
 * 药品详情：网页展示
 */
public class YaoPinXiangQinFragment extends YaoPinJianJieFragment {
	@Override
	protected String getPage() {
		return "getMedicationDetail.htm";
	}
}
