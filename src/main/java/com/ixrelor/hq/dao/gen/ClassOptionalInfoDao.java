/*
 * Maps ClassOptionalInfo objects to rows of a 22-column SQLite table keyed by a caller-supplied
 * text ID, for the greenDAO base class that runs inserts, updates and queries. Four places
 * describe the same column order: the Properties ordinals, the column list in createTable, the
 * 1-based bind indexes in both bindValues methods and the 0-based cursor offsets in both
 * readEntity methods. Adding, removing or reordering a field therefore means changing all of them
 * together. Strings and yestodayPrice may be stored as SQL NULL, while the other numbers and the
 * booleans are NOT NULL columns, with booleans kept as 1 or 0.
 */
package com.ixrelor.hq.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrelor.hq.bean.ClassOptionalInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLASS_OPTIONAL_INFO".
*/
public class ClassOptionalInfoDao extends AbstractDao<ClassOptionalInfo,String> {

    /**
     * Table name used by the base class and by queries; it matches the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "CLASS_OPTIONAL_INFO";

    /**
     * Properties of entity ClassOptionalInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties{
        /**
         * Ordinal 0 is the primary key (the true flag); each ordinal equals the cursor offset used
         * in readEntity and is one less than the bind index, e.g. symbol has ordinal 3, offset 3
         * and bind index 4.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property userId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * The third argument is the entity's Java property name, which is why some entries use
         * underscores and others camel case; the last argument is the SQL column name.
         */
        public final static Property optionalGroupingId = new Property(2, int.class, "optional_grouping_id", false, "OPTIONAL_GROUPING_ID");
        public final static Property symbol = new Property(3, String.class, "symbol", false, "SYMBOL");
        public final static Property symbolType = new Property(4, String.class, "symbol_type", false, "SYMBOL_TYPE");
        public final static Property symbolFutuType = new Property(5, String.class, "symbol_futu_type", false, "SYMBOL_FUTU_TYPE");
        public final static Property symbolMain = new Property(6, String.class, "symbol_main", false, "SYMBOL_MAIN");
        public final static Property countryType = new Property(7, int.class, "country_type", false, "COUNTRY_TYPE");
        public final static Property sort = new Property(8, int.class, "sort", false, "SORT");
        public final static Property createdAt = new Property(9, String.class, "created_at", false, "CREATED_AT");
        public final static Property updatedAt = new Property(10, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property symbolCn = new Property(11, String.class, "symbol_cn", false, "SYMBOL_CN");
        public final static Property showSymbol = new Property(12, String.class, "show_symbol", false, "SHOW_SYMBOL");
        public final static Property digits = new Property(13, int.class, "digits", false, "DIGITS");
        public final static Property exchageType = new Property(14, String.class, "exchage_type", false, "EXCHAGE_TYPE");
        public final static Property pricePerPoint = new Property(15, String.class, "price_per_point", false, "PRICE_PER_POINT");
        public final static Property tm = new Property(16, long.class, "tm", false, "TM");
        public final static Property lastPrice = new Property(17, double.class, "lastPrice", false, "LAST_PRICE");
        /**
         * A boxed Double, unlike lastPrice, so the column can hold NULL and a missing value stays
         * distinct from 0.
         */
        public final static Property yestodayPrice = new Property(18, Double.class, "yestodayPrice", false, "YESTODAY_PRICE");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property isChecked = new Property(19, boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property isClose = new Property(20, boolean.class, "isClose", false, "IS_CLOSE");
        public final static Property priceStatus = new Property(21, int.class, "priceStatus", false, "PRICE_STATUS");
    }


    public ClassOptionalInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class along with the config; neither constructor does
     * anything else.
     */
    public ClassOptionalInfoDao(DaoConfig config, HqDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the TEXT columns other than ID, and YESTODAY_PRICE, may hold NULL; these are
        // exactly the fields bindValues can leave unbound and readEntity checks with isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_OPTIONAL_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"OPTIONAL_GROUPING_ID\" INTEGER NOT NULL ," + // 2: optional_grouping_id
                "\"SYMBOL\" TEXT," + // 3: symbol
                "\"SYMBOL_TYPE\" TEXT," + // 4: symbol_type
                "\"SYMBOL_FUTU_TYPE\" TEXT," + // 5: symbol_futu_type
                "\"SYMBOL_MAIN\" TEXT," + // 6: symbol_main
                "\"COUNTRY_TYPE\" INTEGER NOT NULL ," + // 7: country_type
                "\"SORT\" INTEGER NOT NULL ," + // 8: sort
                "\"CREATED_AT\" TEXT," + // 9: created_at
                "\"UPDATED_AT\" TEXT," + // 10: updated_at
                "\"SYMBOL_CN\" TEXT," + // 11: symbol_cn
                "\"SHOW_SYMBOL\" TEXT," + // 12: show_symbol
                "\"DIGITS\" INTEGER NOT NULL ," + // 13: digits
                "\"EXCHAGE_TYPE\" TEXT," + // 14: exchage_type
                "\"PRICE_PER_POINT\" TEXT," + // 15: price_per_point
                "\"TM\" INTEGER NOT NULL ," + // 16: tm
                "\"LAST_PRICE\" REAL NOT NULL ," + // 17: lastPrice
                "\"YESTODAY_PRICE\" REAL," + // 18: yestodayPrice
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 19: isChecked
                "\"IS_CLOSE\" INTEGER NOT NULL ," + // 20: isClose
                "\"PRICE_STATUS\" INTEGER NOT NULL );"); // 21: priceStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_OPTIONAL_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, in createTable's column order,
     * using SQLite's 1-based parameter indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassOptionalInfo entity) {
        // A prepared statement can be reused for many entities, so clearing it first makes every
        // field skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key column rejects when
        // the row is written.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Primitive fields are bound unconditionally, so a field that was never set is stored as
        // its Java default, 0.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getOptional_grouping_id());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(4, symbol);
        }
 
