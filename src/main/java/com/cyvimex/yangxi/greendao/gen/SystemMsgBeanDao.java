/*
 * Maps SystemMsgBean to the SYSTEM_MSG_BEAN table for greenDAO. createTable and dropTable build
 * the DDL, bindValues writes an entity into a prepared statement, and readEntity fills one from a
 * cursor row. Both directions rely on one column order, _id at 0 and then the six text fields at 1
 * to 6, matching the Properties ordinals. After an insert, updateKeyAfterInsert stores the new row
 * id, which is how hasKey later tells stored entities from new ones. NULL text cells are read
 * through UserItemDao.string, a package-private helper shared with that class.
 */
package com.cyvimex.yangxi.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_MSG_BEAN".
 */
public class SystemMsgBeanDao extends AbstractDao<SystemMsgBean, Long> {

    public static final String TABLENAME = "SYSTEM_MSG_BEAN";

    /**
     * Properties of entity SystemMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It must equal the column's position in
         * createTable and its offset in readEntity, or queries and reads hit the wrong column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property CustomContentString = new Property(3, String.class, "customContentString", false, "CUSTOM_CONTENT_STRING");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Click = new Property(5, String.class, "click", false, "CLICK");
        public final static Property Test3 = new Property(6, String.class, "test3", false, "TEST3");
    }

    public SystemMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"TYPE\" TEXT," + // 2: type
                "\"CUSTOM_CONTENT_STRING\" TEXT," + // 3: customContentString
                "\"TIME\" TEXT," + // 4: time
                "\"CLICK\" TEXT," + // 5: click
                "\"TEST3\" TEXT);"); // 6: test3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsgBean entity) {
        // Statements are reused between entities, so old bindings are cleared first. A field left
        // unbound then goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key picks the next row id
        // itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getDescription(), entity.getType(), entity.getCustomContentString(),
                entity.getTime(), entity.getClick(), entity.getTest3()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Parameter indexes are 1-based and index 1 is the id, so values[i] goes to i + 2:
                // description at 2 through test3 at 7.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsgBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's block of columns starts in the row. Checking isNull first
        // keeps a NULL key as null instead of whatever getLong returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsgBean readEntity(Cursor cursor, int offset) {
        SystemMsgBean entity = new SystemMsgBean();
        // The one-argument form builds a blank entity and delegates, so a single method holds the
        // column-to-field mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SystemMsgBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setDescription(UserItemDao.string(cursor, offset + 1));
        entity.setType(UserItemDao.string(cursor, offset + 2));
        entity.setCustomContentString(UserItemDao.string(cursor, offset + 3));
        entity.setTime(UserItemDao.string(cursor, offset + 4));
        entity.setClick(UserItemDao.string(cursor, offset + 5));
        entity.setTest3(UserItemDao.string(cursor, offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsgBean entity, long rowId) {
        // Writes the new row id back into the caller's object so it can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsgBean entity) {
        // A null entity gives a null key here rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SystemMsgBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
