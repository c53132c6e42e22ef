/*
 * Mutable record of one player's state: difficulty text, cash, deposit, debt, health, reputation
 * and storage. None of its setters checks a range.
 */
package com.soltelor.model;

public class Player {

	// 玩家属性
	private String nandu;// 游戏的难度
	/**
	 * The money fields are long, while health, reputation and storage are int.
	 */
	private long cash;// 现金
	private long deposit;// 存款
	private long debt;// 负债
	private int health;// 健康值
	private int reputation;// 声望值
	private int storage;// 储物单元

	/**
	 * The empty constructor leaves every number at 0 and nandu null.
	 */
	public Player() {

	}

	/**
	 * This constructor leaves nandu null, so toString prints nandu=null.
	 */
	public Player(long cash, long deposit, long debt, int health,
			int reputation, int storage) {
		super();
		this.cash = cash;
		this.deposit = deposit;
		this.debt = debt;
		this.health = health;
		this.reputation = reputation;
		this.storage = storage;
	}
	
	/**
	 * Same as the six-value constructor, plus the difficulty string.
	 */
	public Player(long cash, long deposit, long debt, int health,
			int reputation, int storage,String nd) {
		super();
		this.cash = cash;
		this.deposit = deposit;
		this.debt = debt;
		this.health = health;
		this.reputation = reputation;
		this.storage = storage;
		this.nandu = nd;
	}

	public String getNandu() {
		return nandu;
	}

	public void setNandu(String nandu) {
		this.nandu = nandu;
	}

	public long getCash() {
		return cash;
	}

	public void setCash(long cash) {
		this.cash = cash;
	}

	public long getDeposit() {
		return deposit;
	}

	public void setDeposit(long deposit) {
		this.deposit = deposit;
	}

	public long getDebt() {
		return debt;
	}

	public void setDebt(long debt) {
		this.debt = debt;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getReputation() {
		return reputation;
	}

	public void setReputation(int reputation) {
		this.reputation = reputation;
	}

	public int getStorage() {
		return storage;
	}

	public void setStorage(int storage) {
		this.storage = storage;
	}

	@Override
	public String toString() {
		// nandu is printed last, after the numeric fields.
		return "Player [cash=" + cash + ", deposit=" + deposit + ", debt="
				+ debt + ", health=" + health + ", reputation=" + reputation
				+ ", storage=" + storage + ", nandu=" + nandu  + "]";
	}

}
