/*
 * A tradable item: its name, picture resource id, price, held quantity and the interval its price
 * is drawn from. Price, quantity and picture can change after construction, the name and interval
 * cannot, and callers set doUp directly.
 */
package com.soltelor.model;

/**
 * 商品、股票与房产：名称、图片、价格、数量与价格区间
 */
public class Goods {
	private String name;
	private int pic;
	private int price;
	private long num;
	private VSpace priceSpace;
	// 涨跌：1 涨，-1 跌，0 不变
	public int doUp;

	public Goods(String name, int pic, int price, long num, VSpace priceSpace) {
		this.name = name;
		this.pic = pic;
		this.price = price;
		this.num = num;
		this.priceSpace = priceSpace;
	}

	public String getName() {
		return name;
	}

	public int getPic() {
		return pic;
	}

	public void setPic(int pic) {
		this.pic = pic;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public VSpace getPriceSpace() {
		return priceSpace;
	}
}
