/*
 * Keeps the local list of simplified symbols (SymbolInfoSimple) in greenDAO through DaoManager's
 * session, ordered by when each symbol was added. Saving deletes any rows with the same symbol,
 * stamps the current time and inserts the object. Re-saving an existing symbol therefore moves it
 * to the front of the newest-first loads. Loads can be narrowed by trade property. While the DAO
 * is missing, every method does nothing or returns an empty list.
 */
package com.ixrelor.hq.dao;

import android.text.TextUtils;

import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.dao.gen.SymbolInfoSimpleDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 精简品种表
 */
public class SymbolSimpleRepository {

    public static final String tableName = "d";

    /**
     * 保存精简品种数据到自选
     */
    public static void saveSymbolSimple(SymbolInfoSimple symbolInfoSimple) {

        try {
            if (null != symbolInfoSimple && !isDaoUnavailable()) {
                // Deleting before the insert keeps one row per symbol and gives that row a fresh
                // add time.
                deleteSymbolSimplesBySymbol(symbolInfoSimple.getSymbol());
                // This overwrites any addTime the caller set; the stamp drives the descending
                // order in the load methods.
                symbolInfoSimple.setAddTime(new Date());
                DaoManager.getDaoSession().getSymbolInfoSimpleDao().insert(symbolInfoSimple);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除精简品种
     */
    public static void deleteSymbolSimple(SymbolInfoSimple symbolInfoSimple) {
        if (isDaoUnavailable()) {
            return;
        }
        DaoManager.getDaoSession().getSymbolInfoSimpleDao().delete(symbolInfoSimple);
    }

    /**
     * 清除所有精简品种
     */
    public static void clearSymbolSimples() {
        if (isDaoUnavailable()) {
            return;
        }
        DaoManager.getDaoSession().getSymbolInfoSimpleDao().deleteAll();
    }

    /**
     * 按添加时间倒序加载精简品种
     */
    public static List<SymbolInfoSimple> loadSymbolSimples() {
        try {
            if (isDaoUnavailable()) {
                return new ArrayList<>();
            }
            // Rows come newest first by AddTime; if the query throws, the method returns null
            // rather than an empty list.
            return DaoManager.getDaoSession().getSymbolInfoSimpleDao().queryBuilder().orderDesc(SymbolInfoSimpleDao.Properties.AddTime).list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按key加载精简品种，key为空时加载全部
     */
    public static List<SymbolInfoSimple> loadSymbolSimplesByKey(String key) {
        try {
            if (isDaoUnavailable()) {
                return new ArrayList<>();
            }
            // TextUtils.isEmpty treats both null and an empty key as empty, so either one returns
            // every row through loadSymbolSimples.
            if (TextUtils.isEmpty(key)) {
                return loadSymbolSimples();
            } else {
                // Matches TradeProperty exactly and uses the same newest-first ordering as the
                // unfiltered load.
                return DaoManager.getDaoSession().getSymbolInfoSimpleDao().queryBuilder().where(SymbolInfoSimpleDao.Properties.TradeProperty.eq(key)).orderDesc(SymbolInfoSimpleDao.Properties.AddTime).list();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按品种查询精简品种
     */
    public static List<SymbolInfoSimple> querySymbolSimples(String key) {
        if (isDaoUnavailable()) {
            return new ArrayList<>();
        }
        return DaoManager.getDaoSession().getSymbolInfoSimpleDao().queryBuilder().where(SymbolInfoSimpleDao.Properties.symbol.eq(key)).list();
    }

    /**
     * 按品种删除精简品种
     */
    public static void deleteSymbolSimplesBySymbol(String symbol) {
        if (isDaoUnavailable()) {
            return;
        }
        // Runs a bulk SQL delete of every row with this symbol; entity objects already loaded into
        // the session stay attached and are not detached.
        DaoManager.getDaoSession().getSymbolInfoSimpleDao().queryBuilder().where(SymbolInfoSimpleDao.Properties.symbol.eq(symbol)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 是否不可用
     */
    private static boolean isDaoUnavailable() {
        return DaoManager.getDaoSession() == null || DaoManager.getDaoSession().getSymbolInfoSimpleDao() == null;
    }
}
