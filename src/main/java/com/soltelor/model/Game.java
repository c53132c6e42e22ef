/*
 * Holds the whole state of a small trading game (player, goods catalogue, day's market, storage,
 * stocks, estates and random events) in one lazily created instance, and drives it through static
 * methods that each fetch that instance. A round starts with firstDay, which prices the market,
 * stock list and estate list; each later toMap call advances the day, applies interest, checks for
 * the end of the game, re-prices everything and may fire up to three events. The buy and sale
 * methods move counts between the priced lists and the player's holdings and adjust cash. Events
 * are anonymous subclasses built in the init_event methods; their effect bodies change the player
 * or prices and report through GameUI.
 */
package com.soltelor.model;

import android.content.Intent;
import android.util.Log;

import com.soltelor.tool.ShareTools;
import com.melrivik.ddfeea.R;
import com.melrivik.ddfeea.StartActivity;

import java.util.ArrayList;

/**
 * @详细信息
 *   所有游戏逻辑&数据的核心类
 */
public class Game{
	//游戏天数
	public int day = 0;
	//玩家数据
	public Player player;
	//市场数据
	public ArrayList<Goods> market;
	//仓库数据
	public ArrayList<Goods> storage;
	//事件数据
	public ArrayList<Event> events;
	//所有工厂
	public ArrayList<Goods> factory;
	//所有股票列表
	public ArrayList<Goods> allStock;
	//玩家股票
	public ArrayList<Goods> stock;
	//玩家房产
	public ArrayList<Goods> estate;
	//所有房产
	public ArrayList<Goods> allEstate;
	//前十排行
	public ArrayList<Ranking> ranking;

	//游戏全局参数
	public Param param = new Param(); 
	
	/**
	 * 初始化
	 * 逻辑：使用此构造函数初始化游戏所有数据，包括玩家，市场，商品，仓库，商品事件，全局参数
	 */

	private Game(){
		//初始化玩家数据
		player  = new Player();
		//初始化市场数据
		market = new ArrayList<Goods>();
		//初始化仓库数据
		storage = new ArrayList<Goods>();
		//初始化事件数据；
		events =new ArrayList<Event>();
		//初始化所有商品
		factory = new ArrayList<Goods>();
		//初始化所有股票
		allStock = new ArrayList<Goods>();
		//初始化玩家股票
		stock = new ArrayList<Goods>();
		//初始化玩家房产
		estate = new ArrayList<Goods>();
		//初始化所有房产
		allEstate = new ArrayList<Goods>();
		//排行
		ranking = new ArrayList<Ranking>();

	//init data
		//init_player
		init_player();
		
		//init factory goods
		init_market();
		//init allstock
		init_allStock();
		
		//init allEstate
		init_allEstate();

		//init Param;
		init_param();

		//init event_player
		init_event_player();

		//init event_storage
		init_event_storage();

		//init event_stock_estate
		init_event_stock_estate();
		
		//init event_market
		init_event_market();
	}

	public static final int E_CASH = 1;
	public static final int E_HEALTH=2;
	public static final int E_REPUTATION=3;
	public static final int E_DEBT=4;
	public static final int E_MARKET=5;
	public static final int E_HOSPITAL=6;
	/**
	 * 更新存款与债务
	 * 逻辑：新的一天开始时，按利率更新债务与存款数值
	 */	
	private static void updateCash(){	
		// Compounds both balances by one day. With the starting debt of 5500 and a debt rate of
		// 0.15 the new debt is round(1.15 * 5500) = 6325, while the starting deposit of 0 stays 0
		// at any rate.
		Game g = Game.Instance();
		//更新债务
		g.player.setDebt(
			Math.round((1+g.param.getDebtAccrual())*g.player.getDebt()));
			
		
		//更新存款
		g.player.setDeposit(
			Math.round((1+g.param.getCashAccrual())*g.player.getDeposit()));
	}
	
	/**
	 * 判断游戏结束
	 * 逻辑：第49天提示玩家，第50天将玩家现金与排行榜记录比较，进入排行榜或返回开始界面
	 */
	
	private static boolean checkGameEnd(){
		Game g = Game.Instance();
		boolean isEnd = false;
		// The ranking record arrives as one comma-separated string, and only its first field is
		// compared against cash below. The read happens on every day, not only on day 50.
		String tempTen = ShareTools.readpai10(GameUI.fristActivity);
		String[] top10=tempTen.split(",");//得到排行版记录
		// Day 49 only shows a warning and never ends the game; toMap increments the day before
		// calling this method, so the warning appears right after the player moves into day 49.
		if(g.day==49){
			GameUI.ShowMsgB(GameUI.fristActivity, "明天就要回家了，赶紧把仓库里的东西卖掉！");
			isEnd = false;
		}else if(g.day==50 && g.player.getCash()>Long.parseLong(top10[0])){//排行榜
			// The text returned by this dialog call is logged and then passed on to the ranking
			// dialog.
			String temp=GameUI.ShowMsgb1(GameUI.fristActivity, "恭喜您进入排行榜！");
			Log.e("ceshi",temp);
			GameUI.ShowMsgBang(GameUI.fristActivity, temp);
			
			isEnd = true;
		} else if(g.day==50 && g.player.getCash()<=Long.parseLong(top10[0])){
			GameUI.ShowMsgB(GameUI.fristActivity, "游戏结束，您没有进入排行，请再接再厉！");
			
			// Goes back to the start screen and finishes the current activity, so the game screen
			// is not left on the back stack.
			Intent intent= new Intent(GameUI.fristActivity,StartActivity.class);
			GameUI.fristActivity.startActivity(intent);
			GameUI.fristActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			
			GameUI.fristActivity.finish();
			
			
			isEnd = true;
		}
		// Returns false on every day other than 50, so toMap keeps playing.
		return isEnd;
	}
	
