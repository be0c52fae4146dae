/*
 * Maps UserItem to the USER_ITEM table for greenDAO. createTable and dropTable build the DDL,
 * bindValues writes the id and thirteen text fields into a statement, and readEntity fills an
 * entity from a cursor row. updateKeyAfterInsert stores the new row id. The column order must
 * agree in four places: the DDL, the Properties ordinals, the bindValues array and the readEntity
 * offsets. The string helper, which turns NULL cells into null, is also used by SystemMsgBeanDao.
 */
package com.cyvimex.yangxi.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvimex.yangxi.greendao.Entity.UserItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ITEM".
 */
public class UserItemDao extends AbstractDao<UserItem, Long> {

    public static final String TABLENAME = "USER_ITEM";

    /**
     * Properties of entity UserItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable and its offset in
         * readEntity. Adding a field means extending all of them, plus the bindValues array, in
         * the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Auth = new Property(3, String.class, "auth", false, "AUTH");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Password_status = new Property(6, String.class, "password_status", false, "PASSWORD_STATUS");
        public final static Property Ttauth = new Property(7, String.class, "ttauth", false, "TTAUTH");
        public final static Property Birth = new Property(8, String.class, "birth", false, "BIRTH");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property Affectivestatus = new Property(10, String.class, "affectivestatus", false, "AFFECTIVESTATUS");
        public final static Property Sightml = new Property(11, String.class, "sightml", false, "SIGHTML");
        public final static Property Email = new Property(12, String.class, "email", false, "EMAIL");
        public final static Property Isperfect = new Property(13, String.class, "isperfect", false, "ISPERFECT");
    }

    public UserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT UNIQUE ," + // 1: uid
                "\"USERNAME\" TEXT," + // 2: username
                "\"AUTH\" TEXT," + // 3: auth
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"PASSWORD_STATUS\" TEXT," + // 6: password_status
                "\"TTAUTH\" TEXT," + // 7: ttauth
                "\"BIRTH\" TEXT," + // 8: birth
                "\"GENDER\" TEXT," + // 9: gender
                "\"AFFECTIVESTATUS\" TEXT," + // 10: affectivestatus
                "\"SIGHTML\" TEXT," + // 11: sightml
                "\"EMAIL\" TEXT," + // 12: email
                "\"ISPERFECT\" TEXT);"); // 13: isperfect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserItem entity) {
        // The statement may still hold the previous entity's values, so bindings are reset before
        // any field is bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The array follows the column order after _id, so element i binds to parameter i + 2: uid
        // at 2, username at 3, through isperfect at 14.
        String[] values = {entity.getUid(), entity.getUsername(), entity.getAuth(), entity.getAvatar(),
                entity.getMobile(), entity.getPassword_status(), entity.getTtauth(), entity.getBirth(),
                entity.getGender(), entity.getAffectivestatus(), entity.getSightml(), entity.getEmail(),
                entity.getIsperfect()};
        for (int i = 0; i < values.length; i++) {
            // Null fields are skipped and so are written as NULL after clearBindings.
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null, not as whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserItem readEntity(Cursor cursor, int offset) {
        UserItem entity = new UserItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserItem entity, int offset) {
        // Every offset is relative to where this entity's columns start, so offset + 1 is uid and
        // offset + 13 is isperfect.
        entity.setId(readKey(cursor, offset));
        entity.setUid(string(cursor, offset + 1));
        entity.setUsername(string(cursor, offset + 2));
        entity.setAuth(string(cursor, offset + 3));
        entity.setAvatar(string(cursor, offset + 4));
        entity.setMobile(string(cursor, offset + 5));
        entity.setPassword_status(string(cursor, offset + 6));
        entity.setTtauth(string(cursor, offset + 7));
        entity.setBirth(string(cursor, offset + 8));
        entity.setGender(string(cursor, offset + 9));
        entity.setAffectivestatus(string(cursor, offset + 10));
        entity.setSightml(string(cursor, offset + 11));
        entity.setEmail(string(cursor, offset + 12));
        entity.setIsperfect(string(cursor, offset + 13));
    }

    /**
     * Package-private so SystemMsgBeanDao in this package can share it. isNull is checked first so
     * a NULL cell maps to null without relying on getString's handling of NULL.
     */
    static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserItem entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey turns true and later
        // updates address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserItem entity) {
        // True only after an insert or an explicit setId; a freshly built entity reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
