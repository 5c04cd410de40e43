/*
 * Reads and writes the used-city table through one writable database, opened in the constructor
 * and kept until setClose. insertData stores at most the first six cities of a list. Before each
 * insert, it deletes any row that has the same code once a row with the same city name is found.
 * getCityList returns at most six rows, in the order the cursor gives them. addData, delData and
 * update work on the same table using columns and clauses the caller supplies.
 */
package com.norsalia.qiqi.users.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norsalia.qiqi.users.beans.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class DBTools {

    private SQLiteDatabase db;
    private DBHelper dbHelper ;

    public DBTools(Context context){
        dbHelper = new DBHelper(context);
        // getWritableDatabase may create or upgrade the file through DBHelper, so building a
        // DBTools does disk work on the calling thread.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * attrs and values are parallel arrays. If values is shorter than attrs, the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addData(String[] attrs, String[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < attrs.length; i++) {
            cv.put(attrs[i], values[i]);
        }
        db.insert(DBHelper.TABLE_T_USECITY, null, cv);
        cv.clear();
    }

    public int delData(String where, String[] whereArgs) {
        return db.delete(DBHelper.TABLE_T_USECITY, where, whereArgs);
    }

    public void update(String attr, String where, String[] values) {
        // attr and where are pasted into the SQL text as they are, and values bind the ?
        // placeholders across both in order. For example, attr "name = ?", where "code = ?" and
        // values {newName, code} update a single city's name.
        String sql = "update " + DBHelper.TABLE_T_USECITY + " set " + attr + " where "+ where;
        db.execSQL(sql, values);
    }

    public ArrayList<CityEntity> getCityList() {
        ArrayList<CityEntity> list = new ArrayList<>();
        Cursor cursor = db.query(DBHelper.TABLE_T_USECITY, null, null, null, null, null, null);
        // The cap is six rows. The size check runs after moveToNext, so the cursor steps onto a
        // seventh row but never reads it.
        while (cursor.moveToNext() && list.size() < 6) {
            CityEntity entity = new CityEntity();
            int userid = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
            String code = cursor.getString(cursor.getColumnIndex("code"));
            entity.setName(name);
            entity.setCityName(cityname);
            entity.setAdCode(code);
            list.add(entity);
        }
        cursor.close();
        return list;

    }
    /**
     * Deletes every row whose code equals the argument and returns that count, which Log.e also
     * prints.
     */
    public int delData(String code) {  //按城市编码删除记录
        int n = db.delete(DBHelper.TABLE_T_USECITY , "code = ?",new String[]{code});
        Log.e("--Main--", "==============删除了======================" + n);
        return n;
    }
    public long insertData(List<CityEntity> cityList) {
        for ( int i = 0 ; i < cityList.size() ; i++)
        {
            // Only indexes 0 to 5 are stored; the loop still walks the rest of the list without
            // doing anything.
            if (i < 6)
            {
                CityEntity cityEntity = cityList.get(i);
                String cityName = cityEntity.getCityName();
                String adcode = cityEntity.getAdCode();
                // The lookup matches on cityname, but the delete matches on the incoming code. An
                // old row with the same name and a different code therefore survives next to the
                // new one.
                if(selectisData(cityName)){
                    delData(adcode);
                }
                ContentValues values = new ContentValues();
                // cityName fills both the name and the cityname columns; id is left unset.
                values.put("name", cityName);
                values.put("code", adcode);
                values.put("cityname", cityName);
                db.insert(DBHelper.TABLE_T_USECITY , null , values);
            }
        }
        // Returns 0 whatever number of rows were inserted.
        return 0;
    }
    public boolean selectisData(String cityName){
        Cursor cursor = db.query(DBHelper.TABLE_T_USECITY , null , "cityname = ?" ,new String[]{cityName} , null , null , null);
        // Only whether a first row exists matters, and the cursor is closed on both branches.
        if (cursor.moveToNext()){
            cursor.close();
            return true;
        }else {
            cursor.close();
            return false;
        }
    }
    public void setClose(){
        // Once this has run, this instance's database is closed, so create a new DBTools before
        // further use.
        if(null != db){
            db.close();
        }
    }
}