	/**
	 * 生成市场条目
	 * 逻辑：从所有商品中随机选出6-8个不重复的商品，再按正态分布生成这些商品的价格。
	 */
	
	private static void createMarket(){
		
		// typeNum = round(6 + 2 * random) gives 6 when random is below 0.25, 8 when it is 0.75 or
		// more, and 7 otherwise. Because the catalogue holds ten goods, typeNum never exceeds the
		// catalogue size and the pick loop always ends.
		Game g = Game.Instance();		
		//clear market
		g.market.clear();
		
		//	 produce type-number rand
			int typeNum = (int)Math.round(6+2*Math.random());
		//	 add type-number rand	
			int t = 0;
			// One flag per catalogue entry marks goods already chosen today, so the market never
			// lists the same good twice.
			boolean[] filter = new boolean[g.factory.size()];
			//clear flag 
			for(int i = 0;i<filter.length;i++)filter[i] = false;
			//choose types
			
			while(t  < typeNum){
				int temp;
				do{
					 // Rounding random * (size - 1) makes the first and last catalogue entries
					 // half as likely as the others. With ten goods, index 0 is hit only for
					 // values below 0.5 and index 9 only for values of 8.5 or more.
					 temp = (int)Math.round(Math.random()*(g.factory.size()-1));
				}while(filter[temp]);
				filter[temp] = true;
				// The market list holds the catalogue objects themselves, not copies, so the
				// prices set below are also written into the factory entries.
				g.market.add(g.factory.get(temp));
				t++;
			}
					
		//	 add per type	
			for(Goods goods:g.market){
				//产生新的市场基准价格
				int index = g.param.getMarketPriceIn();
				// The new price comes from NDistr.NDCreate using the good's two range bounds and
				// the market tuning value from param (30 at start).
				goods.setPrice(
				NDistr.NDCreate(
					goods.getPriceSpace().getA(),
					goods.getPriceSpace().getB(),index));
				// Market goods are always marked as unchanged, unlike stocks, whose direction is
				// tracked in createStock.
				goods.doUp=0;
			}	
	
	}
	
