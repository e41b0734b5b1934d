/*
 * Maps @Table-annotated entity classes onto SQLite tables through reflection, on top of a
 * MyDBHelper. Each public operation first calls initFields. That loads the class's fields, cached
 * per table name, into the shared allFields list. The cursor reader, the ContentValues builder and
 * the where-clause builders then walk that list, so they act on the class most recently
 * initialised. Writes turn @Column fields into ContentValues and @PK fields into an equality
 * condition. Reads build entities with the no-argument constructor and fill fields by column name.
 * Most failures are swallowed and show only as null, empty, 0 or -1 results.
 */
package com.selnotro.ahibernate.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.FK;
import com.selnotro.anotation.GreaterZero;
import com.selnotro.anotation.Id;
import com.selnotro.anotation.NotEmptyString;
import com.selnotro.anotation.OuterValue;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;
import com.selnotro.baselib.MyLogger;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseDAOHelper {
	/**
	 * Holds the fields of the class passed to the latest successful initFields call; every mapping
	 * helper reads this list rather than taking one as a parameter.
	 */
	private List<Field> allFields = null;
	/**
	 * Created lazily by initFields and keyed by table name. Two classes mapped to the same table
	 * name reuse whichever field list was cached first.
	 */
	private HashMap<String, List<Field>> filedsPool = null;
	//数据库类
	public MyDBHelper dbHelper = null;

	/**
	 * Mode flags for setContentValues. CREATE (1) abandons the entity on an invalid key field;
	 * UPDATE (2) just skips that field.
	 */
	private int CREATE = 1;
	private int UPDATE = CREATE + 1;

	public DatabaseDAOHelper(MyDBHelper helper) {
		this.dbHelper = helper;
	}

	/**
	 * 根据条件删除集合
	 * 
	 * @param where
	 *            删除条件
	 * @param clazz
	 *            映射类型
	 */
	public <T> void delete(String where, Class<T> clazz) {
		// A null or unmapped class does nothing, and a null where deletes every row. Errors are
		// dropped, and the transaction then ends without being committed.
		if (clazz != null && clazz.isAnnotationPresent(Table.class)) {
			String tabName = getTableName(clazz);
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				try {
					// The condition is passed with null arguments, so it must be complete SQL with
					// literal values.
					db.delete(tabName, where, null);
					db.setTransactionSuccessful();
				} catch (Exception ex) {
				} finally {
					db.endTransaction();
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 根据条件删除集合
	 * 
	 * @param entity
	 *            删除实体
	 * @param clazz
	 *            映射类型
	 */
	public <T> void delete(T entity, Class<T> clazz) {
		// initFields must run first because getPKWhere reads allFields.
		if (!initFields(clazz))
			return;
		String where = getPKWhere(entity);
		// Without any key value the condition is empty. SQLiteDatabase.delete would then omit
		// WHERE and clear the table, so the call is skipped.
		if (where != null && !where.equals("")) {
			delete(where, clazz);
		}
	}

	/**
	 * 根据映射类型删除所有
	 * 
	 * @param clazz
	 *            映射类型
	 */
	public <T> void delete(Class<T> clazz) {
		if (!initFields(clazz))
			return;
		// The cast selects the String overload, since a bare null would also fit delete(T,
		// Class<T>); a null condition removes all rows.
		delete((String) null, clazz);
	}

	/**
	 * 根据集合更新数据表
	 * 
	 * @param entityList
	 *            实体数据
	 * @param clazz
	 *            映射类型
	 */
	public <T> void update(ArrayList<T> entityList, Class<T> clazz) {
		// Null entries are skipped, and each entity is updated in its own transaction. entityList
		// itself must not be null.
		for (int i = 0, len = entityList.size(); i < len; i++) {
			T entity = entityList.get(i);
			if (entity == null)
				continue;
			update(entity, clazz);
		}
	}

	/**
	 * 根据实体对象更新数据表
	 * 
	 * @param entity
	 *            实体数据
	 * @param clazz
	 *            映射类型
	 */
	@SuppressWarnings("unchecked")
	public <T> void update(T entity, Class<T> clazz) {
		if (!initFields(clazz))
			return;
		// 根据注解获取表明
		String tableName = getTableName(clazz);
		// Failures while opening the database or building the values are caught silently here;
		// only a failing db.update is logged.
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues cv = new ContentValues();

			// In UPDATE mode this copies each non-null, non-@Id column into cv, skips invalid key
			// fields, and returns the @PK equality condition.
			String where = setContentValues(entity, cv, UPDATE);
			try {
				// With no key condition nothing is written, yet the transaction is still marked
				// successful.
				if (where != null && !where.equals(""))
					db.update(tableName, cv, where, null);

				db.setTransactionSuccessful();
			} catch (Exception ex) {
				MyLogger.getInstance()
						.i(tableName + " update error:====== " + ex.toString());
			} finally {
				db.endTransaction();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 查询数据表所有数据
	 * 
	 * @param clazz
	 *            映射类型
	 */
	public <T> ArrayList<T> query(Class<T> clazz) {
		// All-null arguments select every column of every row. The full overload decides the
		// result, so an empty table gives null.
		return query(null, null, null, null, null, null, null, clazz);
	}

	/**
	 * 根据条件查询数据表
	 * 
	 * @param where
	 *            查询条件
	 * @param clazz
	 *            映射类型
	 */
	public <T> ArrayList<T> query(String where, Class<T> clazz) {
		return query(null, where, null, null, null, null, null, clazz);
	}

	/**
	 * 根据条件查询数据表
	 * 
	 * @param selection
	 *            查询条件
	 * @param orderBy
	 *            排序
	 * @param clazz
	 *            映射类型
	 */
	public <T> ArrayList<T> query(String selection, String orderBy,
			Class<T> clazz) {
		return query(null, selection, null, null, null, orderBy, null, clazz);
	}

	/**
	 * 查询
	 */
	public <T> ArrayList<T> query(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit, Class<T> clazz) {

		// Returns null rather than an empty list when the class is unmapped, when no rows match,
		// or when the query throws; callers must check for null.
		ArrayList<T> entityList = null;
		Cursor cursor = null;
		if (!initFields(clazz))
			return entityList;
		String tabName = getTableName(clazz);
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = db.query(tabName, columns, selection, selectionArgs,
					groupBy, having, orderBy, limit);
			// The list is created only when rows exist; this is why zero rows come back as null.
			if (cursor != null && cursor.getCount() > 0) {
				entityList = new ArrayList<T>();
				getListFromCursor(entityList, cursor, clazz);
			}
		} catch (Exception ex) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return entityList;
	}

	/**
	 * 执行sql语句查询
	 * 
	 * @param sql
	 */
	public <T> ArrayList<T> rawQuery(String sql, Class<T> clazz) {
		// Rows are mapped with the fields of the given class. Returns an empty list for an
		// unmapped class or on failure.
		ArrayList<T> entityList = new ArrayList<T>();
		if (!initFields(clazz))
			return entityList;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			// Columns missing from the result set are skipped field by field, so a narrower select
			// leaves the other fields at their constructor defaults.
			getListFromCursor(entityList, cursor, clazz);
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entityList;
	}

	/**
	 * 根据outervalue字段，直接返回结果list
	 * 
	 * @param sql
	 */
	public ArrayList<HashMap<String, String>> query2MapList(String sql) {
		// Produces one map per row from column name to string value. No matching rows give an
		// empty list; a throwing query gives null.
		Cursor cursor = null;
		ArrayList<HashMap<String, String>> data = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				data = getCursorData(cursor);
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	public <T> ArrayList<HashMap<String, String>> query2MapList(
			Class<T>... clazz) {
		// getQueryStr returns a select that joins the given tables on their shared key column
		// names.
		String sql = getQueryStr(clazz);
		if (sql == null || sql.equals("")) {
			return null;
		}
		return query2MapList(sql);
	}

	/**
	 * 根据outervalue字段，直接返回结果list
	 * 
	 * @param clazz
	 */
	public <T> ArrayList<T> query(Class<T>... clazz) {
		// Every joined row is mapped onto the first class only, filling fields whose @Column or
		// @OuterValue name matches a result column.
		String sql = getQueryStr(clazz);
		if (sql == null || sql.equals("")) {
			return null;
		}
		Cursor cursor = null;
		ArrayList<T> entityList = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);
			// getQueryStr leaves allFields on the last mapped class, so initFields(clazz[0]) must
			// run again here before the cursor is read. No rows gives null.
			if (cursor != null && cursor.getCount() > 0 && initFields(clazz[0])) {
				entityList = new ArrayList<T>();
				getListFromCursor(entityList, cursor, clazz[0]);
			}
		} catch (Exception ex) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entityList;
	}

	/**
	 * 插入新的集合
	 * 
	 * @param entityList
	 *            实体数据
	 * @param clazz
	 *            映射类型
	 */
	public <T> int insert(ArrayList<T> entityList, Class<T> clazz) {
		// Sums what each insert returns: a rowid for a new row, an update count for an existing
		// one, and 0 or -1 on failure. Two new rows with rowids 5 and 6 give 11, so the total is
		// not a row count. The long is narrowed to int by +=.
		int result = 0;
		try {
			for (int i = 0, len = entityList.size(); i < len; i++) {
				T entity = entityList.get(i);
				if (entity == null)
					continue;
				result += insert(entity, clazz);
			}
		} catch (Exception e) {
			MyLogger.getInstance().i(" list insert error:====== " + e.toString());
		}
		return result;
	}

	/**
	 * 插入新数据
	 * 
	 * @param entity
	 *            实体数据
	 * @param clazz
	 *            映射类型
	 */
	@SuppressWarnings("unchecked")
	public <T> long insert(T entity, Class<T> clazz) {
		// Works as an upsert keyed on the @PK columns.
		if (!initFields(clazz))
			return 0;
		// 根据注解获取表明
		String tableName = getTableName(clazz);
		try {
			ContentValues cv = new ContentValues();
			// CREATE mode returns an empty condition when a required field is invalid. That means
			// an empty string under @PK, @FK or @NotEmptyString, or a value of 0 or less under
			// @GreaterZero. It also returns empty when no @PK value is set. In those cases nothing
			// is written.
			String selection = setContentValues(entity, cv, CREATE);
			if (selection == null || selection.equals("")) {
				MyLogger.getInstance()
						.i(tableName + " insert error:======insert object need primary key values ");
				return 0;
			}

			// The existence check runs through query with the key condition before the transaction
			// opens. query calls initFields with the same class, so allFields does not change.
			ArrayList<T> lists = query(selection, clazz);

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			// row stays -1 if the write throws. Otherwise it holds the update count or the new
			// rowid, and SQLiteDatabase.insert itself gives -1 when it fails.
			long row = -1;
			try {
				if (lists != null && lists.size() > 0) {
					lists.clear();
					// update
					String where = selection;
					row = db.update(tableName, cv, where, null);
				} else
					// insert
					row = db.insert(tableName, null, cv);

				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
			}
			return row;
		} catch (Exception ex) {
			// Reflection or Blob conversion failures from setContentValues land here, and the
			// method then returns 0.
			ex.printStackTrace();
			MyLogger.getInstance()
					.i(tableName + " bean insert error:====== " + ex.toString());
		}
		return 0;
	}

	/**
	 * 判断实体是否有数据
	 * 
	 * @param selection
	 *            查询条件
	 * @param clazz
	 *            映射类型
	 */
	public <T> boolean isExist(String selection, Class<T> clazz) {
		// 根据注解获取表明
		if (!clazz.isAnnotationPresent(Table.class))
			return false;
		// Unlike the other entry points, this does not call initFields, so allFields is left as it
		// was.
		String tableName = getTableName(clazz);

		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Fetches every column just to count rows. A failed query leaves count at 0, which
			// reports false.
			cursor = db
					.query(tableName, null, selection, null, null, null, null, null);
			count = cursor.getCount();
		} catch (Exception ex) {
		} finally {
			if (cursor != null)
				cursor.close();
		}

		if (count > 0)
			return true;
		else
			return false;
	}

	/**
	 * 直接执行sql
	 * 
	 * @param sql
	 */
	public void execSql(String sql) {
		// Runs the statement outside any transaction and with no bound arguments. Failures are
		// ignored, so the caller cannot tell whether it ran.
		SQLiteDatabase db;
		try {
			db = dbHelper.getWritableDatabase();
			db.execSQL(sql);
		} catch (Exception e) {
		}

	}

	/**
	 * 根据游标数据获取映射类型，填充集合
	 */
	@SuppressWarnings({"unchecked", "unused"})
	private <T> void getListFromCursor(List<T> dataList, Cursor cursor,
			Class<T> clazz) throws IllegalAccessException, InstantiationException {
		// Each row becomes a fresh instance built with the no-argument constructor. A field's
		// column name comes from @Column, or else from @OuterValue. Fields with neither
		// annotation, or with an empty name, are left alone.
		String column = null;
		while (cursor.moveToNext()) {
			T entity = (T) clazz.newInstance();
			for (Field field : allFields) {
				column = null;
				if (field.isAnnotationPresent(Column.class)) {
					Column column_res = field.getAnnotation(Column.class);
					column = column_res.name();
				} else if (field.isAnnotationPresent(OuterValue.class)) {
					OuterValue column_res = field.getAnnotation(OuterValue.class);
					column = column_res.name();
				}

				if (column == null || column.equals(""))
					continue;
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				int c = cursor.getColumnIndex(column);
				// When the column is absent from this result set, the field keeps its default.
				if (c < 0) {
					continue;
				}
				// Only the types listed below are filled; fields of any other type stay at their
				// defaults.
				if (int.class == fieldType || Integer.class == fieldType) {
					field.set(entity, cursor.getInt(c));
				} else if (String.class == fieldType) {
					field.set(entity, cursor.getString(c));
				} else if (long.class == fieldType || Long.class == fieldType) {
					field.set(entity, cursor.getLong(c));
				} else if (float.class == fieldType || Float.class == fieldType) {
					field.set(entity, cursor.getFloat(c));
				} else if (short.class == fieldType || Short.class == fieldType) {
					field.set(entity, cursor.getShort(c));
				} else if (double.class == fieldType || Double.class == fieldType) {
					field.set(entity, cursor.getDouble(c));
				} else if (Blob.class == fieldType) {
					field.set(entity, cursor.getBlob(c));
				} else if (char.class == fieldType) {
					// A char takes the first character of the stored text; null or empty text
					// leaves the field unchanged.
					String value = cursor.getString(c);
					if (value != null && value.length() > 0)
						field.set(entity, value.charAt(0));
				} else if (boolean.class == fieldType || Boolean.class == fieldType) {
					// sqlite3无boolean类型
					field.set(entity, cursor.getInt(c) != 0);
				}

			}
			dataList.add(entity);
		}
	}

	/**
	 * 根据映射类型，设置ContentValues中数据
	 * 
	 * @throws IllegalAccessException
	 */
	@SuppressWarnings({"unused", "unchecked"})
	private <T> String setContentValues(T entity, ContentValues cv, int type)
			throws IllegalAccessException {
		// Returns the @PK condition and fills cv as a side effect. cv may be only partly filled
		// when CREATE mode abandons the entity.
		String where = "";
		StringBuilder whereBu = new StringBuilder();
		for (Field field : allFields) {
			if (!field.isAnnotationPresent(Column.class))
				continue;

			Column column = field.getAnnotation(Column.class);
			field.setAccessible(true);
			Object fieldValue = field.get(entity);
			// @Id columns are never written and never used in the condition.
			if (field.isAnnotationPresent(Id.class))
				continue;
			// 值为null时不放入ContentValues中
			if (null == fieldValue)
				continue;
			Class<?> fieldType = field.getType();
			// String类型的字段如果值为空，则不推进容器
			if (String.class == fieldType || char.class == fieldType) {
				if (field.isAnnotationPresent(NotEmptyString.class)
						|| field.isAnnotationPresent(PK.class)
						|| field.isAnnotationPresent(FK.class)) {
					// CREATE mode abandons the whole entity: whereBu becomes null, so the returned
					// condition is empty. UPDATE mode drops only this field.
					if (fieldValue == null || fieldValue.toString().equals("")) {
						if (type == CREATE) {
							whereBu = null;
							break;
						} else if (type == UPDATE) {
							continue;
						}
					}
				}

			} else {
				if (field.isAnnotationPresent(GreaterZero.class)
						|| field.isAnnotationPresent(PK.class)
						|| field.isAnnotationPresent(FK.class)) {
					// A @GreaterZero value of 0 or less counts as missing. For example, a
					// @GreaterZero int of 0 stops an insert but is simply left out of an update.
					if (fieldValue == null || fieldValue.toString().equals("")
							|| (field.isAnnotationPresent(GreaterZero.class)
									&& fieldValue instanceof Number
									&& ((Number) fieldValue).doubleValue() <= 0)) {
						if (type == CREATE) {
							whereBu = null;
							break;
						} else if (type == UPDATE) {
							continue;
						}
					}
				}
			}

			if (field.isAnnotationPresent(PK.class)) {

				// A value a'b becomes column = 'a''b', and an empty string adds no condition.
				if (String.class == fieldType || char.class == fieldType) {
					if (!fieldValue.toString().equals("")) {
						// 单引号转义，避免破坏SQL条件
						whereBu.append(column.name() + " = '"
								+ fieldValue.toString().replace("'", "''") + "'");
						whereBu.append(" and ");
					}
				} else {
					// A numeric key of 0 is still written into cv but left out of the condition.
					// An entity whose only key is 0 therefore gets an empty condition.
					if (!fieldValue.toString().equals("0")) {
						whereBu.append(column.name() + " = " + fieldValue.toString());
						whereBu.append(" and ");
					}
				}
				// 再做insert操作 和 update操作 都需要利用。
			}

			// Numbers are converted through their string form. Booleans go in as Boolean, which
			// SQLite binding stores as 1 or 0, matching the getInt != 0 read.
			if (int.class == fieldType || Integer.class == fieldType)
				cv.put(column.name(), Integer.valueOf(fieldValue.toString()));
			else if (String.class == fieldType)
				cv.put(column.name(), fieldValue.toString());
			else if (long.class == fieldType || Long.class == fieldType)
				cv.put(column.name(), Long.valueOf(fieldValue.toString()));
			else if (float.class == fieldType || Float.class == fieldType)
				cv.put(column.name(), Float.valueOf(fieldValue.toString()));
			else if (short.class == fieldType || Short.class == fieldType)
				cv.put(column.name(), Short.valueOf(fieldValue.toString()));
			else if (double.class == fieldType || Double.class == fieldType)
				cv.put(column.name(), Double.valueOf(fieldValue.toString()));
			else if (Blob.class == fieldType) {
				cv.put(column.name(), blobBytes((Blob) fieldValue));
			} else if (char.class == fieldType) {
				cv.put(column.name(), fieldValue.toString());
			} else if (boolean.class == fieldType || Boolean.class == fieldType) {
				cv.put(column.name(), Boolean.valueOf(fieldValue.toString()));
			}
		}
		// The cut falls at the last 'and', which is always the trailing separator: 'a = 1 and b =
		// 2 and ' becomes 'a = 1 and b = 2 '. A null or empty builder gives an empty string.
		if (whereBu != null) {
			int index = whereBu.lastIndexOf("and");
			if (index > 0)
				where = whereBu.substring(0, index);
		}
		return where;
	}

	private <T> String getPKWhere(T entity) {
		String where = "";
		StringBuilder whereBu = new StringBuilder();
		for (Field field : allFields) {
			if (!field.isAnnotationPresent(Column.class))
				continue;

			Column column = field.getAnnotation(Column.class);
			field.setAccessible(true);
			Object fieldValue = null;
			try {
				fieldValue = field.get(entity);
			} catch (IllegalAccessException e) {
			}

			// 值为null时跳过
			if (null == fieldValue)
				continue;
			if (field.isAnnotationPresent(Id.class))
				continue;

			if (!field.isAnnotationPresent(PK.class))
				continue;

			// 再做insert操作 和 update操作 都需要利用。
			Class<?> fieldType = field.getType();
			if (String.class == fieldType || char.class == fieldType) {
				if (!fieldValue.toString().equals("")) {
					// 单引号转义，避免破坏SQL条件
					whereBu
							.append(column.name() + " = '" + fieldValue.toString().replace("'", "''") + "'");
					whereBu.append(" and ");
				}
			} else {
				if (!fieldValue.toString().equals("0")) {
					whereBu.append(column.name() + " = " + fieldValue.toString());
					whereBu.append(" and ");
				}
			}
		}
		// 删除最后的" and "关键字
		int index = whereBu.lastIndexOf("and");
		if (index > 0)
			where = whereBu.substring(0, index);
		return where;
	}

	@SuppressWarnings({"unchecked"})
	private <T> boolean initFields(Class<T> clazz) {
		// Fails for a null class, a class without @Table, or an empty table name. Otherwise
		// allFields is taken from the pool, or built and cached.
		if (clazz == null || !clazz.isAnnotationPresent(Table.class))
			return false;
		// 根据注解获取表明
		String tableName = getTableName(clazz);
		if (tableName == null || tableName.equals(""))
			return false;

		if (filedsPool == null)
			filedsPool = new HashMap<String, List<Field>>();

		allFields = null;
		if (filedsPool.containsKey(tableName)) {
			allFields = filedsPool.get(tableName);
		} else {
			Field[] fs = clazz.getDeclaredFields();
			// Only the class and its direct superclass are scanned; fields of further ancestors
			// are not mapped.
			Field[] fs_super = clazz.getSuperclass().getDeclaredFields();
			allFields = TableHelper.joinFields(fs, fs_super);
			// 加入全局字段池
			filedsPool.put(tableName, allFields);

		}
		return true;
	}

	private <T> String getTableName(Class<T> clazz) {
		// Returns the @Table name, or null for a null or unmapped class.
		String tableName = null;
		if (clazz != null && clazz.isAnnotationPresent(Table.class)) {
			Table table = clazz.getAnnotation(Table.class);
			tableName = table.name();
		}
		return tableName;
	}

	private byte[] blobBytes(Blob blob) {
		try {
			// Blob positions start at 1, and the length is narrowed to int. SQLException is
			// rethrown unchecked so the caller's catch handles it.
			return blob.getBytes(1, (int) blob.length());
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 取得数据的通用方法
	 * 
	 * @param cursor
	 */
	private ArrayList<HashMap<String, String>> getCursorData(Cursor cursor) {
		// Column names are fetched once, on the first row, and every value is read as a string. A
		// null cursor gives null and no rows gives an empty list. Duplicate names from a join
		// share one map key, so only one of those values survives.
		if (cursor != null) {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map = null;
			String[] columnNames = null;
			String columnName = null;
			while (cursor.moveToNext()) {
				map = new HashMap<String, String>();
				if (columnNames == null || columnNames.length <= 0) {
					columnNames = cursor.getColumnNames();
				}
				if (columnNames != null && columnNames.length > 0) {
					for (int i = 0, size = columnNames.length; i < size; i++) {
						columnName = columnNames[i];
						map.put(columnName, cursor.getString(cursor
								.getColumnIndex(columnName)));
					}
				}
				list.add(map);
			}
			return list;
		}
		return null;
	}

	@SuppressWarnings({"unchecked"})
	public String getQueryStr(Class<?>... classArr) {
		if (classArr == null || classArr.length <= 0) {
			return null;
		}
		// Holds flat (table, column) pairs for every @PK or @FK column of the mapped classes, in
		// class order.
		ArrayList<String> PKs = new ArrayList<String>();
		StringBuilder whereBu = new StringBuilder();
		whereBu.append("select * from ");
		for (int x = 0, len = classArr.length; x < len; x++) {
			Class clazz = classArr[x];
			// Unmapped classes are left out of both the FROM list and the join conditions.
			if (!initFields(clazz)) {
				continue;
			}
			String tableName = getTableName(clazz);
			whereBu.append(tableName + ", ");
			for (Field field : allFields) {
				if (!field.isAnnotationPresent(Column.class))
					continue;
				Column column = field.getAnnotation(Column.class);

				if (field.isAnnotationPresent(PK.class)
						|| field.isAnnotationPresent(FK.class)) {
					PKs.add(tableName);
					PKs.add(column.name());
				}
			}
		}
		// 删除最后的","
		int index = whereBu.lastIndexOf(",");
		if (index > 0) {
			int totalLen = whereBu.length();
			whereBu.delete(totalLen - 2, totalLen - 1);
		}

		whereBu.append(" where ");

		// Each pair is joined to the first later pair from another table with the same column
		// name. With A(@PK id), B(@FK id) and C(@FK id), this emits 'A.id = B.id and B.id = C.id
		// and '.
		for (int i = 0, len = PKs.size() / 2 * 2; i < len; i += 2) {
			String tab1 = PKs.get(i);
			String pk1 = PKs.get(i + 1);
			for (int j = i + 2; j < len; j += 2) {
				String tab2 = PKs.get(j);
				String pk2 = PKs.get(j + 1);
				if (!tab1.equals(tab2) && pk1.equals(pk2)) {
					whereBu.append(tab1 + "." + pk1);
					whereBu.append(" = ");
					whereBu.append(tab2 + "." + pk2);
					whereBu.append(" and ");
					break;
				}
			}
		}

		// 删除最后的" and "关键字
		String where = "";
		PKs.clear();
		// Everything after the last 'and' is dropped, removing the trailing separator. If the text
		// contains no 'and', the result is an empty string, and both query(Class...) and
		// query2MapList(Class...) then return null.
		index = whereBu.lastIndexOf("and");
		if (index > 0)
			where = whereBu.substring(0, index);
		return where;
	}

	/**
	 * 数据库销毁工作
	 */
	public void destroyDB() {
		// Closes the helper and drops the caches. Later database calls find dbHelper null, fall
		// into their catch blocks and return their error values.
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}

		if (filedsPool != null) {
			filedsPool.clear();
			filedsPool = null;
		}

		if (allFields != null) {
			allFields.clear();
			allFields = null;
		}
	}
}
