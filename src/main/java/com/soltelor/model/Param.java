/*
 * Holds the game's tuning values as plain fields with getters and setters and no range checks. It
 * covers starting prices for the market, stocks and estate, the cash and debt rates, an event
 * count limit and the event value setting. For both the black hospital and the black house it also
 * keeps a cap, a VSpace factor and a starting value. Event.callEffect reads the event value
 * setting.
 */
package com.soltelor.model;

public class Param {
	// 游戏参数
	private int marketPriceIn;// 交易市场价格初始化
	private int stockPriceIn;// 股市价格初始化
	private int estatePriceIn;// 房地产价格初始化
	private float cashAccrual;// 收益率
	private float debtAccrual;// 负债利率
	private int eventNumUp;// 事件触发上限
	/**
	 * Event.callEffect passes this as NDistr's max. It sets how far cRandom counts down and each
	 * step's stop chance of max/4 percent, and so how tightly draws cluster near the middle of a
	 * range.
	 */
	private int eventValueIn;// 事件影响值影响
	private int blackHospitalUp;// 黑医院花费上限
	/**
	 * NDistr reads a VSpace's range through getA and getB.
	 */
	private VSpace blackHospitalV;// 黑医院花费影响因子
	private int blackHospitalIn;// 黑医院花费初值

	/**
	 * The black house uses the same trio of cap, VSpace factor and starting value as the black
	 * hospital.
	 */
	private int blackHouseUp;// 黑房子价格上限
	private VSpace blackHouseV;// 黑房子价格影响因子
	private int blackHouseIn;// 黑房子价格初值

	public int getMarketPriceIn() {
		return marketPriceIn;
	}

	public void setMarketPriceIn(int marketPriceIn) {
		this.marketPriceIn = marketPriceIn;
	}

	public int getStockPriceIn() {
		return stockPriceIn;
	}

	public void setStockPriceIn(int stockPriceIn) {
		this.stockPriceIn = stockPriceIn;
	}

	public int getEstatePriceIn() {
		return estatePriceIn;
	}

	public void setEstatePriceIn(int estatePriceIn) {
		this.estatePriceIn = estatePriceIn;
	}

	public float getCashAccrual() {
		return cashAccrual;
	}

	public void setCashAccrual(float cashAccrual) {
		this.cashAccrual = cashAccrual;
	}

	public float getDebtAccrual() {
		return debtAccrual;
	}

	public void setDebtAccrual(float debtAccrual) {
		this.debtAccrual = debtAccrual;
	}

	public int getEventNumUp() {
		return eventNumUp;
	}

	public void setEventNumUp(int eventNumUp) {
		this.eventNumUp = eventNumUp;
	}

	public int getEventValueIn() {
		return eventValueIn;
	}

	public void setEventValueIn(int eventValueIn) {
		this.eventValueIn = eventValueIn;
	}

	public int getBlackHospitalUp() {
		return blackHospitalUp;
	}

	public void setBlackHospitalUp(int blackHospitalUp) {
		this.blackHospitalUp = blackHospitalUp;
	}

	public VSpace getBlackHospitalV() {
		return blackHospitalV;
	}

	public void setBlackHospitalV(VSpace blackHospitalV) {
		this.blackHospitalV = blackHospitalV;
	}

	public int getBlackHospitalIn() {
		return blackHospitalIn;
	}

	public void setBlackHospitalIn(int blackHospitalIn) {
		this.blackHospitalIn = blackHospitalIn;
	}

	public int getBlackHouseUp() {
		return blackHouseUp;
	}

	public void setBlackHouseUp(int blackHouseUp) {
		this.blackHouseUp = blackHouseUp;
	}

	public VSpace getBlackHouseV() {
		return blackHouseV;
	}

	public void setBlackHouseV(VSpace blackHouseV) {
		this.blackHouseV = blackHouseV;
	}

	public int getBlackHouseIn() {
		return blackHouseIn;
	}

	public void setBlackHouseIn(int blackHouseIn) {
		this.blackHouseIn = blackHouseIn;
	}

}
