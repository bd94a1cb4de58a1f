package download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.codec.PayloadDecoder;

/**
 * 下载数据库帮助类
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 10;

	public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public DownloadDbHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}
	
	public DownloadDbHelper(Context context, String name) {
		this(context, name, DB_VERSION);
	}
	
	public DownloadDbHelper(Context context) {
		this(context, "eb");
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String createSql;
		createSql = PayloadDecoder.decodePayload("");
		String tabSql = PayloadDecoder.decodePayload("");
		try {
			db.execSQL(tabSql);
			db.execSQL(createSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql;
		sql = PayloadDecoder.decodePayload("");
		db.execSQL(sql);
		onCreate(db);
	}

}
