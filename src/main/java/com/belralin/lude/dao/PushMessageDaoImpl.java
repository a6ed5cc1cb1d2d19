/*
 * Gives access to PushMessage records through the generic base DAO, building a new DBHelper from
 * the given context for each instance.
 */
package com.belralin.lude.dao;

import android.content.Context;

import com.belralin.lude.entity.PushMessage;
import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

public class PushMessageDaoImpl extends BaseDaoImpl<PushMessage> {
	public PushMessageDaoImpl(Context context) {
		super(new DBHelper(context));
	}
}
