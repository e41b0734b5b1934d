/*
 * Opens the app's SQLite database. A static block lists the entity classes, which are passed with
 * the name and version to MyDBHelper. initDatabase keeps one shared DBHelper, and getDatabaseDAO
 * wraps that instance in a cached DatabaseDAOHelper. Callers must run initDatabase before
 * getDatabaseDAO, since the DAO is built around whatever dbHelper holds at that moment. The two
 * path-based methods open a database file directly, outside the helper.
 */
package com.fenvofen.hiyees.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenvofen.hiyees.entity.CityBean;
import com.fenvofen.hiyees.entity.CommonTelBean;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.entity.InsuranceCompanyBean;
import com.fenvofen.hiyees.entity.MyMessageBean;
import com.fenvofen.hiyees.entity.UserInfoBean;
import com.selnotro.ahibernate.util.DatabaseDAOHelper;
import com.selnotro.ahibernate.util.MyDBHelper;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DBHelper extends MyDBHelper {

    /**
     * Fair ordering, so waiting threads get the lock roughly in arrival order.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);

    private Lock readLock;

    private Lock writeLock;
    public static String databaseName = "treasure.db";//数据库名

    public static int databaseVersion = 100;

    public static ArrayList<Class<?>> classes = null;//包含所有model类

    public static DatabaseDAOHelper dao = null;

    public static DBHelper dbHelper = null;

    static {
        classes = new ArrayList<Class<?>>();
        classes.add(CityBean.class);
        classes.add(CommonTelBean.class);//电话
        classes.add(UserInfoBean.class);//用户信息
        classes.add(InsuranceBuyBean.class);//我的保险购买列表
        classes.add(InsuranceCompanyBean.class);//保险公司
        classes.add(MyMessageBean.class);//消息
    }

    public DBHelper(Context context) {
        super(context, databaseName, null, databaseVersion, classes);
    }


    /**
     * @Description: 初始化数据库
     */
    public static DBHelper initDatabase(Context context) {
        Log.v("aaa", "============initDatabase==================");

        // Clearing dao on every call makes the next getDatabaseDAO build a new DatabaseDAOHelper,
        // even when dbHelper is reused.
        dao = null;

        // Only the first call's context is kept; later contexts are ignored.
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }

        return dbHelper;
    }

    /**
     * @Description: 获得数据库操作对象
     * @return DatabaseDAOHelper
     */
    public static DatabaseDAOHelper getDatabaseDAO() {
        if(dao == null) {
            dao = new DatabaseDAOHelper(dbHelper);
        }
        return dao;
    }

    /**
     * @Description: 获得数据库连接
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getDatabase() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db;
    }

    /**
     * 对数据库进行读取操作的函数
     * <p>
     * 提供输入参数databaseDirPath为数据库所在目录路径;
     *
     * @param databaseDirPath 数据库所在目录路径;
     * @param databaseFileName 数据库名称;
     * @return SQLiteDatabase 返回访问得到的数据库实例;
     */
    public SQLiteDatabase getReadableDataBase(String databaseDirPath, String databaseFileName) {
        readLock = lock.readLock();

        readLock.lock();

        try {
            // The directory is concatenated without a separator, so it must end in one, for
            // example /data/db/ plus treasure.db. The flag sets no OPEN_READONLY or
            // CREATE_IF_NECESSARY bit, so the file must already exist and opens read-write.
            return SQLiteDatabase.openDatabase(databaseDirPath.concat(databaseFileName), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 对数据库进行写入操作的函数
     * <p>
     * 提供输入参数databaseDirPath为数据库所在目录路径;
     *
     * @param databaseDirPath 数据库所在目录路径;
     * @param databaseFileName 数据库名称;
     * @return SQLiteDatabase 返回访问得到的数据库实例;
     */
    public SQLiteDatabase getWritableDataBase(String databaseDirPath, String databaseFileName) {
        writeLock = lock.writeLock();

        writeLock.lock();

        try {
            // Opens exactly as getReadableDataBase does; only the lock taken around the open
            // differs.
            return SQLiteDatabase.openDatabase(databaseDirPath.concat(databaseFileName), null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } finally {
            writeLock.unlock();
        }
    }
}
