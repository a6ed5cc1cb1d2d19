/*
 * Configures the base database helper for the file pushmessage.db at version 1, with PushMessage
 * registered as its only entity class.
 */
package com.belralin.lude.dao;

import android.content.Context;

import com.belralin.lude.entity.PushMessage;
import com.tgb.lk.ahibernate.util.MyDBHelper;

public class DBHelper extends MyDBHelper {

	private static final String DBNAME = "pushmessage.db";
	private static final int DBVERSION = 1;
	private static final Class<?>[] clazz = {PushMessage.class};

	public DBHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
