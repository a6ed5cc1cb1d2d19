// Stand-in for the AHibernate framework's MyDBHelper (no registry serves AHibernate): one table per class.
package com.tgb.lk.ahibernate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MyDBHelper extends SQLiteOpenHelper {
	private final Class<?>[] modelClasses;

	public MyDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, Class<?>[] modelClasses) {
		super(context, databaseName, factory, databaseVersion);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			// Tables and columns take the class's simple name and field names, with a field named
			// id as key, where AHibernate reads its @Table, @Column and @Id annotations.
			StringBuilder sql = new StringBuilder("CREATE TABLE " + clazz.getSimpleName() + " (");
			String sep = "";
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Class<?> t = field.getType();
				String type = t == int.class || t == long.class || t == Integer.class || t == Long.class ? "INTEGER"
						: t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "TEXT";
				if ("id".equals(field.getName())) {
					type = "INTEGER PRIMARY KEY AUTOINCREMENT";
				}
				sql.append(sep).append(field.getName()).append(' ').append(type);
				sep = ", ";
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + clazz.getSimpleName());
		}
		onCreate(db);
	}
}
