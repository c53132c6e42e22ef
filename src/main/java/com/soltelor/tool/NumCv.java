/*
 * Shows a count in a TextView, abbreviated above 10000 with Chinese ten-thousand or
 * hundred-million units, and keeps the exact value in the tag for getNum.
 */
package com.soltelor.tool;

import android.widget.TextView;

public class NumCv {
	public static void setNum(TextView tv, long num)
	{
		String StrNum = "";
		
		if (num > 100000000)
		{
			// Example: 123456789 / 100000 = 1234, then 1234 / 1000f = 1.234.
			StrNum = (float)(num / 100000) / 1000.0f + "亿";
		}
		else if (num > 10000)
		{
			StrNum = (float)(num / 1000) / 10.0f + "万";
		}
		else
		{
			StrNum = "" + num;
		}
		
		tv.setTag(num);
		tv.setText(StrNum);
	}
	
	public static long getNum(TextView tv)
	{
		long num = 0;
		
		Long Tag = (Long)tv.getTag();
		if (Tag == null)
		{
			String StrNum = tv.getText().toString();
			num = Long.parseLong(StrNum);
		}
		else
		{
			num = Tag.longValue();
		}
		
		return num;
	}
}
