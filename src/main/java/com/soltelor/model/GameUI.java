/*
 * Static helpers that build and show the game's dialogs: three prompts on the hospital layout and
 * a ranking board on the rank layout. All of them share one static MyDlg field, msgDlg, which each
 * call replaces; listeners that read msgDlg act on the dialog opened last. The ranking board's
 * dismiss handler reads flag to pick the next screen and starts it from fristActivity. The name
 * prompt stores what was typed in playername.
 */
package com.soltelor.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltelor.adapter.RankListViewAdapter;
import com.soltelor.tool.Paihang;
import com.soltelor.tool.ShareTools;
import com.melrivik.ddfeea.BossComActivity;
import com.melrivik.ddfeea.FristActivity;
import com.melrivik.ddfeea.GupiaoActivity;
import com.melrivik.ddfeea.HouseActivity;
import com.melrivik.ddfeea.MainActivity;
import com.melrivik.ddfeea.MyDlg;
import com.melrivik.ddfeea.R;
import com.melrivik.ddfeea.SecondActivity;
import com.melrivik.ddfeea.StartActivity;
import com.melrivik.ddfeea.WeiboActivity;

import java.util.ArrayList;
import java.util.List;

public class GameUI {
	/**
	 * Of these activity fields, only fristActivity is read in this class.
	 */
	public static MainActivity mainActivity;
	//弹出对话框
	public static MyDlg msgDlg;
	//对话框
	public static Dialog buyDlg;
	//排行榜关闭后跳转的标志
	public static int flag=0;
	public static SecondActivity secondActivity;
	public static HouseActivity houseActivity;
	public static GupiaoActivity gupiaoActivity;
	public static BossComActivity bossComActivity;
	public static FristActivity fristActivity;
	public static int house_index;
	
