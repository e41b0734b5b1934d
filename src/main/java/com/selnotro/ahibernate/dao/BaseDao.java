/*
 * A generic data-access contract for entity type T. It covers raw SQL, insert, update, delete,
 * lookup by id, existence checks, and queries that return either entities or maps from column name
 * to string value.
 */
package com.selnotro.ahibernate.dao;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

public interface BaseDao<T> {
	//直接执行sql语句
	public void execSql(String sql, Object[] args);

	public void update(T entity);

	public void delete(Integer... id);

	public void delete(int id);

	public T get(int id);

	public SQLiteOpenHelper getDbHelper();

	public long insert(T entity);

	public boolean isExist(String where, String[] whereArgs);

	/**
	 * These parameters mirror SQLiteDatabase.query, with selection, groupBy and the rest given as
	 * SQL fragments.
	 */
	public List<T> find(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit);

	public List<T> find();

	public List<T> rawQuery(String sql, String[] selectionArgs);
	public List<Map<String, String>> query2MapList(String sql, String[] selectionArgs);
}
