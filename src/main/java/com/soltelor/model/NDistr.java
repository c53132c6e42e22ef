/*
 * Draws a random int from a closed range. cRandom counts down from max and stops at each step with
 * a chance of about max/4 percent. create then turns that count into an offset from the midpoint
 * toward a randomly chosen end, so a higher count lands nearer the middle.
 */
package com.soltelor.model;

public class NDistr {

	public static void main(String[] args) {
		for (int i = 0; i < 200; i++) {
			System.out.println(" " + NDCreate(300, 500, 40));
		}

	}

	public static int NDCreate(int low, int high, int max) {// 取值范围由一个区间产生
		return create(low, high, max);
	}

	public static int NDCreate(VSpace vSpace, int max) {// 取值范围由一个VSpace对象产生
		return create(vSpace.getA(), vSpace.getB(), max);
	}

	private static int create(int low, int high, int max) {// 核心算法
		if (low == high) {
			return low;
		} else if (high - low < 2) {// 如果区间小于2，两端各取50%
			if (Math.random() * 100 <= 50)
				low = high;
			return low;
		} else {
			int LorH;// 取值向左或者向右
			if (Math.random() * 100 > 50)
				LorH = 1;
			else
				LorH = -1;
			int Temp = cRandom(max);
			// Example with 300, 500 and 40: n = 100. A count of 40 gives m = 0 and the result 400.
			// A count of 10 gives m = 75 and the result 475 or 325.
			float n = (high - low) / 2;
			float m = n - n * Temp / max;
			int OutPutData = Math.round(low + n + m * LorH);
			if (OutPutData < low)
				OutPutData = low;
			if (OutPutData > high)
				OutPutData = high;
			// In this branch the low end itself is never returned; it is bumped to low + 1.
			if (OutPutData == low)
				OutPutData += 1;

			return OutPutData;
		}

	}

	/**
	 * 是否中奖
	 * 
	 */
	private static boolean bRandom(int rate) {
		int random = (int) (Math.random() * 100);// 在0-100之间取随机数
		if (random <= rate)
			return true;
		else
			return false;
	}

	private static int cRandom(int max) {
		int count = max;
		// max/4 is integer division and is used as a percentage. With max 40, each step stops at
		// about 11 percent.
		while (count > 0 && !bRandom(max / 4)) {
			count -= 1;
		}
		// For positive max the count stays between 1 and max.
		if (count == 0)
			count = 1;
		return count;
	}

}
