/*
 * Maps SymbolInfoSimple objects to and from rows of a ten-column SQLite table that has no primary
 * key. createTable and dropTable manage the table for HqDaoMaster. The two bindValues methods
 * write an entity's fields into statement parameters 1 to 10, and the readEntity methods read the
 * same columns back starting at a cursor offset. Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets all share one column order, so a change to one must be made in
 * all four. Since the key type is Void, every key method reports no key.
 */
package com.ixrelor.hq.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrelor.hq.bean.SymbolInfoSimple;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYMBOL_INFO_SIMPLE".
 */
public class SymbolInfoSimpleDao extends AbstractDao<SymbolInfoSimple, Void> {

    public static final String TABLENAME = "SYMBOL_INFO_SIMPLE";

    /**
     * Properties of entity SymbolInfoSimple.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's position. It equals the cursor offset used in
         * readEntity and is one less than the bind index, so symbol is offset 0 and parameter 1.
         */
        public final static Property symbol = new Property(0, String.class, "symbol", false, "SYMBOL");
        public final static Property SymbolName = new Property(1, String.class, "symbolName", false, "SYMBOL_NAME");
        public final static Property ShowSymbol = new Property(2, String.class, "showSymbol", false, "SHOW_SYMBOL");
        public final static Property Digits = new Property(3, int.class, "digits", false, "DIGITS");
        public final static Property Trade = new Property(4, int.class, "trade", false, "TRADE");
        public final static Property CountryType = new Property(5, int.class, "countryType", false, "COUNTRY_TYPE");
        public final static Property SymbolFutuType = new Property(6, String.class, "symbolFutuType", false, "SYMBOL_FUTU_TYPE");
        public final static Property SymbolType = new Property(7, String.class, "symbolType", false, "SYMBOL_TYPE");
        /**
         * Stored in an INTEGER column as milliseconds since the epoch, via Date.getTime.
         */
        public final static Property AddTime = new Property(8, java.util.Date.class, "addTime", false, "ADD_TIME");
        public final static Property TradeProperty = new Property(9, String.class, "tradeProperty", false, "TRADE_PROPERTY");
    }


    public SymbolInfoSimpleDao(DaoConfig config) {
        super(config);
    }
    
    public SymbolInfoSimpleDao(DaoConfig config, HqDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets callers run this on a database that may already hold the table
        // without getting an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three int fields are NOT NULL, matching their primitive getters; the String and
        // Date columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYMBOL_INFO_SIMPLE\" (" + //
                "\"SYMBOL\" TEXT," + // 0: symbol
                "\"SYMBOL_NAME\" TEXT," + // 1: symbolName
                "\"SHOW_SYMBOL\" TEXT," + // 2: showSymbol
                "\"DIGITS\" INTEGER NOT NULL ," + // 3: digits
                "\"TRADE\" INTEGER NOT NULL ," + // 4: trade
                "\"COUNTRY_TYPE\" INTEGER NOT NULL ," + // 5: countryType
                "\"SYMBOL_FUTU_TYPE\" TEXT," + // 6: symbolFutuType
                "\"SYMBOL_TYPE\" TEXT," + // 7: symbolType
                "\"ADD_TIME\" INTEGER," + // 8: addTime
                "\"TRADE_PROPERTY\" TEXT);"); // 9: tradeProperty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYMBOL_INFO_SIMPLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SymbolInfoSimple entity) {
        // Clearing first matters because a statement may be reused across entities. A null field
        // skips its bind, and without the clear that parameter would keep the previous entity's
        // value instead of NULL.
        stmt.clearBindings();
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(1, symbol);
        }
 
        String symbolName = entity.getSymbolName();
        if (symbolName != null) {
            stmt.bindString(2, symbolName);
        }
 
        String showSymbol = entity.getShowSymbol();
        if (showSymbol != null) {
            stmt.bindString(3, showSymbol);
        }
        // The int fields are bound every time with no null check, since primitives cannot be null
        // and their columns are NOT NULL.
        stmt.bindLong(4, entity.getDigits());
        stmt.bindLong(5, entity.getTrade());
        stmt.bindLong(6, entity.getCountryType());
 
        String symbolFutuType = entity.getSymbolFutuType();
        if (symbolFutuType != null) {
            stmt.bindString(7, symbolFutuType);
        }
 
        String symbolType = entity.getSymbolType();
        if (symbolType != null) {
            stmt.bindString(8, symbolType);
        }
 
        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            // Example: a Date one second after the epoch binds 1000, and readEntity turns 1000
            // back into an equal Date.
            stmt.bindLong(9, addTime.getTime());
        }
 
        String tradeProperty = entity.getTradeProperty();
        if (tradeProperty != null) {
            stmt.bindString(10, tradeProperty);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SymbolInfoSimple entity) {
        // Uses the same column order and null handling as the DatabaseStatement overload above,
        // but for a raw Android SQLiteStatement; the two must be changed together.
        stmt.clearBindings();
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(1, symbol);
        }
 
        String symbolName = entity.getSymbolName();
        if (symbolName != null) {
            stmt.bindString(2, symbolName);
        }
 
        String showSymbol = entity.getShowSymbol();
        if (showSymbol != null) {
            stmt.bindString(3, showSymbol);
        }
        stmt.bindLong(4, entity.getDigits());
        stmt.bindLong(5, entity.getTrade());
        stmt.bindLong(6, entity.getCountryType());
 
        String symbolFutuType = entity.getSymbolFutuType();
        if (symbolFutuType != null) {
            stmt.bindString(7, symbolFutuType);
        }
 
        String symbolType = entity.getSymbolType();
        if (symbolType != null) {
            stmt.bindString(8, symbolType);
        }
 
        java.util.Date addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(9, addTime.getTime());
        }
 
        String tradeProperty = entity.getTradeProperty();
        if (tradeProperty != null) {
            stmt.bindString(10, tradeProperty);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null because the table has no key column.
        return null;
    }    

    @Override
    public SymbolInfoSimple readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, which need not be 0 when other
        // columns come first; with offset 4, digits is read from column 7. Nullable columns are
        // checked with isNull, so a NULL ADD_TIME yields a null Date rather than one built from
        // getLong.
        SymbolInfoSimple entity = new SymbolInfoSimple( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // symbol
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // symbolName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showSymbol
            cursor.getInt(offset + 3), // digits
            cursor.getInt(offset + 4), // trade
            cursor.getInt(offset + 5), // countryType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // symbolFutuType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // symbolType
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // addTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // tradeProperty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SymbolInfoSimple entity, int offset) {
        // Fills an existing instance through its setters, in the same column order as the
        // constructor call above, overwriting every field, including those read as null.
        entity.setSymbol(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSymbolName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowSymbol(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDigits(cursor.getInt(offset + 3));
        entity.setTrade(cursor.getInt(offset + 4));
        entity.setCountryType(cursor.getInt(offset + 5));
        entity.setSymbolFutuType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSymbolType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setTradeProperty(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The rowId that SQLite assigns on insert is discarded and never copied into the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(SymbolInfoSimple entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SymbolInfoSimple entity) {
        return null;
    }

    @Override
    public boolean hasKey(SymbolInfoSimple entity) {
        // Reports every entity as keyless, in line with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances may be refilled in place by the setter-based
        // readEntity.
        return true;
    }
    
}
