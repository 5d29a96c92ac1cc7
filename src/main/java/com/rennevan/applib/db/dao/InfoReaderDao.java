/*
 * Stores and queries notification reading records in the t_inforeader table, where each row holds
 * an info id, a flag, a type and an add time. Every method goes through the DBHepler obtained in
 * the constructor and closes each cursor it opens. The flag and type filters of searchAll and
 * delete take -1 to mean that field is not filtered, and when both are -1 neither method touches
 * the table. isOver reports when the table holds more than 1000 rows, and the no-argument delete
 * removes rows tied to the lowest ids.
 */
package com.rennevan.applib.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennevan.applib.db.DBHepler;
import com.rennevan.applib.entity.InfoReader;
import com.rennevan.applib.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知阅读记录-dao
 */
public class InfoReaderDao {

	private DBHepler dbHpler = null;

	public InfoReaderDao(Context context) {
		dbHpler = DBHepler.getInstance(context);
	}

	/**
	 * 查询所有信息
	 */
	public List<InfoReader> searchAll() {
		// Rows come back newest id first because of ORDER BY id DESC; an empty table gives an
		// empty list, never null.
		List<InfoReader> ids = new ArrayList<InfoReader>();
		// 获得可写的数据库实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// 查询
		String sqlstr = "SELECT * FROM t_inforeader ORDER BY id DESC";
		// 执行查询
		Cursor cursor = db.rawQuery(sqlstr, null);
		// 判断读取的信息放到实体对象里
		while (cursor.moveToNext()) {
			InfoReader m = new InfoReader();
			m.setId(cursor.getInt(cursor.getColumnIndex("id")));
			m.setInfoid(cursor.getInt(cursor.getColumnIndex("infoid")));
			m.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
			m.setType(cursor.getInt(cursor.getColumnIndex("type")));
			m.setAddtime(cursor.getString(cursor.getColumnIndex("addtime")));
			ids.add(m);
		}
		// 关闭结果集对象
		cursor.close();
		return ids;
	}

	/**
	 * 查询所有信息（获取信息id，以#号分隔）
	 */
	public String searchAll(int flag, int type) {
		StringBuffer ids = new StringBuffer();
		String where = null;
		String[] which = null;
		// -1 means no filter on that field; for example flag=1 and type=-1 build "flag=?" with the
		// single argument "1".
		if (flag != -1 && type == -1) {
			where = "flag=?";
			which = new String[] { String.valueOf(flag) };
		} else if (type != -1 && flag == -1) {
			where = "type=?";
			which = new String[] { String.valueOf(type) };
		} else if (flag != -1 && type != -1) {
			where = "flag=? AND type=?";
			which = new String[] { String.valueOf(flag), String.valueOf(type) };
		} else {
			where = "";
			which = null;
		}
		// When both arguments are -1 nothing is queried and an empty string is returned, not every
		// row.
		if (which != null && where != null && !"".equals(where)) {
			// 获得可写的数据库实例
			SQLiteDatabase db = dbHpler.getWritableDatabase();
			// 执行查询
			Cursor cursor = db.rawQuery("SELECT * FROM t_inforeader WHERE "
					+ where + " ORDER BY id DESC", which);
			// 判断读取的信息放到实体对象里
			while (cursor.moveToNext()) {
				// Each infoid is wrapped in its own pair of hashes, so infoids 5 and 7 give
				// "#5##7#", and a search for "#5#" cannot match 15 or 51.
				ids.append("#").append(
						cursor.getInt(cursor.getColumnIndex("infoid"))).append(
						"#");
			}
			// 关闭结果集对象
			cursor.close();
		}
		return ids.toString();
	}

	/**
	 * 验证是否存在
	 * 
	 * @param infoid
	 *            信息id
	 * @param flag
	 *            1-信息阅读
	 * @return
	 */
	public boolean isExist(int infoid, int flag) {
		// 获得可写的数据库实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// 查询
		String sqlstr = "SELECT COUNT(*) FROM t_inforeader WHERE infoid=? AND flag=?";
		// 执行查询
		Cursor cursor = db.rawQuery(sqlstr, new String[] { String.valueOf(infoid), String.valueOf(flag) });
		// Starts at -1 so a missing result row reads as not existing.
		int data = -1;
		// 读取查询结果
		if (cursor.moveToNext()) {
			data = cursor.getInt(0);
		}
		// 关闭结果集对象
		cursor.close();
		return data > 0 ? true : false;
	}

