/*
 * Stores class-optional entries (ClassOptionalInfo) in the greenDAO table reached through
 * DaoManager's shared session, with symbol as the lookup and delete key. Every save goes through
 * saveClassOptional, which skips any symbol already stored, so rows written only through this
 * class stay one per symbol. The replacing variant wipes the table first. While the session or its
 * DAO is missing, for example before DaoManager.init, writes do nothing and reads return an empty
 * list.
 */
package com.ixrelor.hq.dao;

import android.text.TextUtils;

import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.dao.gen.ClassOptionalInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种分类自选数据库
 */

public class ClassOptionalRepository {

    /**
     * 保存分类品种
     */
    public static void saveClassOptionals(List<ClassOptionalInfo> optionalList) {
        // Appends without clearing; an entry whose symbol is already stored is skipped, not
        // updated.
        saveClassOptionalsReplacing(optionalList, false);
    }

    /**
     * 保存分类品种
     */
    public static void saveClassOptionalsReplacing(List<ClassOptionalInfo> optionalList, boolean isReplacing) {
        try {
            // This check runs before the replace step, so a null or empty list never clears
            // existing rows.
            if (optionalList == null || optionalList.isEmpty()) {
                return;
            }
            if (isReplacing) {
                deleteAllClassOptionals();
            }
            // Each item is saved on its own and catches its own errors, so one failing item does
            // not stop the rest.
            for (int i = 0; i < optionalList.size(); i++) {
                saveClassOptional(optionalList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存分类品种
     */
    public static void saveClassOptional(ClassOptionalInfo optionalInfo) {
        try {
            if (isDaoUnavailable()) {
                return;
            }
            // Entries without a symbol are dropped, since symbol is the only key used to find and
            // delete rows.
            if (optionalInfo == null || TextUtils.isEmpty(optionalInfo.getSymbol())) {
                return;
            }
            // If a row with this symbol exists, the new object is ignored; saving symbol X twice
            // leaves the first X row unchanged.
            List<ClassOptionalInfo> list = queryClassOptionals(optionalInfo.getSymbol());
            if (null != list && !list.isEmpty()) {
                return;
            }
            DaoManager.getDaoSession().getClassOptionalInfoDao().insert(optionalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询分类品种
     */
    public static List<ClassOptionalInfo> queryClassOptionals(String symbol) {
        if (isDaoUnavailable()) {
            return new ArrayList<>();
        }
        // Not wrapped in try, so database exceptions reach the caller; only rows whose symbol
        // property equals the argument exactly are returned.
        return DaoManager.getDaoSession().getClassOptionalInfoDao().queryBuilder().where(ClassOptionalInfoDao.Properties.symbol.eq(symbol)).list();
    }

    /**
     * 查询分类品种
     */
    public static List<ClassOptionalInfo> queryAllClassOptionals() {
        if (isDaoUnavailable()) {
            return new ArrayList<>();
        }
        return DaoManager.getDaoSession().getClassOptionalInfoDao().queryBuilder().list();
    }


    /**
     * 删除分类品种
     */
    public static void deleteClassOptionals(List<ClassOptionalInfo> optionalList) {
        try {
            if (optionalList == null || optionalList.isEmpty()) {
                return;
            }
            for (int i = 0; i < optionalList.size(); i++) {
                // A null element throws here, and the outer catch then ends the loop, so later
                // entries are not deleted.
                deleteClassOptional(optionalList.get(i).getSymbol());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除分类品种
     */
    public static void deleteClassOptional(String symbol) {
        try {
            if (isDaoUnavailable()) {
                return;
            }
            // Only the first match is deleted; saveClassOptional keeps at most one row per symbol,
            // so normally that is the only match.
            List<ClassOptionalInfo> list = queryClassOptionals(symbol);
            if (list.isEmpty()) {
                return;
            }
            if (list.get(0).getSymbol().equals(symbol)) {
                DaoManager.getDaoSession().getClassOptionalInfoDao().delete(list.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有的分类品种
     */
    public static void deleteAllClassOptionals() {
        if (isDaoUnavailable()) {
            return;
        }
        DaoManager.getDaoSession().getClassOptionalInfoDao().deleteAll();
    }

    /**
     * 是否不可用
     */
    private static boolean isDaoUnavailable() {
        // The session is null until DaoManager.init has run; both calls read the same static
        // session.
        return DaoManager.getDaoSession() == null || DaoManager.getDaoSession().getClassOptionalInfoDao() == null;
    }

}
