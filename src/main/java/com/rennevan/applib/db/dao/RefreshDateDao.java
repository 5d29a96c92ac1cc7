/*
 * Keeps one refresh timestamp per flag and type pair in the t_refreshdate table, handing the SQL
 * work to DBHepler helpers. doData checks isExist first and then inserts or updates the pair,
 * searchById reads it back, and isOver with the no-argument delete trims the table by its smallest
 * ids once it holds more than 1000 rows.
 */
package com.rennevan.applib.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennevan.applib.db.DBHepler;
import com.rennevan.applib.entity.RefreshDate;

/**
 * 数据刷新日期记录-dao
 */
public class RefreshDateDao {

	private DBHepler dbHpler = null;

	public RefreshDateDao(Context context) {
		dbHpler = DBHepler.getInstance(context);
	}

	/**
	 * 验证是否存在
	 * 
	 * @param type
	 * @param flag
	 * @return
	 */
	public boolean isExist(String type, int flag) {
		String[] which = { type, String.valueOf(flag) };
		int ext = dbHpler.getCount("t_refreshdate", "type=? AND flag=?", which);
		if (ext > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 添加/修改时间记录
	 * 
	 * @param date
	 * @return
	 */
	public long doData(RefreshDate date) {
		long id = 0;
		// Inserts when the pair is new and otherwise rewrites only its date, so writes through
		// here keep one row per pair; the result is the new row id or whatever DBHepler.update
		// returns.
		if (!isExist(date.getType(), date.getFlag())) {
			ContentValues values = new ContentValues();
			values.put("flag", date.getFlag());
			values.put("type", date.getType());
			// The date is stored as text and parsed back with Long.valueOf in searchById.
			values.put("date", "" + date.getDate());
			id = dbHpler.add("t_refreshdate", values);
		} else {
			ContentValues values = new ContentValues();
			values.put("date", "" + date.getDate());
			id = dbHpler.update("t_refreshdate", values, "flag=? AND type=?",
					new String[] { "" + date.getFlag(), "" + date.getType() });
			
		}
		return id;
	}
	
	/**
	 * 获取数据刷新记录数量
	 * @return
	 */
	public int getCount(){
		return dbHpler.getCount("t_refreshdate",null,null);
	}

	/**
	 * 根据标识获取对应实体
	 */
	public RefreshDate searchById(int flag, String type) {
		// Stays null when no row matches; only the first matching row is read.
		RefreshDate m = null;
		// 执行查询
		Cursor cursor = dbHpler.queryBySingle("t_refreshdate",
				"flag=? AND type=?", new String[] { String.valueOf(flag),
						String.valueOf(type), });
		// 判断读取的信息放到实体对象里
		if (cursor.moveToNext()) {
			m = new RefreshDate();
			m.setId(cursor.getInt(cursor.getColumnIndex("id")));
			m.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
			m.setType(cursor.getString(cursor.getColumnIndex("type")));
			m.setDate(Long.valueOf(cursor.getString(cursor.getColumnIndex("date"))));
		}
		// 关闭结果集对象
		cursor.close();
		return m;
	}

	/**
	 * 是否高于最大数据刷新记录
	 */
	public boolean isOver() {
		return getCount() > 1000;
	}

	/**
	 * 删除旧数据
	 * 
	 * @return
	 */
	public int delete() {
		// Targets the rows whose id is among the 100 smallest in the table.
		int result = dbHpler
				.delete(
						"t_refreshdate",
						" id IN(SELECT id FROM t_refreshdate ORDER BY id LIMIT 0,100) ",
						null);
		return result;
	}

}