	/**
	 * 生成股票信息
	 * 逻辑：根据股票价格区间（用概率计算）生成每种股票的波动价格，并记录涨跌
	 */	
	private static void createStock(){
		Game g = Game.Instance();

			// Every listed stock is re-priced every day, using the stock tuning value from param
			// (70 at start).
			for(Goods goods:g.allStock){
			int index = g.param.getStockPriceIn();
				int newPrice = 
					NDistr.NDCreate(goods.getPriceSpace(),index);
				// doUp records the direction against yesterday's price: a price of 40 that becomes
				// 55 is marked 1, one that becomes 30 is marked -1, and an equal price is marked
				// 0. The comparison has to come before setPrice overwrites the old value.
				if(goods.getPrice()<newPrice){
					goods.doUp=1;
				}
				else if(goods.getPrice()>newPrice){
					goods.doUp=-1;
				}
				else{
					goods.doUp=0;
				}
				goods.setPrice(newPrice);
			}

	}
	/**
	 * 根据房产信息生成波动价格数据
	 * 逻辑：根据房产价格区间（用概率计算）生成每种房产的波动价格
	 */	
	private static void createEstate(){
		Game g = Game.Instance();

			// Estates are re-priced every day with the estate tuning value (50 at start) and carry
			// no direction flag.
			for(Goods goods:g.allEstate){
				int index = g.param.getEstatePriceIn();
				goods.setPrice(
					NDistr.NDCreate(goods.getPriceSpace(),index));
			}
	}
	/**
	 * 生成事件数据
	 * 逻辑：在所有事件数据中按照概率随机产生至多三条发生的事件
	 */
	private static void createEvent(){
		// Runs after the market, stocks and estates have been re-priced in toMap, so events that
		// scale prices act on today's values.
		Game g = Game.Instance();
		//第50天不产生事件
		if(g.day==50)return;
		//产生事件，每多一个事件概率降低
		for(int i =1;i<4;i++){
			// Each pass must beat a threshold that shrinks with the pass number, and the first
			// miss stops all further passes. With an event rate of 60 the thresholds are 60, 30
			// and 20, so one event fires 60% of the time, two fire 18% of the time and three fire
			// 3.6% of the time.
			if(Math.random()*100>g.param.getEventNumUp()/i)return;
			//规格化
				int vm = 0;
				boolean[] filter = new boolean[g.events.size()];
				//clear flag 
				for(int n = 0;n<filter.length;n++)filter[n] = false;
				//累计各事件的概率区间
				int[] fminattach = new int[g.events.size() + 1];
				// fminattach[s] is the running sum of the first s event weights, so event s-1 owns
				// the interval [fminattach[s-1], fminattach[s]). With two events of weight 50 the
				// array is [0, 50, 100].
				fminattach[0] = 0;
				for (int s = 1; s < fminattach.length; s++) {
					// An event's weight is its probability plus its extra probability, and the sum
					// is truncated to int only after both are added.
					vm =  (int)(vm + g.events.get(s-1).getProb()+g.events.get(s-1).getExtraProb());
					fminattach[s] =vm;
				}
				//choose events
				while(true){
					//pick a value between 0 and the probability sum
					int temp = (int)Math.round(Math.random()*vm);
					//find the interval containing it
					int k = 1;
					// Linear scan for the interval that holds temp. In the [0, 50, 100] example,
					// temp = 70 stops at k = 2, which the decrement below turns into event 1.
					while(k<fminattach.length){
						if(fminattach[k-1] <= temp 
							&& temp < fminattach[k])
							break;
						k++;
						
					}
					// Turns the interval's upper index into an event index.
					k--;
					if(k<0) k=0;
					// temp can equal the full sum vm, since Math.round may round up to it, and no
					// half-open interval holds that value. The scan then runs off the end, and
					// this clamp assigns such a draw to the last event.
					if(k>=filter.length) k=filter.length-1;
					// Fires the chosen event once and leaves the retry loop, moving on to the next
					// pass of the outer loop.
					if(!filter[k]){
						g.events.get(k).callEffect();
						break;
					}
				} 
			}

	}
	/**
	 * 获取满足不同条件的商品
	 * 逻辑：在参数商品列表中寻找和传入名称匹配的商品，找不到返回null
	 */	
	public static Goods getGoodsByName(ArrayList<Goods> alGoods,String name){
		// Match is exact and case-sensitive, and the first entry with that name wins. Every
		// comparison is logged at error level.
		for(Goods goods:alGoods){
			Log.e("by name",":"+name+":"+goods.getName());
			if(name.equals(goods.getName()))
			return goods;
		}
		return null;	
	}
	/**
	 * 统计列表中商品的总数量
	 */
	public static int totalNum(ArrayList<Goods> alGoods){
		// Sums the num field of every entry. Storage checks compare this total against the
		// player's storage capacity to find free space.
		int num = 0;
		for(Goods goods:alGoods){
			num+=goods.getNum();
		}
		return num;
	}
	/**
	 * 将商品复制并入列表，已有同名商品时合并数量并求平均价格
	 */
	private static void copyAdd(Goods goods,ArrayList<Goods> alGoods){
		// On a name miss it adds a fresh Goods with its own VSpace, so the target list never
		// shares an object with the source list. On a hit it merges into the existing entry.
		Goods temp =  Game.getGoodsByName(alGoods, goods.getName());
		if( temp == null){
			temp = new Goods(goods.getName(),
				goods.getPic(),
				goods.getPrice(),
				goods.getNum(),
				new VSpace(goods.getPriceSpace().getA(),goods.getPriceSpace().getB()));
			alGoods.add(temp);
		}else{
			//如果和已有商品匹配则需要求出平均价格
			long newSum = temp.getNum()+goods.getNum();
			// The merged price is the weighted average of the two lots. For example, 10 units at
			// 100 plus 5 units at 40 gives (1000 + 200) / 15 = 80; integer division drops any
			// remainder.
			int newPrice = 
				(int)((temp.getPrice()*temp.getNum()+goods.getPrice()*goods.getNum())
				/newSum);
			// The sum is kept as a long, so large stock or estate counts do not wrap before they
			// are stored.
			temp.setNum(newSum);
			temp.setPrice(newPrice);
		}
			
	
	}


	/**
	 * @商品购买
	 * 更新
	 *   
	 */	
	public static void buy(String name,int num){
		// A zero or negative amount is refused before any lookup, so no cash or storage changes.
		if(num<=0){
			Log.e("buy失败","n<=0");
			return;	
		}	
		Game g = Game.Instance();
		Goods orgin = Game.getGoodsByName(g.market, name);
		// 2.得到花费
		long payCost = orgin.getPrice()*num;
		// 3.检查现金与仓库	
		if(g.player.getCash()<payCost){
		//NO money buy。。！
			Log.e("buy失败","钱不够");
			return;
		}
		
		
		// Free space is capacity minus the total count already stored. For example, with a
		// capacity of 100 and 95 units held, buying 10 is refused while buying 5 succeeds.
		if(Game.Instance().player.getStorage() - totalNum(g.storage) < num){
			Log.e("buy失败","仓库不够");
			return;
		}
		
		//仓库
		
			orgin.setNum(num);
			// The market entry's count is first overwritten with the purchase amount so that
			// copyAdd copies or merges exactly that many units at today's price.
			copyAdd(orgin, g.storage);

		// 4.减钱	
		long newCash = g.player.getCash()-payCost;
		g.player.setCash(newCash);
		
			// Cash is deducted only after the goods have been placed in storage, and only when
			// both checks above have passed.
			update();		
	}
	//buy stock
	public static void buyStock(String name, long num){
		// Stocks have no capacity limit; the only checks are a positive amount and enough cash.
		if(num<=0) return;	

		Game g = Game.Instance();
		// Looks the stock up in the full stock list, which carries today's prices, and then copies
		// or merges it into the player's holdings.
		Goods orgin = Game.getGoodsByName(g.allStock, name);
		long payCost = orgin.getPrice()*num;

		if(g.player.getCash()<payCost){
			return;
		}
		
		// Same as in buy: the listing's count is set to the amount bought before copyAdd, and the
		// holding's price becomes the weighted average of old and new lots.
		orgin.setNum(num);
		copyAdd(orgin, g.stock);
		long newCash = g.player.getCash()-payCost;
		g.player.setCash(newCash);
			update();		
	}
	
	
	/**
	 * Mirrors buyStock for the estate list: a positive amount and enough cash are the only
	 * conditions.
	 */
	public static void buyEstate(String name, long num){
		if(num<=0) return;	
		Game g = Game.Instance();
		Goods orgin = Game.getGoodsByName(g.allEstate, name);
		long payCost = orgin.getPrice()*num;

		if(g.player.getCash()<payCost){
			return;
		}
		
		orgin.setNum(num);
		copyAdd(orgin, g.estate);
		long newCash = g.player.getCash()-payCost;
		g.player.setCash(newCash);
			update();		
	}


