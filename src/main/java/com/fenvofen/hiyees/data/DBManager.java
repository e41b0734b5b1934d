/*
 * Runs ad hoc SQL against the shared DBHelper database using statements built as text. The select
 * helpers open the database through DBHelper.initDatabase, read only the first column of the first
 * row and close the cursor. Update and delete go through DBHelper.getDatabaseDAO and return
 * success as a boolean. Table, column and where fragments are inserted verbatim, so callers must
 * pass valid SQL text; only the value in update and delete is quoted.
 */
package com.fenvofen.hiyees.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBManager {

	/**
	 * 获得数据库字段值
	 * @param tbName
	 * @param tbNode
	 * @param where
	 * @return
	 */
	public static String selectDBValue(Context context, String tbName,
			String tbNode, String where) {
		String sql = "select " + tbNode + " from " + tbName + " where " + where;
		// Stays empty when the database is null or no row matches.
		String strValue = "";
		DBHelper ch = DBHelper.initDatabase(context);
		SQLiteDatabase db = ch.getDatabase();
		Log.e("http", "sql=" + sql);
		if(db!=null){
			Cursor cor = db.rawQuery(sql, null);
			if (cor != null && cor.getCount()!=0) {
				// The loop breaks after one row, so with several matches only the first is
				// returned.
				while (cor.moveToNext()) {
					strValue = cor.getString(0);
					Log.e("http", tbNode+"=" + strValue);
					break;
				}
			}
			if (cor != null) cor.close();
		}
		return strValue;
	}

	/**
	 * 获得数据库SUM值
	 * @param tbName
	 * @param tbNode
	 * @param where
	 * @return
	 */
	public static String selectDBSumValue(Context context, String tbName,
										  String tbNode, String where) {
		String sql = "select SUM(" + tbNode + ") from " + tbName + " where " + where;
		// -1 marks no database or no row; SUM over no matching rows gives one NULL row, which
		// becomes 0, so a where clause matching nothing returns 0.
		String strValue = "-1";
		DBHelper ch = DBHelper.initDatabase(context);
		SQLiteDatabase db = ch.getDatabase();
		Log.e("http", "sql=" + sql);
		if(db!=null){
			Cursor cor = db.rawQuery(sql, null);
			if (cor != null && cor.getCount()!=0) {
				while (cor.moveToNext()) {
					strValue = cor.getString(0);
					Log.e("http", tbNode+"=" + strValue);
					if(null==strValue){
						strValue = "0";
					}
					break;
				}
			}
			if (cor != null) cor.close();
		}
		return strValue;
	}

	/**
	 * 更新数据
	 * @param tbName
	 * @param tbNode
	 * @param tbValue
	 * @param where
	 * @return
	 */
	public static boolean updateDBValue(String tbName, String tbNode, String tbValue, String where){
		boolean bl = true;
		try{
			// 转义单引号，防止值中的引号破坏SQL语句
			String sql = "update " + tbName + " set " + tbNode + "='"+String.valueOf(tbValue).replace("'", "''")+"' where "
					+ where;
			Log.v("http", sql);
			// A null tbValue is stored as the text null via String.valueOf, and it's is sent as
			// 'it''s'; execSql failures are caught and give false.
			DBHelper.getDatabaseDAO().execSql(sql);
		}catch (Exception e){
			bl = false;
			e.printStackTrace();
		}
		return bl;
	}

	/**
	 * 删除数据
	 * @param tbName
	 * @param tbNode
	 * @param tbValue
	 * @param other
	 * @return
	 */
	public static boolean deleteDBValue(String tbName, String tbNode, String tbValue, String other){
		boolean bl = true;
		try{
			// 转义单引号，防止值中的引号破坏SQL语句
			String sql = "delete from " + tbName + " where "+ tbNode + "='"+String.valueOf(tbValue).replace("'", "''")+"' ";
			// other follows the quoted value directly, so it must start with its own connector,
			// such as and status=1.
			if(null!= other){
				sql += other;
			}
			Log.v("http", sql);
			DBHelper.getDatabaseDAO().execSql(sql);
		}catch (Exception e){
			bl = false;
			e.printStackTrace();
		}
		return bl;
	}

	/**
	 * 获得数据库最大值
	 * @param tbName
	 * @param tbNode
	 * @param where
	 * @return
	 */
	public static int selectDBMaxValue(Context context, String tbName,
										  String tbNode, String where) {
		String sql = "select MAX(" + tbNode + ") from " + tbName;
		// The where clause is optional here, unlike selectDBValue and selectDBSumValue, which
		// always append it.
		if(where!=null && where.length()>0){
			sql += " where " + where;
		}
		// 0 is returned when no database or row is available, so that case matches a real maximum
		// of 0.
		int strValue = 0;
		DBHelper ch = DBHelper.initDatabase(context);
		SQLiteDatabase db = ch.getDatabase();
		Log.e("http", "sql=" + sql);
		if(db!=null){
			Cursor cor = db.rawQuery(sql, null);
			if (cor != null && cor.getCount()!=0) {
				while (cor.moveToNext()) {
					Integer val = cor.getInt(0);
					Log.e("http", tbNode+"=" + val);
					if(null!=val){
						strValue = val;
					}
					break;
				}
			}
			if (cor != null) cor.close();
		}
		return strValue;
	}

	/**
	 * 统计数据表记录数
	 * @param tbName
	 * @param where
	 * @return
	 */
	public static int countDBNum(Context context, String tbName,
									   String where) {
		// COUNT returns exactly one row even for an empty table, so the result is the count
		// itself.
		String sql = "select COUNT(1) from " + tbName;
		if(where!=null && where.length()>0){
			sql += " where " + where;
		}
		int strValue = 0;
		DBHelper ch = DBHelper.initDatabase(context);
		SQLiteDatabase db = ch.getDatabase();
		Log.e("http", "sql=" + sql);
		if(db!=null){
			Cursor cor = db.rawQuery(sql, null);
			if (cor != null && cor.getCount()!=0) {
				while (cor.moveToNext()) {
					Integer val = cor.getInt(0);
					if(null!=val){
						strValue = val;
					}
					break;
				}
			}
			if (cor != null) cor.close();
		}
		return strValue;
	}

}
