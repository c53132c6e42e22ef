/*
 * One row of the ranking board: player name, cash, health, reputation and a place number. GameUI
 * builds ten of these from stored comma-separated records, and RankListViewAdapter shows their
 * fields.
 */
package com.soltelor.model;

public class Ranking {
	private String user;
	private long cash;
	private int health;
	private int reputation;
	private int rank;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public long getCash() {
		return cash;
	}

	public void setCash(long cash) {
		this.cash = cash;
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

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * This constructor leaves rank at 0. The board's rows come from the five-argument constructor,
	 * with places 1 to 10.
	 */
	public Ranking(String user, long cash, int health, int reputation) {
		super();
		this.user = user;
		this.cash = cash;
		this.health = health;
		this.reputation = reputation;
	}

	public Ranking(String user, long cash, int health, int reputation, int rank) {
		super();
		this.user = user;
		this.cash = cash;
		this.health = health;
		this.reputation = reputation;
		this.rank = rank;
	}

	@Override
	public String toString() {
		// GameUI logs the whole ranking list through this text.
		return "Ranking [user=" + user + ", cash=" + cash + ", health="
				+ health + ", reputation=" + reputation + ", rank=" + rank
				+ "]";
	}

}