	/**
	 * @消耗品售卖
	 * 逻辑：1.市场中没有该商品时提示无法售卖；仓库中数量不足时提示数量不够；否则按市场价
	 *       加钱，同时仓库中该商品减去售出数量，数量为0时移除。
	 */	
	public static void sale(String name, int num){
		// Sells at today's market price rather than the averaged purchase price kept in storage.
		if(num<=0) return;

		Game g = Game.Instance();
		//市场中的商品
		Goods tempM = Game.getGoodsByName(g.market, name);
		//仓库中的商品
		Goods tempG = Game.getGoodsByName(g.storage, name);
		// A good missing from today's market cannot be sold, even if it sits in storage.
		if(tempM == null){ 
			showNoSale(); return;
		}
		// Asking for more than is held reports a shortage and changes nothing.
		if(tempG.getNum() < num){
			showOutOfNum(); return; 
		}
			// Storage is reduced before cash is added. The entry is dropped once its count reaches
			// zero, so the storage list holds only goods with a positive count.
			int moneyInc = num*tempM.getPrice();
			tempG.setNum(tempG.getNum() - num);
			if(tempG.getNum()<=0)
			g.storage.remove(tempG);
		// 4.加钱	
		long newCash = g.player.getCash()+moneyInc;
		g.player.setCash(newCash);
		update();	
	}
	
	public static void saleStock(String name, long num){
		if(num<=0) return;

		Game g = Game.Instance();
		//股市中的股票
		Goods tempM = Game.getGoodsByName(g.allStock, name);
		//玩家持有的股票
		Goods tempG = Game.getGoodsByName(g.stock, name);
		if(tempM == null){ 
			showNoSale(); return;
		}
		if(tempG.getNum() < num){
			showOutOfNum(); return; 
		}
			// The product is taken as a long, so large counts times the price do not wrap the way
			// an int product could.
			long moneyInc = num*tempM.getPrice();
			tempG.setNum(tempG.getNum() - num);
			if(tempG.getNum()<=0)
			g.stock.remove(tempG);
		// 4.加钱	
		long newCash = g.player.getCash()+moneyInc;
		g.player.setCash(newCash);
		update();	
	}
	
	
	/**
	 * Follows saleStock but works on the estate list and the player's estate holdings.
	 */
	public static void saleEstate(String name, long num){
		if(num<=0) return;

		Game g = Game.Instance();
		//房市中的房产
		Goods tempM = Game.getGoodsByName(g.allEstate, name);
		//玩家持有的房产
		Goods tempG = Game.getGoodsByName(g.estate, name);
		if(tempM == null){ 
			showNoSale(); return;
		}
		if(tempG.getNum() < num){
			showOutOfNum(); return; 
		}
			long moneyInc = num*tempM.getPrice();
			tempG.setNum(tempG.getNum() - num);
			if(tempG.getNum()<=0)
			g.estate.remove(tempG);
		// 4.加钱	
		long newCash = g.player.getCash()+moneyInc;
		g.player.setCash(newCash);
		update();	
	}
	

	
	
