/*
 * Persists search history entries (SearchHistoryBean) through DaoManager's shared session, with
 * name as the identity. A single save inserts only names not yet stored, and the bulk save
 * replaces the whole table. While the session or DAO is missing, writes do nothing and reads
 * return an empty list.
 */
package com.ixrelor.hq.dao;

import com.ixrelor.hq.bean.SearchHistoryBean;
import com.ixrelor.hq.dao.gen.SearchHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史存储数据库
 */

public class SearchHistoryRepository {

    public static final String tableName = "c";

    /**
     * 保存搜索历史
     */
    public static void saveSearchHistories(List<SearchHistoryBean> searchHistoryBeen) {
        try {
            // Returning here, before the clear, means a null or empty list keeps the existing
            // history.
            if (searchHistoryBeen == null || searchHistoryBeen.isEmpty()) {
                return;
            }
            //先清空
            clearSearchHistory();
            // After the clear, each bean still goes through the name check, so a list [a, b, a]
            // stores only a and b, keeping the first a.
            for (SearchHistoryBean beann : searchHistoryBeen) {
                saveSearchHistory(beann);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存搜索历史
     */
    public static void saveSearchHistory(SearchHistoryBean searchHistoryBean) {
        try {
            if (searchHistoryBean == null || isDaoUnavailable()) {
                return;
            }
            // An existing row with the same name wins; the new bean is not inserted and nothing is
            // updated.
            List<SearchHistoryBean> list = querySearchHistory(searchHistoryBean.getName());
            if (null == list || list.isEmpty()) {
                DaoManager.getDaoSession().getSearchHistoryBeanDao().insert(searchHistoryBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除搜索历史
     */
    public static void deleteSearchHistory(SearchHistoryBean searchHistoryBean) {
        if (isDaoUnavailable()) {
            return;
        }
        // greenDAO deletes by the bean's primary key, so the bean needs the key of a loaded or
        // inserted row.
        DaoManager.getDaoSession().getSearchHistoryBeanDao().delete(searchHistoryBean);
    }

    /**
     * 清除搜索历史
     */
    public static void clearSearchHistory() {
        if (isDaoUnavailable()) {
            return;
        }
        DaoManager.getDaoSession().getSearchHistoryBeanDao().deleteAll();
    }

    /**
     * 加载搜索数据
     */
    public static List<SearchHistoryBean> loadSearchHistories() {
        try {
            if (isDaoUnavailable()) {
                return new ArrayList<>();
            }
            return DaoManager.getDaoSession().getSearchHistoryBeanDao().loadAll();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on a database error but an empty list when the DAO is unavailable,
            // so they must handle both.
            return null;
        }
    }

    /**
     * 按名称查询搜索历史
     */
    public static List<SearchHistoryBean> querySearchHistory(String key) {
        if (isDaoUnavailable()) {
            return new ArrayList<>();
        }
        return DaoManager.getDaoSession().getSearchHistoryBeanDao().queryBuilder().where(SearchHistoryBeanDao.Properties.name.eq(key)).list();
    }

    /**
     * 是否不可用
     */
    private static boolean isDaoUnavailable() {
        return DaoManager.getDaoSession() == null || DaoManager.getDaoSession().getSearchHistoryBeanDao() == null;
    }

}
