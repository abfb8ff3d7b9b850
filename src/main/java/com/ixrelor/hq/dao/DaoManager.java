/*
 * Holds the one greenDAO session for the quote module. init opens a writable database through
 * HqDaoMaster.UpgradeHelper, using the app context and package name, and getDaoSession returns
 * null until init runs.
 */
package com.ixrelor.hq.dao;

import com.ixrelor.base.AppContext;
import com.ixrelor.hq.dao.gen.HqDaoMaster;
import com.ixrelor.hq.dao.gen.HqDaoSession;

import org.greenrobot.greendao.database.Database;

public class DaoManager {

    private static HqDaoSession daoSession;

    public static void init() {
        HqDaoMaster.UpgradeHelper helper = new HqDaoMaster.UpgradeHelper(AppContext.getContext(), AppContext.getContext().getPackageName());
        Database db = helper.getWritableDb();
        daoSession = new HqDaoMaster(db).newSession();
    }

    public static HqDaoSession getDaoSession() {
        return daoSession;
    }

}