	/**
	 * @医院
	 */	
	public static void hospital(){
		// Reads the current health but changes no state.
		Game g = Game.Instance();
		
		if(g.player.getHealth() == 100 ){
		}
	}
	/**
	 * @医院就医
	 * 逻辑：现金足够且健康值不超过100时，按概率在地下诊所治疗：成功则扣除随机费用并增加健康值
	 */	
	public static void cure(int dec){
		//每点健康需要3500现金才能就医
		int cost = dec*3500;
		Game g = Game.Instance();
		int newHealth = g.player.getHealth() + dec;
		// The visit is refused when dec * 3500 exceeds cash or when health would go past 100. For
		// example, at health 95 a request of 6 is refused and a request of 5 is allowed.
		if(cost > g.player.getCash() || newHealth>100)return;
	
		//计算是否成功
		boolean isDown = 
				Math.random()*100 < g.param.getBlackHospitalUp();
		// With a success rate of 50, about half the visits go ahead. A failed visit costs nothing
		// and does not change health.
		if(isDown){//成功
			// The amount actually charged is drawn by NDistr.NDCreate from the clinic cost range
			// (3 to 30 at start) with the clinic tuning value.
			int decVal = NDistr.NDCreate(g.param.getBlackHospitalV(),g.param.getBlackHospitalIn());
			// The charge is capped at cash minus 1, so a successful visit never takes the last
			// unit of cash.
			if(decVal > g.player.getCash())
				decVal = (int)(g.player.getCash()-1);
			long newCash = g.player.getCash() - decVal;
			g.player.setCash(newCash);	
			
			newHealth = g.player.getHealth() + dec;
			g.player.setHealth(newHealth);
		}
		update();
	}
	/**
	 * @买房
	 */	
	public static void house(){
	}
	/**
	 * @房租
	 */	
	public static void rent(){
		// Only asks for a screen refresh and changes no state.
		update();
	}
	/**
	 * @跳转到地图
	 * 逻辑：进入新的一天，更新利息，判断游戏是否结束，并刷新市场、股市、房市和事件
	 */	
	public static boolean toMap(){
		Game g = Game.Instance();
		// The day is counted before interest and the end check, so the day 49 warning and the day
		// 50 ending both see the new day.
		g.day++;
		//1.更新现金
		updateCash();
		//
		boolean isEnd = false;
		//2.判断是否游戏结束
		if(checkGameEnd()) isEnd = true;
		//3.删市场
		//4. create
		createMarket();
		//5.更新股市
		createStock();
		//6.更新房市
		createEstate();
		//7.更新事件
		createEvent();
		
		
		//8.更新界面
		update();
		// The market, stocks, estates and events have already been regenerated by the time the end
		// flag returns, even on the final day.
		return isEnd;
	}
	/**
	 * @第一天的信息
	 * 逻辑：在第一天生成市场、股市和房市数据，不产生事件
	 */	
	public static void firstDay(){
		// Makes sure the instance exists before the generators, which each fetch it again. The day
		// counter is not advanced and createEvent is not called.
		Game.Instance();
		//3.删市场
		//4. create
		createMarket();
		//5.更新股市
		createStock();
		//6.更新房市
		createEstate();
		update();
	}
	/**
	 * @单例
	 * 逻辑：返回对象
	 */	
	private static Game instance = null;

	public static Game Instance(){
		// The instance is built on first use, and its constructor runs every init method. Later
		// calls return the same object, so all static methods share one game state.
		if(instance == null)
			instance =  new Game();
		return instance;
	}
	/**
	 * Left empty, and every state change calls it; anything that must happen after an update goes
	 * here.
	 */
	public static void update(){
	}
	/**
	 * @类外调用的显示
	 */
	public static void showNoSale(){
	} 
	/**
	 * @类外调用的显示
	 */
	public static void showOutOfNum(){
	}
	/**
	 * @类外调用的显示
	 */
	public static void showEventB(String s){
		// Goes through GameUI's B dialog, which the gain events here use (found wallet, market
		// rises). The loss events call showEventR instead.
		Log.e("showEve",s+" ");

		GameUI.ShowMsgB(GameUI.fristActivity,s);
	}
	/**
	 * @类外调用的显示
	 */
	public static void showEventR(String s){
		Log.e("showEve",s+" ");

		GameUI.ShowMsgR(GameUI.fristActivity,s);
	}

	/**
	 * Starting state: 5000 cash, 5500 debt, no deposit, full health and reputation, and room for
	 * 100 units. The day counter is reset here too, which restart relies on.
	 */
	public void init_player(){
		player.setCash(5000);
		player.setDebt(5500);
		player.setDeposit(0);
		player.setHealth(100);
		player.setReputation(100);
		player.setStorage(100);
		//init day
		day = 0;
	}
	
	/**
	 * Each good starts with price and count 0. Its VSpace holds the low and high bounds that
	 * createMarket passes to the price generator, so a good only gets a price once it is picked
	 * for a market.
	 */
	public void init_market(){
		factory.clear();
		factory.add(
			new Goods("盗版光盘",R.drawable.dvd,0,0,new VSpace(1,51)));
		factory.add(
			new Goods("走私汽车",R.drawable.car,0,0,new VSpace(15000,60000)));
		factory.add(
			new Goods("山寨手机",R.drawable.phone,0,0,new VSpace(600,2000)));

		factory.add(
			new Goods("金瓶梅(插画版)",R.drawable.book,0,0,new VSpace(5000,15000)));

		factory.add(
			new Goods("进口香烟",R.drawable.smoke,0,0,new VSpace(70,400)));

		factory.add(
			new Goods("假酒",R.drawable.drink,0,0,new VSpace(2000,4000)));

		factory.add(
			new Goods("假发票",R.drawable.ticket,0,0,new VSpace(800,3500)));

		factory.add(
			new Goods("假冒化妆品",R.drawable.dabao,0,0,new VSpace(400,1000)));

		factory.add(
			new Goods("出口服装",R.drawable.cloth,0,0,new VSpace(300,800)));

		factory.add(
			new Goods("运动鞋",R.drawable.shose,0,0,new VSpace(500,2500)));

	}

