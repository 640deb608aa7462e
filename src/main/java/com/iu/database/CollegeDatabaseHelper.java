/*
 * Opens college.db through SQLiteOpenHelper and reads and writes three lookup tables that form a
 * chain: provinces by id, universities that point to a province through pid, and academies that
 * point to a university through uid. Lookups follow the same chain, with queryUniversities taking
 * a province id and queryAcademies taking a university id. The query methods hand back open
 * cursors, while getProvinceId and getUniversityName read one value and close their own cursor.
 */
package com.iu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollegeDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * This is the same file name that IUApplication copies from the raw resource at startup, so
	 * after a successful copy this helper opens that copy rather than an empty database.
	 */
	private static final String DATABASE_NAME = "college.db";
	private static final int DATABASE_VERSION = 1;
	
	public static final String PROVINCES_TABLE = "iu_provinces";
	public static final String UNIVERSITIES_TABLE = "iu_univis";
	public static final String ACADEMIES_TABLE = "iu_academy";
	
	// Database creation SQL statement
	private static final String PROVINCES_CREATE = "create table IF NOT EXISTS "
			+ PROVINCES_TABLE
			+ " (id int,name text);";

	private static final String UNIVERSITIES_CREATE = "create table IF NOT EXISTS "
			+ UNIVERSITIES_TABLE
			+ " (id int,univsname text,pid int);";
	
	private static final String ACADEMIES_CREATE = "create table IF NOT EXISTS "
			+ ACADEMIES_TABLE
			+ " (id int,academyname text,uid int);";
	
	public CollegeDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS in each statement lets onCreate run against a file that already holds
		// these tables without failing.
		db.execSQL(PROVINCES_CREATE);
		db.execSQL(UNIVERSITIES_CREATE);
		db.execSQL(ACADEMIES_CREATE);
	}

	/**
	 * Raising DATABASE_VERSION leads here, and the body changes nothing, so existing tables and
	 * rows stay as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * 
	 * 按省份名返回省份Id
	 * 
	 */
	public int getProvinceId(String provinceName) {
		// The name is bound through "?", so it is matched as a plain value. Only the first
		// matching row is read; a name without a row gives 0.
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(CollegeDatabaseHelper.PROVINCES_TABLE, 
				new String[] { "id" }, 
				"name = ?", new String[] {provinceName}, 
				null, null, null);
		try {
			if (cursor.moveToNext()) {
				return cursor.getInt(0);
			}
			return 0;
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * 
	 * 插入一个省份
	 * 
	 */
	public void insertProvince(int id, String name) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("name", name);
		// The tables declare no key, so inserting the same id twice leaves two rows; insert's -1
		// failure result is not checked.
		database.insert(CollegeDatabaseHelper.PROVINCES_TABLE, null, contentValues);
	}

	/**
	 * 
	 * 插入一学院
	 * 
	 */
	public void insertUniversity(int id, String name, int province) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("univsname", name);
		// pid ties the university to a province id, which queryUniversities later filters on.
		contentValues.put("pid", province);
		database.insert(CollegeDatabaseHelper.UNIVERSITIES_TABLE, null, contentValues);
	}

	/**
	 * 
	 * 插入一专业院系
	 * 
	 */
	public void insertAcademy(int id, String name, int university) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		contentValues.put("academyname", name);
		contentValues.put("uid", university);
		database.insert(CollegeDatabaseHelper.ACADEMIES_TABLE, null, contentValues);
	}
	
	/**
	 * 
	 * 根据省份ID搜索大学
	 * 
	 */
	public Cursor queryUniversities(int province) {
		SQLiteDatabase database = this.getReadableDatabase();
		String[] columns = new String[] {
			"id",
			"univsname",
			"pid"
		};
		String selection = "pid = ?";
		// The int is bound as text, e.g. province 12 becomes "12"; because pid is declared int,
		// SQLite converts that text back to 12 before comparing.
		String[] selectionArgs = new String[] {Integer.toString(province)};
		Cursor cursor = database.query(CollegeDatabaseHelper.UNIVERSITIES_TABLE, 
				columns, 
				selection, 
				selectionArgs, 
				null, null, null);
		// The cursor is returned open and the caller must close it; unlike getProvinceId, this
		// method does not.
		return cursor;
	}

	public Cursor queryProvinces() {
		SQLiteDatabase database = this.getReadableDatabase();
		String[] columns = new String[] {
			"id",
			"name"
		};
		Cursor cursor = database.query(CollegeDatabaseHelper.PROVINCES_TABLE, 
				columns,
				null, 
				null, 
				null, 
				null, 
				null);
		return cursor;
	}
	/**
	 * 
	 * 根据大学ID搜索专业院系
	 * 
	 */
	public Cursor queryAcademies(int university) {
	    SQLiteDatabase database = this.getReadableDatabase();
	    String[] columns = new String[] {
	            "id",
	            "academyname",
	            "uid"
	    };
	    String selection = "uid = ?";
	    String[] selectionArgs = new String[] {Integer.toString(university)};
	    Cursor cursor = database.query(CollegeDatabaseHelper.ACADEMIES_TABLE, 
	            columns, 
	            selection, 
	            selectionArgs, 
	            null, null, null);
	    return cursor;
	}
	
	/**
	 * 
	 * 删除专业院系数据
	 * 
	 */
	public void deleteAcademies() {
		SQLiteDatabase database = this.getWritableDatabase();
		// The where clause is the literal text id>0, so every academy with a positive id is
		// removed while rows with id 0 or below stay.
		database.delete(CollegeDatabaseHelper.ACADEMIES_TABLE, "id" + ">" + 0, null);
	}

	public String getUniversityName(int id) {
		SQLiteDatabase database = this.getWritableDatabase();
		String[] columns = new String[] {
			"univsname"
		};
		String selection = "id = ?";
		String[] selectionArgs = new String[] {id + ""};
		Cursor cursor = database.query(CollegeDatabaseHelper.UNIVERSITIES_TABLE, 
				columns, 
				selection, 
				selectionArgs, 
				null, null, null);
		try {
			// Reads the first matching row only; with no match the caller gets an empty string
			// rather than null.
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("univsname"));
			}
			return "";
		} finally {
			cursor.close();
		}
	}
}