        String symbol_type = entity.getSymbol_type();
        if (symbol_type != null) {
            stmt.bindString(5, symbol_type);
        }
 
        String symbol_futu_type = entity.getSymbol_futu_type();
        if (symbol_futu_type != null) {
            stmt.bindString(6, symbol_futu_type);
        }
 
        String symbol_main = entity.getSymbol_main();
        if (symbol_main != null) {
            stmt.bindString(7, symbol_main);
        }
        stmt.bindLong(8, entity.getCountry_type());
        stmt.bindLong(9, entity.getSort());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(10, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(11, updated_at);
        }
 
        String symbol_cn = entity.getSymbol_cn();
        if (symbol_cn != null) {
            stmt.bindString(12, symbol_cn);
        }
 
        String show_symbol = entity.getShow_symbol();
        if (show_symbol != null) {
            stmt.bindString(13, show_symbol);
        }
        stmt.bindLong(14, entity.getDigits());
 
        String exchage_type = entity.getExchage_type();
        if (exchage_type != null) {
            stmt.bindString(15, exchage_type);
        }
 
        String price_per_point = entity.getPrice_per_point();
        if (price_per_point != null) {
            stmt.bindString(16, price_per_point);
        }
        stmt.bindLong(17, entity.getTm());
        // lastPrice is a primitive and always bound, while yestodayPrice below is bound only when
        // it is set.
        stmt.bindDouble(18, entity.getLastPrice());
 