	/**
	 * Every stock starts at price 0 with a lower bound of 0. On the first generation each price
	 * that rises is therefore marked up.
	 */
	public void init_allStock()	
	{
		allStock.clear();
		allStock.add(new Goods("紫金矿业",R.drawable.yuanzhu,0,0,new VSpace(0,100)));
		allStock.add(new Goods("鬼屋地产",R.drawable.yuanzhu,0,0,new VSpace(0,120)));
		allStock.add(new Goods("魔思映像",R.drawable.yuanzhu,0,0,new VSpace(0,260)));
		allStock.add(new Goods("暴力移动",R.drawable.yuanzhu,0,0,new VSpace(0,140)));
		allStock.add(new Goods("好像联不通",R.drawable.yuanzhu,0,0,new VSpace(0,220)));
		allStock.add(new Goods("四星电脑",R.drawable.yuanzhu,0,0,new VSpace(0,220)));
		allStock.add(new Goods("巨硬科技",R.drawable.yuanzhu,0,0,new VSpace(0,240)));
		allStock.add(new Goods("地球人电脑",R.drawable.yuanzhu,0,0,new VSpace(0,160)));
	}
	
	/**
	 * Upper bounds go up to 8000 * 10000 = 80,000,000, which still fits in an int.
	 */
	public void init_allEstate(){
		
		allEstate.clear();
		allEstate.add(new Goods
			("倒不了的塔",R.drawable.dvd,0,0,
				new VSpace(0,3000*10000)));
		allEstate.add(new Goods
			("电磁炮发射台",R.drawable.dvd,0,0,
				new VSpace(0,4500*10000)));
		allEstate.add(new Goods
			("嘉力大厦",R.drawable.dvd,0,0,
				new VSpace(0,7500*10000)));
		allEstate.add(new Goods
			("蓝翔技术大楼",R.drawable.dvd,0,0,
				new VSpace(0,5000*10000)));
		allEstate.add(new Goods
			("比赛用泳池",R.drawable.dvd,0,0,
				new VSpace(0,6000*10000)));
		allEstate.add(new Goods
			("新东方社区",R.drawable.dvd,0,0,
				new VSpace(0,8000*10000)));


	}

