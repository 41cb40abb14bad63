/*
 * Contract for the app's database access on DbEntity objects: call init with the Application
 * first, then save, update, read the first row of a class, or clear a class's table. Each data
 * call may throw xUtils' DbException.
 */
package com.dratarex.enjoy.db;

import android.app.Application;

import org.xutils.ex.DbException;

public interface DbOperator {
    void init(Application application);

    /**
     * 保存或者更新数据库.
     */
    <T extends DbEntity> void save(T entity) throws DbException;

    /**
     * 修改数据库数据.
     */
    <T extends DbEntity> void update(T entity) throws DbException;

    /**
     * 获取第一个实体
     */
    <T extends DbEntity> T findFirst(Class<T> tClass) throws DbException;

    /**
     * 删除表
     */
    <T extends DbEntity> void dropTable(Class<T> tClass) throws DbException;
}