	// 获取阅读记录总数
	public int getCount() {
		int data = 0;
		// 获得可读的数据库实例
		SQLiteDatabase db = dbHpler.getReadableDatabase();
		// 查询
		String sqlstr = "SELECT COUNT(*) FROM t_inforeader";
		// 执行查询
		Cursor cursor = db.rawQuery(sqlstr, null);
		// 读取查询结果
		if (cursor.moveToNext()) {
			data = cursor.getInt(0);
		}
		// 关闭结果集对象
		cursor.close();
		return data;
	}

	/**
	 * 是否高于最大阅读记录
	 */
	public boolean isOver() {
		// True only once getCount reports more than 1000 rows.
		return getCount() > 1000;
	}

	/**
	 * 增
	 * 
	 * @param im
	 * @return
	 */
	public long add(InfoReader im) {
		// 获取可写数据实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// 实例化一个值的集合-map
		ContentValues values = new ContentValues();
		// flag is also passed as the nullColumnHack column; insert returns the new row id, or -1
		// on failure.
		values.put("flag", im.getFlag());
		values.put("infoid", im.getInfoid());
		values.put("type", im.getType());
		// The add time is always the current time from DateUtil; any addtime set on the passed
		// entity is ignored.
		values.put("addtime", DateUtil.getNowDateLong());
		// 执行插入并返回结果
		return db.insert("t_inforeader", "flag", values);
	}

	/**
	 * 根据唯一主键删除
	 * 
	 * @param id
	 * @return 影响的行数
	 */
	public int delete(int id) {
		// 获得可写的数据库实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// 执行删除并返回影响的行数
		return db.delete("t_inforeader", "id=?", new String[] { String
				.valueOf(id) });
	}

	/**
	 * 根据条件删除
	 */
	public int delete(int flag, int type) {
		String where = null;
		String[] which = null;
		// Same -1 rules as searchAll(flag, type); with both -1 no delete runs and 0 is returned.
		if (flag != -1 && type == -1) {
			where = "flag=?";
			which = new String[] { String.valueOf(flag), };
		} else if (type != -1 && flag == -1) {
			where = "type=?";
			which = new String[] { String.valueOf(type), };
		} else if (flag != -1 && type != -1) {
			where = "flag=? AND type=?";
			which = new String[] { String.valueOf(flag), String.valueOf(type), };
		} else {
			where = "";
			which = null;
		}
		int result = 0;
		if (which != null && where != null && !"".equals(where)) {
			// 获得可写的数据库实例
			SQLiteDatabase db = dbHpler.getWritableDatabase();
			// 执行删除并返回影响的行数
			result = db.delete("t_inforeader", where, which);
		}
		return result;
	}

	/**
	 * 批量删除
	 * 
	 * @param ids
	 *            id集合
	 * @return
	 */
	public int delete(int[] ids) {
		int result = 0;
		// 获得可写的数据库实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// All deletions share one transaction; an empty array commits nothing and returns 0.
		db.beginTransaction();
		try {
			for (int id : ids) {
				result += db.delete("t_inforeader", "id=?", new String[] { String.valueOf(id) });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The transaction is not marked successful on this path, so endTransaction in finally
			// rolls back the rows deleted so far, yet their count is still returned.
			return result;
		} finally {
			// 结束事务
			db.endTransaction();
		}
		return result;
	}

	/**
	 * 删除旧数据
	 * 
	 * @return
	 */
	public int delete() {
		// 获得可写的数据库实例
		SQLiteDatabase db = dbHpler.getWritableDatabase();
		// Removes every row whose infoid appears among the infoids of the 100 lowest-id rows, so
		// newer rows sharing one of those infoids go too and more than 100 rows can be deleted.
		int result = db
				.delete(
						"t_inforeader",
						" infoid IN(SELECT infoid FROM t_inforeader ORDER BY id LIMIT 0,100) ",
						null);
		return result;
	}

}