	/**
	 * Sets the event rate, clinic success rate, cost range and tuning value, interest rates, and
	 * the tuning values for the market, stock and estate price generators. The event value,
	 * BlackHouse and E_ constants are not read anywhere in this class.
	 */
	public void init_param(){
		param.setEventNumUp(60);			//事件发生概率
		param.setEventValueIn(30);
		param.setBlackHospitalUp(50);		//地下诊所成功机率
		param.setBlackHospitalV(new VSpace(3,30)); //地下诊所费用区间
		param.setBlackHospitalIn(30);
		param.setBlackHouseUp(50);
		param.setBlackHouseV(new VSpace(3,30));
		param.setBlackHouseIn(30);
		param.setCashAccrual(0.1f);		//存款利率
		param.setDebtAccrual(0.15f);	//债务利率
		param.setMarketPriceIn(30);	
		param.setStockPriceIn(70);	
		param.setEstatePriceIn(50);	
	}
	//影响玩家健康、债务与现金的事件
	public void init_event_player(){
		// Health events subtract the drawn value directly. With a draw of 3 from the range 0 to 5,
		// health falls from 100 to 97.
		events.add(new Event(0,0,"",new VSpace(0,5),50,0){
			public void effect(){
				game.player.setHealth(
					game.player.getHealth()-(int)this.getValue());
					this.setSay("下大雨，失误踩入没有\n井盖的下水道，抓住偷\n井盖的贼啊！ 健康值减少"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,4),50,0){
			public void effect(){
				game.player.setHealth(
					game.player.getHealth()-(int)this.getValue());
					this.setSay("抄近路遇到不知道谁家\n的旺财，被咬伤。健康\n值减少"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,2),50,0){
			public void effect(){
				game.player.setHealth(
					game.player.getHealth()-(int)this.getValue());
					this.setSay("吃路边摊遇上黑心老板\n用地沟油，拉肚子。健\n康值减少"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		// This event always costs 5 health and adds the drawn amount, up to 4000, to debt.
		events.add(new Event(0,0,"",new VSpace(0,4000),50,0){
			public void effect(){
				game.player.setHealth(
					game.player.getHealth()-5);
				game.player.setDebt(
					game.player.getDebt()+(int)this.getValue());
					this.setSay("走夜路被抢劫打晕扔到\n路边。老乡帮忙垫付医\n药费。健康值减少5，欠债增加"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,4),50,0){
			public void effect(){
				game.player.setHealth(
					game.player.getHealth()-(int)this.getValue());
					this.setSay("北京起霾，毒气严重，呼\n吸大量PM2.5，健康\n值减少"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,10000),50,0){
			public void effect(){
				game.player.setDebt(
					game.player.getDebt()+(int)this.getValue());
					this.setSay("村里有人结婚，村长垫付\n彩礼钱"+this.getValue()+". 欠债增加" +this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,4000),50,0){
			public void effect(){
				game.player.setDebt(
					game.player.getDebt()+(int)this.getValue());
					this.setSay("被查暂住证，老乡垫付罚\n款。欠债增加"+this.getValue());
				Game.showEventR(this.getSay());
			}	
		});
		// Percentage loss: cash * (1 - v / 100), rounded. A draw of 20 on 5000 cash leaves 4000.
		events.add(new Event(0,0,"",new VSpace(0,40),50,0){
			public void effect(){
				int newCash = 
					Math.round(
						game.player.getCash()*(1-this.getValue()/100f));
				game.player.setCash(newCash);
				this.setSay("遇上小偷，现金减少"+this.getValue()+"%");
					
				Game.showEventR(this.getSay());
			}	
		});
		// Applies the same percentage rule to the deposit instead of cash.
		events.add(new Event(0,0,"",new VSpace(0,20),50,0){
			public void effect(){
				int newCash = 
					Math.round(
						game.player.getDeposit()*(1-this.getValue()/100f));
				game.player.setDeposit(newCash);
				this.setSay("遭遇金融风暴，存款减少"+this.getValue()+"%");
					
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,20),50,0){
			public void effect(){
				int newCash = 
					Math.round(
						game.player.getCash()*(1-this.getValue()/100f));
				game.player.setCash(newCash);
				this.setSay("遭遇抢劫，现金减少"+this.getValue()+"%");
					
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,10000),50,0){
			public void effect(){
				game.player.setCash(
					game.player.getCash()+(int)this.getValue());
					this.setSay("路边捡到钱包，还给失主，\n现金增加"+this.getValue());
					
				Game.showEventB(this.getSay());
			}	
		});
	}
	//向仓库添加商品的事件
	public void init_event_storage(){
		
		// The gift needs 3 free units of storage; with less space only the message changes and
		// nothing is added.
		events.add(new Event(0,0,"",new VSpace(0,8),100,0){
			public void effect(){
				// Free storage space. When it cannot take the three phones, only the message is
				// set and nothing is added.
				int num = game.player.getStorage() - Game.totalNum(game.storage);
				
					//处理 
					if(num - (int)getValue()<0)setValue(num);
					// The phones are merged at price 0, which pulls the stored average down: 10
					// phones at 800 plus these 3 give 8000 / 13 = 615.
					if(num<3) this.setSay("村长强卖给3部手机,\n可惜出租屋已经满了！");
					else{
						Goods tempG  = new Goods("山寨手机",0,0,
							(int)this.getValue(),new VSpace(600,2000));
						// The price is set to 0 and the count to 3 after construction, so the
						// merged lot is always three free phones.
						tempG.setPrice(0);
						tempG.setNum(3);
						tempG.setPic(R.drawable.phone);
						Game.copyAdd(tempG, game.storage);
						this.setSay("村长强卖给3部手机");
					}
				Game.showEventR(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(1,1),100,0){
			public void effect(){
					
					
					int num = game.player.getStorage() - Game.totalNum(game.storage);
					//处理 
					if(num - (int)getValue()<0)setValue(num);
					if(num==0) this.setSay("运气不错，捡到进\n口烟,可惜出租屋已经满了！");
					else{
						Goods tempG  = new Goods("进口香烟",0,0,
							1,new VSpace(70,400));
						int index = game.param.getMarketPriceIn();
						//产生新的市场基准价格
						tempG.setPrice(
						NDistr.NDCreate(
							tempG.getPriceSpace(),index));
						// The price drawn just above is overwritten with 0, so the found item
						// joins storage at no cost.
						tempG.setPrice(0);
						tempG.setNum(1);
						tempG.setPic(R.drawable.smoke);
						Game.copyAdd(tempG, game.storage);
						this.setSay("运气不错，捡到进口烟");
					}
				Game.showEventB(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(1,1),100,0){
			public void effect(){
					int num = game.player.getStorage() - Game.totalNum(game.storage);
					//处理 
					if(num - (int)getValue()<0)setValue(num);
					if(num==0) this.setSay("运气不错，捡到一瓶\n假酒,可惜出租屋已经满了！");
					else{
						Goods tempG  = new Goods("假酒",0,0,
							1,new VSpace(2000,4000));
						int index = game.param.getMarketPriceIn();
						//产生新的市场基准价格
						tempG.setPrice(
						NDistr.NDCreate(
							tempG.getPriceSpace(),index));
						tempG.setPrice(0);
						tempG.setNum(1);
						tempG.setPic(R.drawable.drink);
						Game.copyAdd(tempG, game.storage);
						this.setSay("运气不错，捡到一瓶假酒");
					}
				Game.showEventB(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(1,1),100,0){
			public void effect(){

					int num = game.player.getStorage() - Game.totalNum(game.storage);
					//处理 
					if(num - (int)getValue()<0)setValue(num);
					// The cars need two free units of storage. When there is room they are merged
					// at price 0, which lowers the average price of any cars already stored.
					if(num<2) this.setSay("同村王二虎赠送两辆黑\n车,可惜出租屋已经满了！");
					else{
						Goods tempG  = new Goods("走私汽车",0,0,
							0,new VSpace(15000,60000));
							int index = game.param.getMarketPriceIn();
							//产生新的市场基准价格
							tempG.setPrice(
							NDistr.NDCreate(
								tempG.getPriceSpace(),index));
							tempG.setPrice(0);
							tempG.setNum(2);
							tempG.setPic(R.drawable.car);
							Game.copyAdd(tempG, game.storage);
						this.setSay("同村王二虎赠送两辆黑车");
					}

				Game.showEventB(this.getSay());
			}	
		});
	}

	//影响股票与房产价格的事件
	public void init_event_stock_estate(){
		// Scales every stock price by (1 + v / 100) with rounding. A draw of 10 turns a price of
		// 50 into 55.
		events.add(new Event(0,0,"",new VSpace(0,10),100,0){
			public void effect(){
				//更新市价
				for(Goods good:game.allStock){
					int newPrice = 
						Math.round(
							good.getPrice()*(1+this.getValue()/100f));
					good.setPrice(newPrice);
				}

				this.setSay("今天牛市，所有股票\n上涨"+this.getValue()+"%");
					
				Game.showEventB(this.getSay());
			}	
		});
		// Uses the factor (1 - v / 100). A draw of 20 turns a price of 50 into 40.
		events.add(new Event(0,0,"",new VSpace(0,20),100,0){
			public void effect(){
				//更新市价
				for(Goods good:game.allStock){
					int newPrice = 
						Math.round(
						good.getPrice()*(1-this.getValue()/100f));
					good.setPrice(newPrice);
				}

				this.setSay("今天熊市，所有股票\n下降"+this.getValue()+"%");
					
				Game.showEventR(this.getSay());
			}	
		});
		// Raises every estate price by the drawn percentage. The companion event below does the
		// same with a smaller range of 0 to 10.
		events.add(new Event(0,0,"",new VSpace(0,20),100,0){
			public void effect(){
				
				//更新市价
				for(Goods good:game.allEstate){
					int newPrice = 
						Math.round(
						good.getPrice()*(1+this.getValue()/100f));
					good.setPrice(newPrice);
				}

				this.setSay("国家出台国200条，房\n价依然坚挺 所有房价上涨"+this.getValue()+"%");
					
				Game.showEventB(this.getSay());
			}	
		});
		events.add(new Event(0,0,"",new VSpace(0,10),100,0){
			public void effect(){
				//更新市价
				for(Goods good:game.allEstate){
					int newPrice = 
						Math.round(
						good.getPrice()*(1+this.getValue()/100f));
					good.setPrice(newPrice);
				}
				
				this.setSay("国家出台国300条限制\n买房，房价上涨减弱，所\n有房价上涨"+this.getValue()+"%");
					
				Game.showEventB(this.getSay());
			}	
		});
	}
	
	//影响市场商品价格的事件
	public void init_event_market(){
		// Market events only act when the named good is on today's market. A missing good only
		// sets the message and shows no dialog.
		events.add(new Event(0,0,"",new VSpace(2,4),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "出口服装");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("进出口势头良好，服装业走俏。");		
					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,4),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "出口服装");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("服装业势头疲软，难道\n要一蹶不振？");		
					Game.showEventR(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,6),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "山寨手机");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("智能手机新款上市，手\n机供不应求.");		
					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,6),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "山寨手机");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("山寨强悍，手机市场山\n寨成灾");		
					Game.showEventR(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,6),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "运动鞋");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("乔丹出新款运动鞋，运\n动鞋市场看好");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,6),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "运动鞋");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("小作坊运动鞋成灾，市\n场充斥大量运动鞋");		
					Game.showEventR(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,4),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "山寨手机");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("新一批大学生毕业，手\n机市场良好!");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		
		events.add(new Event(0,0,"",new VSpace(2,14),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "走私汽车");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("私家车成为刺激消费市\n场主导!!");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		
		events.add(new Event(0,0,"",new VSpace(2,10),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "假冒化妆品");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("做女人，就要对自己狠\n一点！化妆品市场呈现大牛市！");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,10),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "假冒化妆品");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("市场充斥大量假冒化妆品");	
					Game.showEventR(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,10),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "金瓶梅(插画版)");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("发现西门庆坟墓，金瓶\n梅插画版供不应求");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,10),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "金瓶梅(插画版)");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("读书有害健康，图书市\n场萎靡");		
					Game.showEventR(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,4),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "盗版光盘");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()*this.getValue());
					good.setPrice(newPrice);
					this.setSay("蘸汁卢卡斯电影改编游\n戏，盗版盘大卖");		

					Game.showEventB(this.getSay());
				}
			}	
		});
		events.add(new Event(0,0,"",new VSpace(2,4),100,0){
			public void effect(){
				Goods good = 
					Game.getGoodsByName
						(game.market, "盗版光盘");
				if(good == null){
					this.setSay("无此商品！！！！！！！");
				}else{
					int newPrice = 
						(int)
							(good.getPrice()/this.getValue());
					good.setPrice(newPrice);
					this.setSay("南方大雨，货物堆积，\n盗版盘一文不值");		

					Game.showEventR(this.getSay());
				}
			}	
		});
	}
	/**
	 * Resets the player, the day counter and all three holdings. The catalogue, price lists and
	 * events stay as they are, so the next firstDay call simply re-prices them.
	 */
	public void restart(){
		init_player();
		storage.clear();
		estate.clear();
		stock.clear();
	}

}