        Double yestodayPrice = entity.getYestodayPrice();
        if (yestodayPrice != null) {
            stmt.bindDouble(19, yestodayPrice);
        }
        // Booleans become 1 or 0 here; readEntity turns any nonzero value back into true.
        stmt.bindLong(20, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsClose() ? 1L: 0L);
        // priceStatus takes the last parameter, 22, one per column of the table.
        stmt.bindLong(22, entity.getPriceStatus());
    }

    /**
     * Same binding as the method above, for the platform SQLiteStatement type; a column change has
     * to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassOptionalInfo entity) {
        // Cleared for the same reason as above, so that skipped fields bind as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getOptional_grouping_id());
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(4, symbol);
        }
 
        String symbol_type = entity.getSymbol_type();
        if (symbol_type != null) {
            stmt.bindString(5, symbol_type);
        }
 
        String symbol_futu_type = entity.getSymbol_futu_type();
        if (symbol_futu_type != null) {
            stmt.bindString(6, symbol_futu_type);
        }
 
        String symbol_main = entity.getSymbol_main();
        if (symbol_main != null) {
            stmt.bindString(7, symbol_main);
        }
        stmt.bindLong(8, entity.getCountry_type());
        stmt.bindLong(9, entity.getSort());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(10, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(11, updated_at);
        }
 
        String symbol_cn = entity.getSymbol_cn();
        if (symbol_cn != null) {
            stmt.bindString(12, symbol_cn);
        }
 
        String show_symbol = entity.getShow_symbol();
        if (show_symbol != null) {
            stmt.bindString(13, show_symbol);
        }
        stmt.bindLong(14, entity.getDigits());
 
        String exchage_type = entity.getExchage_type();
        if (exchage_type != null) {
            stmt.bindString(15, exchage_type);
        }
 
        String price_per_point = entity.getPrice_per_point();
        if (price_per_point != null) {
            stmt.bindString(16, price_per_point);
        }
        stmt.bindLong(17, entity.getTm());
        stmt.bindDouble(18, entity.getLastPrice());
 
        Double yestodayPrice = entity.getYestodayPrice();
        if (yestodayPrice != null) {
            stmt.bindDouble(19, yestodayPrice);
        }
        stmt.bindLong(20, entity.getIsChecked() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsClose() ? 1L: 0L);
        stmt.bindLong(22, entity.getPriceStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this entity's slice of the row. Offset lets
        // that slice start later in a wider cursor; with offset 5, for example, the id comes from
        // column 5 and priceStatus from column 26.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassOptionalInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its constructor, whose argument order has to follow the
        // column order; nullable columns are tested with isNull first so that they come back as
        // null.
        ClassOptionalInfo entity = new ClassOptionalInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // optional_grouping_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // symbol
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // symbol_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // symbol_futu_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // symbol_main
            cursor.getInt(offset + 7), // country_type
            cursor.getInt(offset + 8), // sort
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // created_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updated_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // symbol_cn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // show_symbol
            cursor.getInt(offset + 13), // digits
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // exchage_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // price_per_point
            cursor.getLong(offset + 16), // tm
            cursor.getDouble(offset + 17), // lastPrice
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // yestodayPrice
            cursor.getShort(offset + 19) != 0, // isChecked
            cursor.getShort(offset + 20) != 0, // isClose
            cursor.getInt(offset + 21) // priceStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassOptionalInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form, so a column change must be made in both readers.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setOptional_grouping_id(cursor.getInt(offset + 2));
        entity.setSymbol(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSymbol_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSymbol_futu_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSymbol_main(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountry_type(cursor.getInt(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
        entity.setCreated_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSymbol_cn(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShow_symbol(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDigits(cursor.getInt(offset + 13));
        entity.setExchage_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPrice_per_point(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTm(cursor.getLong(offset + 16));
        entity.setLastPrice(cursor.getDouble(offset + 17));
        // The isNull test keeps a stored NULL as a null Double; getDouble alone would return a
        // number.
        entity.setYestodayPrice(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        // Any nonzero value counts as true, so a stored 2 would also read as true.
        entity.setIsChecked(cursor.getShort(offset + 19) != 0);
        entity.setIsClose(cursor.getShort(offset + 20) != 0);
        entity.setPriceStatus(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClassOptionalInfo entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowid of the new row is ignored
        // and the entity's id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc **/
    @Override
    public String getKey(ClassOptionalInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    /** @inheritdoc */
    public boolean hasKey(ClassOptionalInfo entity) {
        // True exactly when the entity's id is not null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can have their fields set after
        // creation, as the three-argument readEntity does.
        return true;
    }
    
}
