// Stand-in for the AHibernate framework's BaseDaoImpl (no registry serves AHibernate): it keeps the helper.
package com.tgb.lk.ahibernate.dao.impl;

import com.tgb.lk.ahibernate.util.MyDBHelper;

public class BaseDaoImpl<T> {
	protected final MyDBHelper dbHelper;

	public BaseDaoImpl(MyDBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
}
