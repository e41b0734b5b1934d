/*
 * Callback interface that receives a SQLiteDatabase so the implementer can initialise it.
 */
package com.selnotro.ahibernate.util;

import android.database.sqlite.SQLiteDatabase;

public interface DBCallBackListener {
	public void initiateDatabase(SQLiteDatabase db);
}
