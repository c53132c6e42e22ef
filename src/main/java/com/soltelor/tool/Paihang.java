/*
 * Maintains a ten-entry local leaderboard of final results. paiHang loads each slot through
 * ShareTools as "cash,name,health,reputation". Only on day 50 does it add the player's net worth,
 * store a hashed share line, sort by cash descending and write the top ten back. On any other day
 * it only reads.
 */
package com.soltelor.tool;

import android.content.Context;
import android.util.Log;

import com.soltelor.model.Game;
import com.soltelor.model.Ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Paihang {
	String pai1;
	String pai2;
	String pai3;
	String pai4;
	String pai5;
	String pai6;
	String pai7;
	String pai8;
	String pai9;
	String pai10;
	/**
	 * These initializers run at construction, so the score reflects the game state when the object
	 * is created, not when paiHang is called.
	 */
	Game game=Game.Instance();
	int day=game.day;
	long cash=game.player.getCash();
	long debt=game.player.getDebt();
	long deposit=game.player.getDeposit();
	int reputation=game.player.getReputation();
	int health=game.player.getHealth();
	String nandu=game.player.getNandu();
			
	public void paiHang(Context context,String name){
		pai1 = ShareTools.readpai1(context);
		pai2 = ShareTools.readpai2(context);
		pai3 = ShareTools.readpai3(context);
		pai4 = ShareTools.readpai4(context);
		pai5 = ShareTools.readpai5(context);
		pai6 = ShareTools.readpai6(context);
		pai7 = ShareTools.readpai7(context);
		pai8 = ShareTools.readpai8(context);
		pai9 = ShareTools.readpai9(context);
		pai10 = ShareTools.readpai10(context);
		final String[] paihang={pai1,pai2,pai3,pai4,pai5,pai6,pai7,pai8,pai9,pai10};
		List<Ranking> list = new ArrayList<Ranking>();
		for (int i = 0; i < paihang.length; i++) {
			String[] pai = paihang[i].split(",");
			// Fields are cash, name, health, reputation in that order; an entry with fewer than
			// four fields throws.
			list.add(new Ranking(pai[1],Long.parseLong(pai[0]),Integer.parseInt(pai[2]),Integer.parseInt(pai[3])));
		}
		Log.e("前list", list.toString());
		if(day==50){
			// Net worth, e.g. cash 5000 + deposit 2000 - debt 1000 = 6000.
			long money=cash+deposit-debt;
			list.add(new Ranking(name,money,health,reputation));
			Random ran=new Random();
			String ranNum="";
			// Five draws of 0-99 concatenated, giving 5 to 10 digits.
			for (int i = 0; i < 5; i++) {
				ranNum+=String.valueOf(ran.nextInt(100));
			}
			String jianding=MD5.encrypt(name+money+nandu+ranNum+"atyg");
			String share="姓名："+name+" 金钱："+money+" 难度："+nandu+";"+ranNum+"/"+jianding;
			ShareTools.writeShare(context, share);
			// Sorts descending by cash. The sort is stable, so on a tie the stored entry stays
			// ahead of the new one, which was appended last.
			Collections.sort(list, new Comparator<Ranking>() {
				@Override
				public int compare(Ranking o1, Ranking o2) {
					return Long.compare(o2.getCash(), o1.getCash());

				}
			});
			Log.e("11","....................................................");
			Log.e("后list", list.toString());
			// The list now holds eleven entries, so this writes the first ten and the lowest entry
			// drops off.
			for (int i = 0; i < list.size()-1; i++) {
				paihang[i] = list.get(i).getCash()+","+list.get(i).getUser()+","+list.get(i).getHealth()+","+list.get(i).getReputation();
			}
			ShareTools.writepai1(context, paihang[0]);
			ShareTools.writepai2(context, paihang[1]);
			ShareTools.writepai3(context, paihang[2]);
			ShareTools.writepai4(context, paihang[3]);
			ShareTools.writepai5(context, paihang[4]);
			ShareTools.writepai6(context, paihang[5]);
			ShareTools.writepai7(context, paihang[6]);
			ShareTools.writepai8(context, paihang[7]);
			ShareTools.writepai9(context, paihang[8]);
			ShareTools.writepai10(context, paihang[9]);
		}
	}
}