	/**
	 * 弹出提示框
	 * */
	public static void ShowMsgR(Context context,String msg){
		// Each call builds a new dialog and stores it in msgDlg, which the listeners below read
		// when they fire.
		msgDlg=new MyDlg(context,R.style.dialog);
		msgDlg.setContentView(R.layout.hospital);
		msgDlg.setCanceledOnTouchOutside(true);
		msgDlg.setCancelable(true);
		// Any dismissal, including an outside touch or back press, ends the dialog with code 1,
		// the same code as OK.
		msgDlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
			public void onDismiss(DialogInterface dialog){
				if(msgDlg!=null){
					msgDlg.endDialog(1);
				}
			}
		});
				 
		TextView vTitle=(TextView)msgDlg.findViewById(R.id.hospital_tv);
		TextView vMsg=(TextView)msgDlg.findViewById(R.id.hospital_tv01);
		TextView vtv03=(TextView)msgDlg.findViewById(R.id.hospital_tv03);
		EditText vET=(EditText)msgDlg.findViewById(R.id.hospital_et);
		ImageButton btOK=(ImageButton)msgDlg.findViewById(R.id.view_iv2);
		ImageButton btClose=(ImageButton)msgDlg.findViewById(R.id.hosiptal_iv1);
		LinearLayout layout= (LinearLayout)msgDlg.findViewById(R.id.hospital_layout);
		 // The shared hospital layout is reused as a plain notice: the second text and the input
		 // field are hidden, and a warning background is set.
		 vTitle.setText("提示");
		 vMsg.setText(msg);
		 TextPaint tp=vMsg.getPaint();
		 tp.setFakeBoldText(true);
		 vtv03.setVisibility(View.GONE);
		 vET.setVisibility(View.GONE);
		 layout.setBackgroundResource(R.drawable.warning);
		btOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK ends with code 1 and the close button with code 0, so callers of MyDlg can
				// tell the two apart.
				msgDlg.endDialog(1);
			}
		});
		btClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msgDlg.endDialog(0);
			}
		});
		msgDlg.showDialog();
	 }
	
	
	/**
	 * 弹出提示框
	 * */
	public static void ShowMsgB(Context context,String msg){
		// Same as ShowMsgR, except that the layout's background is left as defined.
		msgDlg=new MyDlg(context,R.style.dialog);
		msgDlg.setContentView(R.layout.hospital);
		msgDlg.setCanceledOnTouchOutside(true);
		msgDlg.setCancelable(true);
		msgDlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
			public void onDismiss(DialogInterface dialog){
				if(msgDlg!=null){
					msgDlg.endDialog(1);
				}
			}
		});
		TextView vTitle=(TextView)msgDlg.findViewById(R.id.hospital_tv);
		TextView vMsg=(TextView)msgDlg.findViewById(R.id.hospital_tv01);
		TextView vtv03=(TextView)msgDlg.findViewById(R.id.hospital_tv03);
		EditText vET=(EditText)msgDlg.findViewById(R.id.hospital_et);
		ImageButton btOK=(ImageButton)msgDlg.findViewById(R.id.view_iv2);
		ImageButton btClose=(ImageButton)msgDlg.findViewById(R.id.hosiptal_iv1);
		 vTitle.setText("提示");
		 vMsg.setText(msg);
		 TextPaint tp=vMsg.getPaint();
		 tp.setFakeBoldText(true);
		 vtv03.setVisibility(View.GONE);
		 vET.setVisibility(View.GONE);
		 btOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msgDlg.endDialog(1);
				
			}
		});
		 btClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msgDlg.endDialog(0);
				
			}
		});
		 msgDlg.showDialog();
	}
	
	/**
	 * 弹出排行榜
	 * */
	public static void ShowMsgBang(Context context,String msg){
		
		// The board uses its own style and layout. setCanceledOnTouchOutside is not called, so
		// outside touches follow the style's default.
		msgDlg=new MyDlg(context,R.style.dialog1);
		msgDlg.setContentView(R.layout.rank);
		msgDlg.setCancelable(true);
		
	// This final local copy lets the button dismiss this exact dialog even if msgDlg is replaced
	// later.
	final MyDlg rankDlg=msgDlg;
	//排行榜关闭后根据flag跳转页面
	msgDlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
				// Flag 0 opens StartActivity. Flag 1 is reset to 0 and then opens WeiboActivity,
				// so the next close goes to the start screen again. Any other flag value opens
				// nothing. In both handled cases fristActivity is finished.
				public void onDismiss(DialogInterface dialog) {
					
					if(flag==0){
						
						Intent intent=new Intent(fristActivity,StartActivity.class);
		            	fristActivity.startActivity(intent);
		            	fristActivity.finish();
					}else if(flag==1){
						flag=0;
						Intent intent=new Intent(fristActivity,WeiboActivity.class);
		            	fristActivity.startActivity(intent);
		            	fristActivity.finish();
					}
				}
			});
		
		
	   // Paihang runs with msg before the ten slots are read, so the board shows the slots as they
	   // stand after that call.
	   Paihang p=new Paihang();
	   p.paiHang(context, msg);
		ListView lv=(ListView)msgDlg.findViewById(R.id.rank_lv);
		Button b01=(Button)msgDlg.findViewById(R.id.rank_b01);
		List<Ranking> rankings=new ArrayList<Ranking>();
		// Each slot must hold a comma-separated record of cash, name, health and reputation. For
		// example, "5000,abc,90,10" gives user abc, cash 5000, health 90 and reputation 10. Fewer
		// than four fields throws ArrayIndexOutOfBoundsException, and non-numeric fields throw
		// NumberFormatException.
		String bang1=ShareTools.readpai1(context);
		String bang2=ShareTools.readpai2(context);
		String bang3=ShareTools.readpai3(context);
		String bang4=ShareTools.readpai4(context);
		String bang5=ShareTools.readpai5(context);
		String bang6=ShareTools.readpai6(context);
		String bang7=ShareTools.readpai7(context);
		String bang8=ShareTools.readpai8(context);
		String bang9=ShareTools.readpai9(context);
		String bang10=ShareTools.readpai10(context);
		String[] s1=bang1.split(",");
		String[] s2=bang2.split(",");
		String[] s3=bang3.split(",");
		String[] s4=bang4.split(",");
		String[] s5=bang5.split(",");
		String[] s6=bang6.split(",");
		String[] s7=bang7.split(",");
		String[] s8=bang8.split(",");
		String[] s9=bang9.split(",");
		String[] s10=bang10.split(",");
	    // The place is the slot number, 1 to 10, not worked out from the values. A name containing
	    // a comma shifts every later field.
	    rankings.add(new Ranking(s1[1],Long.parseLong(s1[0]), Integer.parseInt(s1[2]), Integer.parseInt(s1[3]), 1));
	    rankings.add(new Ranking(s2[1],Long.parseLong(s2[0]), Integer.parseInt(s2[2]), Integer.parseInt(s2[3]), 2));
	    rankings.add(new Ranking(s3[1],Long.parseLong(s3[0]), Integer.parseInt(s3[2]), Integer.parseInt(s3[3]), 3));
	    rankings.add(new Ranking(s4[1],Long.parseLong(s4[0]), Integer.parseInt(s4[2]), Integer.parseInt(s4[3]), 4));
	    rankings.add(new Ranking(s5[1],Long.parseLong(s5[0]), Integer.parseInt(s5[2]), Integer.parseInt(s5[3]), 5));
	    rankings.add(new Ranking(s6[1],Long.parseLong(s6[0]), Integer.parseInt(s6[2]), Integer.parseInt(s6[3]), 6));
	    rankings.add(new Ranking(s7[1],Long.parseLong(s7[0]), Integer.parseInt(s7[2]), Integer.parseInt(s7[3]), 7));
	    rankings.add(new Ranking(s8[1],Long.parseLong(s8[0]), Integer.parseInt(s8[2]), Integer.parseInt(s8[3]), 8));
	    rankings.add(new Ranking(s9[1],Long.parseLong(s9[0]), Integer.parseInt(s9[2]), Integer.parseInt(s9[3]), 9));
	    rankings.add(new Ranking(s10[1],Long.parseLong(s10[0]), Integer.parseInt(s10[2]), Integer.parseInt(s10[3]), 10));
	    Log.e("List3",rankings.toString());
	    BaseAdapter adapter=new RankListViewAdapter(context,rankings);
	    lv.setAdapter(adapter);
		
	    // Setting flag to 1 before dismissing makes the dismiss handler open WeiboActivity instead
	    // of StartActivity.
	    b01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flag=1;
				rankDlg.dismiss();
			}
		});
		msgDlg.showDialog();
	}
	
	
	public static String playername;
	
	/**
	 * 输入框
	 * */
	public static String ShowMsgb1(Context context,String msg){
		// The value returned is playername as it stands when showDialog returns; only the OK
		// button sets it.
		msgDlg=new MyDlg(context,R.style.dialog);
		msgDlg.setContentView(R.layout.hospital);
		msgDlg.setCanceledOnTouchOutside(true);
		msgDlg.setCancelable(true);
		msgDlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
			public void onDismiss(DialogInterface dialog){
				// Dismissal ends with code 1 but leaves playername unchanged.
				msgDlg.endDialog(1);
			}
		});
		TextView vTitle=(TextView)msgDlg.findViewById(R.id.hospital_tv);
		TextView vMsg=(TextView)msgDlg.findViewById(R.id.hospital_tv01);
		TextView vtv03=(TextView)msgDlg.findViewById(R.id.hospital_tv03);
		// The name is typed into hospital_et1, while the hospital_et field used by the other
		// prompts is hidden.
		final EditText vET=(EditText)msgDlg.findViewById(R.id.hospital_et1);
		EditText vET1=(EditText)msgDlg.findViewById(R.id.hospital_et);
		ImageButton btOK=(ImageButton)msgDlg.findViewById(R.id.view_iv2);
		ImageButton btClose=(ImageButton)msgDlg.findViewById(R.id.hosiptal_iv1);
		 vTitle.setText("提示");
		 vMsg.setText(msg);
		 TextPaint tp=vMsg.getPaint();
		 tp.setFakeBoldText(true);
		 vET.setHint("请输入您的大名：");
		 vET.setVisibility(View.VISIBLE);
		 vET1.setVisibility(View.GONE);
		btOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty entry falls back to the default name, so after OK playername is never
				// empty.
				if(vET.getText()!=null && !vET.getText().toString().equals("") ){
					playername=vET.getText().toString();
				}else{
					playername="无名";
				}
				msgDlg.endDialog(1);
			}
		});
		btClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msgDlg.endDialog(0);
			}
		});
		msgDlg.showDialog();
		return playername;
	 }
	
}
