/*
 * Thin SharedPreferences wrappers for three kinds of app state: the latest share line, one integer
 * button id, and the ten leaderboard slots that Paihang reads and rewrites. Every writer replaces
 * a single key in private mode and calls commit, which writes synchronously before returning.
 * Every reader supplies a default, so it works before anything has been stored.
 */
package com.soltelor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Each leaderboard slot lives in its own preferences file named after the slot number, under a key
 * of the same name.
 */
public class ShareTools {
	/**
	 * Only the latest result is kept; each call overwrites the previous share line.
	 */
	public static void writeShare(Context context,String share){
		SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("share", share);
		ed.commit();
	}
	/**
	 * Returns a placeholder message while no result has been stored.
	 */
	public static String readShare(Context context){
		String share = context.getSharedPreferences("share", Context.MODE_PRIVATE).getString("share", "成绩不存在");
		return share;
	}
	/**
	 * Stores one int under "id" in "but_id"; read returns 0 until this has run.
	 */
	public static void write(Context context,int id){
		SharedPreferences sp = context.getSharedPreferences("but_id", Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putInt("id", id);
		ed.commit();
	}
	public static int read(Context context){
		int id = context.getSharedPreferences("but_id", Context.MODE_PRIVATE).getInt("id", 0);
		return id;
	}
	/**
	 * Slot writers take an entry already formatted as cash,name,health,reputation and store it
	 * unchecked; Paihang parses it back on its next read.
	 */
	public static void writepai1(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("1", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("1", pai);
		ed.commit();
	}
	/**
	 * Slot readers fall back to a placeholder entry in the same four-field format, so Paihang can
	 * parse all ten slots on a fresh install.
	 */
	public static String readpai1(Context context){
		String pai=context.getSharedPreferences("1", Context.MODE_PRIVATE).getString("1", "1000001,姓名,100,100");
		return pai;
	}
	public static void writepai2(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("2", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("2", pai);
		ed.commit();
	}
	public static String readpai2(Context context){
		String pai=context.getSharedPreferences("2", Context.MODE_PRIVATE).getString("2", "1000002,姓名,100,100");
		return pai;
	}
	public static void writepai3(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("3", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("3", pai);
		ed.commit();
	}
	public static String readpai3(Context context){
		String pai=context.getSharedPreferences("3", Context.MODE_PRIVATE).getString("3", "1000003,姓名,100,100");
		return pai;
	}
	public static void writepai4(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("4", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("4", pai);
		ed.commit();
	}
	public static String readpai4(Context context){
		String pai=context.getSharedPreferences("4", Context.MODE_PRIVATE).getString("4", "1000004,姓名,100,100");
		return pai;
	}
	public static void writepai5(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("5", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("5", pai);
		ed.commit();
	}
	public static String readpai5(Context context){
		String pai=context.getSharedPreferences("5", Context.MODE_PRIVATE).getString("5", "1000005,姓名,100,100");
		return pai;
	}
	public static void writepai6(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("6", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("6", pai);
		ed.commit();
	}
	public static String readpai6(Context context){
		String pai=context.getSharedPreferences("6", Context.MODE_PRIVATE).getString("6", "1000006,姓名,100,100");
		return pai;
	}
	public static void writepai7(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("7", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("7", pai);
		ed.commit();
	}
	public static String readpai7(Context context){
		String pai=context.getSharedPreferences("7", Context.MODE_PRIVATE).getString("7", "1000007,姓名,100,100");
		return pai;
	}
	public static void writepai8(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("8", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("8", pai);
		ed.commit();
	}
	public static String readpai8(Context context){
		String pai=context.getSharedPreferences("8", Context.MODE_PRIVATE).getString("8", "1000008,姓名,100,100");
		return pai;
	}
	public static void writepai9(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("9", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("9", pai);
		ed.commit();
	}
	public static String readpai9(Context context){
		String pai=context.getSharedPreferences("9", Context.MODE_PRIVATE).getString("9", "1000010,姓名,100,100");
		return pai;
	}
	/**
	 * Receives the tenth-highest entry by cash after Paihang sorts.
	 */
	public static void writepai10(Context context,String pai){
		SharedPreferences sp=context.getSharedPreferences("10", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("10", pai);
		ed.commit();
	}
	/**
	 * This default has a cash value of 100, the smallest of the ten defaults, so it sorts last
	 * when Paihang orders by cash.
	 */
	public static String readpai10(Context context){
		String pai=context.getSharedPreferences("10", Context.MODE_PRIVATE).getString("10", "100,姓名,100,100");
		return pai;
	}
}
