/*
 * Stores recorded tape items in one SQLite table, tapetable, keyed by a text id. addData first
 * calls queryDataById to skip ids already present, then inserts the item with down and collect set
 * to 0. updateData later sets the path and down value, and deleteData removes a row. queryData
 * returns every row as a map from column name to value. Each public method opens the database
 * itself.
 */
package app.velnenor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.RecordItem;

public class TapeDatabaseHelper extends SQLiteOpenHelper {
    public TapeDatabaseHelper(Context context) {
        // Database file mydatabase.db at schema version 2; raising this number makes onUpgrade run
        // on existing installs.
        super(context, "mydatabase.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so at most one row per id can exist; addData checks before
        // inserting rather than relying on the insert to fail.
        String createTableQuery = "CREATE TABLE IF NOT EXISTS tapetable (id TEXT PRIMARY KEY,sn TEXT, videopath TEXT, duration TEXT, down INTEGER, addtime TEXT,collect INTEGER)";
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //更改数据库版本的操作
        String dropSql = "DROP TABLE IF EXISTS tapetable";
        // Dropping and recreating the table discards every stored row on an upgrade, not just the
        // changed columns.
        db.execSQL(dropSql);
        onCreate(db);
    }

    // 删除数据
    public void deleteData(String  id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no matching row deletes nothing and raises no error.
        db.delete("tapetable", "id=?", new String[]{id});
        db.close();
    }

    public void updateData(String  id,String path,int down) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("videopath", path);
        contentValues.put("down", down);
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(id)};
        // Only videopath and down change; sn, duration, addtime and collect keep their values, and
        // an unknown id updates no row.
        db.update("tapetable", contentValues, whereClause, whereArgs);
        db.close();
    }

    public void addData(RecordItem item) {
        // 首先检查数据是否存在
        if (queryDataById(item.getId()) == null) {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", item.getId());
            contentValues.put("sn", item.getSn());
            // The item's mp3 value is what gets stored as videopath.
            contentValues.put("videopath", item.getMp3());
            contentValues.put("addtime", item.getAddTime());
            contentValues.put("duration", item.getDuration());
            contentValues.put("down", 0);
            contentValues.put("collect", 0);
            db.insert("tapetable", null, contentValues);
            db.close();
        }
    }

    public List<Map<String, Object>> queryData() {
        List<Map<String, Object>> dataList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor indices 0 to 6 below follow this projection order, so reordering it means
        // changing those indices too.
        String[] projection = {"id", "sn", "videopath", "duration", "down", "addtime", "collect"};
        Cursor cursor = db.query("tapetable", projection, null, null, null, null, null);
        // On an empty table moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("id", cursor.getString(0));
                dataMap.put("sn", cursor.getString(1));
                dataMap.put("videopath", cursor.getString(2));
                dataMap.put("duration", cursor.getString(3));
                dataMap.put("down", cursor.getInt(4)); // 如果 down 是整数类型
                dataMap.put("addtime", cursor.getString(5));
                dataMap.put("collect", cursor.getInt(6));
                dataList.add(dataMap);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

    // 通过id查询数据
    public RecordItem queryDataById(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id", "sn", "videopath", "duration", "addtime", "collect"};
        String selection = "id = ?";
        String[] selectionArgs = {id};
        Cursor cursor = db.query("tapetable", columns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) {
            RecordItem item = new RecordItem();
            // Only the id is copied into the returned item; the other queried columns are not set
            // on it, so callers such as addData use the result just to test whether the id exists.
            item.setId(cursor.getString(0));
            cursor.close();
            return item;
        } else {
            cursor.close();
            return null;
        }
    }
}
