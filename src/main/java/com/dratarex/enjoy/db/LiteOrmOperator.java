/*
 * Implements DbOperator on top of xUtils' DbManager. init opens the database and keeps the manager
 * in a field, and each data method passes its call straight to it. init must therefore run before
 * any of them, or they throw NullPointerException.
 */
package com.dratarex.enjoy.db;

import android.app.Application;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class LiteOrmOperator implements DbOperator {
    private DbManager dbManager;

    @Override
    public void init(Application application) {
        // xUtils needs the application registered before x.getDb is used below.
        x.Ext.init(application);

        // The database file is <filesDir>/DB/dratarex_joy.db and is opened in write-ahead-log
        // mode. With version 1 and an empty upgrade listener, raising the version runs no
        // migration code here.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbDir(new File(application.getFilesDir() + "/DB/"))
                .setDbName("dratarex_joy.db") // 创建的数据库名称
                .setDbVersion(1) // 数据库版本号
                // 开启WAL模式
                .setDbOpenListener(db -> db.getDatabase().enableWriteAheadLogging())
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                }); // 设置数据库升级监听器
        dbManager = x.getDb(daoConfig); //获取dbManager管理类
    }

    @Override
    public <T extends DbEntity> void save(T entity) throws DbException {
        // saveOrUpdate inserts the entity, or overwrites the row when one with the same id already
        // exists.
        dbManager.saveOrUpdate(entity);
    }

    @Override
    public <T extends DbEntity> void update(T entity) throws DbException {
        dbManager.update(entity);
    }

    @Override
    public <T extends DbEntity> T findFirst(Class<T> tClass) throws DbException {
        return dbManager.selector(tClass).findFirst();
    }

    @Override
    public <T extends DbEntity> void dropTable(Class<T> tClass) throws DbException {
        // DbManager.delete with a class removes every row of that entity's table.
        dbManager.delete(tClass);
    }
}
