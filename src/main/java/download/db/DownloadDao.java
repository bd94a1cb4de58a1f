package download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.codec.PayloadDecoder;

/***
 * 对download操作的类
 */
public class DownloadDao {
	public static final String TABLE_NAME = "download";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_SIZE = "size";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_PATH = "path";
	public static final String COLUMN_PKG = "pkg";
	public static final byte[] LOCK = new byte[0];

	public static final String[] COLUMNS = new String[] { COLUMN_URL,
			PayloadDecoder.decodePayload(""),
			PayloadDecoder.decodePayload(""),
			PayloadDecoder.decodePayload(""),
			PayloadDecoder.decodePayload(""),
			PayloadDecoder.decodePayload(""), COLUMN_PKG };

	private SQLiteDatabase db;

	private DownloadDbHelper helper;

	private Context mContext;

	public DownloadDao(Context mContext) {
		this.mContext = mContext;
		helper = new DownloadDbHelper(this.mContext);
		db = helper.getWritableDatabase();
	}

	public ContentValues putData(DownloadInfo info) {
		if (null == info) {
			return null;
		}
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_URL, info.getUrl());
		String type = info.getType();
		cv.put(PayloadDecoder.decodePayload(""), type);
		String name = info.getName();
		cv.put(PayloadDecoder.decodePayload(""), name);
		String size = info.getSize();
		cv.put(PayloadDecoder.decodePayload(""), size);
		String status = info.getStatus();
		cv.put(PayloadDecoder.decodePayload(""), status);
		String path = info.getPath();
		cv.put(PayloadDecoder.decodePayload(""), path);
		cv.put(COLUMN_PKG, info.getPackageName());
		return cv;
	}

	/***
	 * 插入一条数据
	 * 
	 * @param info
	 */
	public void insert(DownloadInfo info) {
		if (null == info) {
			return;
		}

		String url = info.getUrl();
		try {
			synchronized (DownloadDao.LOCK) {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = PayloadDecoder.decodePayload("");
				String[] whereArgs = new String[] { url };
				Cursor cursor = db.query(PayloadDecoder.decodePayload(""), COLUMNS, where, whereArgs, null, null, null);
				if (cursor.getCount() > 0) {
					ContentValues cv = new ContentValues();
					if (!TextUtils.isEmpty(info.getStatus())) {
						cv.put(PayloadDecoder.decodePayload(""), info.getStatus());
					}
					if (!TextUtils.isEmpty(info.getSize()) && !"0MB".equals(info.getSize())) {
						cv.put(PayloadDecoder.decodePayload(""), info.getSize());
					}
					if (!TextUtils.isEmpty(info.getType())) {
						cv.put(PayloadDecoder.decodePayload(""), info.getType());
					}
					if (!TextUtils.isEmpty(info.getPackageName())) {
						cv.put(COLUMN_PKG, info.getPackageName());
					}
					if (!TextUtils.isEmpty(info.getPath())) {
						cv.put(PayloadDecoder.decodePayload(""), info.getPath());
					}
					db.update(PayloadDecoder.decodePayload(""), cv, PayloadDecoder.decodePayload(""), new String[] { info.getUrl() });
				} else {
					ContentValues cv = putData(info);
					db.replace(PayloadDecoder.decodePayload(""), null, cv);
				}
				cursor.close();
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			if (db.isOpen()) {
				db.close();
			}
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}

	}

	/***
	 * 查询所有数据
	 * 
	 */

	public List<DownloadInfo> query() {
		synchronized (DownloadDao.LOCK) {
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();

				Cursor cursor = db.query(PayloadDecoder.decodePayload(""), COLUMNS, null, null, null, null, null);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo info = new DownloadInfo();
					info.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
					info.setType(cursor.getString(cursor.getColumnIndex(PayloadDecoder.decodePayload(""))));
					info.setSize(cursor.getString(cursor.getColumnIndex(PayloadDecoder.decodePayload(""))));
					info.setName(cursor.getString(cursor.getColumnIndex(PayloadDecoder.decodePayload(""))));
					info.setStatus(cursor.getString(cursor.getColumnIndex(PayloadDecoder.decodePayload(""))));
					info.setPath(cursor.getString(cursor.getColumnIndex(PayloadDecoder.decodePayload(""))));
					info.setPackageName(cursor.getString(cursor.getColumnIndex(COLUMN_PKG)));
					list.add(0, info);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			return list;
		}
	}

	/***
	 * 删除一条数据
	 * 
	 */
	public void clear(String path) {
		synchronized (DownloadDao.LOCK) {

			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = PayloadDecoder.decodePayload("");
				String[] whereArgs = new String[] { path };
				db.delete(PayloadDecoder.decodePayload(""), where, whereArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}

		}
	}

	/***
	 * 删除所有的下载的数据
	 * 
	 */
	public void clear() {
		synchronized (DownloadDao.LOCK) {
			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();
				db.delete(PayloadDecoder.decodePayload(""), null, null);
				db.setTransactionSuccessful();

			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}

		}
	}

	public void update(String url, DownloadInfo info) {
		synchronized (DownloadDao.LOCK) {

			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();

				ContentValues cv = new ContentValues();
				if (!TextUtils.isEmpty(info.getStatus())) {
					cv.put(PayloadDecoder.decodePayload(""), info.getStatus());
				}
				if (!TextUtils.isEmpty(info.getSize()) && !"0MB".equals(info.getSize())) {
					cv.put(PayloadDecoder.decodePayload(""), info.getSize());
				}
				if (!TextUtils.isEmpty(info.getType())) {
					cv.put(PayloadDecoder.decodePayload(""), info.getType());
				}
				if (!TextUtils.isEmpty(info.getPackageName())) {
					cv.put(COLUMN_PKG, info.getPackageName());
				}
				if (!TextUtils.isEmpty(info.getPath())) {
					cv.put(PayloadDecoder.decodePayload(""), info.getPath());
				}
				db.update(PayloadDecoder.decodePayload(""), cv, PayloadDecoder.decodePayload(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}

		}
	}

	/**
	 * 根据传进来的url更新状态
	 */
	public void updateStatus(String url, String status) {
		synchronized (DownloadDao.LOCK) {

			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();

				ContentValues cv = new ContentValues();

				if (status != null) {
					cv.put(PayloadDecoder.decodePayload(""), status);
				}
				db.update(PayloadDecoder.decodePayload(""), cv, PayloadDecoder.decodePayload(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}

		}
	}

	public void updateSize(String url, String size, String path) {
		synchronized (DownloadDao.LOCK) {
			try {
				if (!db.isOpen()) {
					db = helper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues cv = new ContentValues();
				if (size != null) {
					cv.put(PayloadDecoder.decodePayload(""), size);
				}
				if (!TextUtils.isEmpty(path)) {
					cv.put(PayloadDecoder.decodePayload(""), path);
				}
				db.update(PayloadDecoder.decodePayload(""), cv, PayloadDecoder.decodePayload(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}

		}
	}
}
