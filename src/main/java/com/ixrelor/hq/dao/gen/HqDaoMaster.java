/*
 * Sets up the SQLite schema for three greenDAO entity tables at version 16 and hands out sessions
 * over it. Opening goes through an OpenHelper subclass. Android's open callbacks then create every
 * table in a fresh file, or in UpgradeHelper drop and recreate them when the stored version is
 * older. The constructor registers one DaoConfig per DAO, and each newSession call passes that
 * shared config map to an HqDaoSession, which builds the DAOs.
 */
package com.ixrelor.hq.dao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 16): knows all DAOs.
 */
public class HqDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. Raising it makes Android call onUpgrade
     * on existing files, which in UpgradeHelper recreates all tables.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SymbolInfoSimpleDao.createTable(db, ifNotExists);
        ClassOptionalInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SymbolInfoSimpleDao.dropTable(db, ifExists);
        ClassOptionalInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link UpgradeHelper}.
     */
    public static HqDaoSession openSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade first, so the
        // tables exist before the master and the session touch them.
        Database db = new UpgradeHelper(context,name).getWritableDb();
        HqDaoMaster daoMaster = new HqDaoMaster(db);
        return daoMaster.newSession();
    }
    public static  class UpgradeHelper extends HqDaoMaster.OpenHelper {

        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // IF EXISTS keeps the drop from failing on a table that an older schema never had. Because
        // nothing is left afterwards, onCreate can then use plain CREATE TABLE.
        dropAllTables(db, true);
        onCreate(db);
    }
     
    }
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} - 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) { super(context, name, SCHEMA_VERSION);
    }

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) { super(context, name, factory, SCHEMA_VERSION);
    }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
        // ifNotExists is false here because this runs only on a database with no schema yet, or
        // right after dropAllTables.
        createAllTables(db, false);
    }
    }

    public HqDaoMaster(SQLiteDatabase db) { this(new StandardDatabase(db)); }
    /**
     * Each registerDaoClass call puts that DAO's table metadata into daoConfigMap, which
     * newSession hands to every session as a template.
     */
    public HqDaoMaster(Database db) { super(db, SCHEMA_VERSION);
    registerDaoClass(SearchHistoryBeanDao.class);
    registerDaoClass(SymbolInfoSimpleDao.class);
    registerDaoClass(ClassOptionalInfoDao.class);
}

    public HqDaoSession newSession() {
        return new HqDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public HqDaoSession newSession(IdentityScopeType type) {
        return new HqDaoSession(db, type, daoConfigMap);
    }

        }
