/*
 * Base for game events that carry a type, a message text, a value range and two probabilities.
 * callEffect takes the shared Game instance and draws the event's value from its VSpace range
 * through NDistr, using the game parameters' event value setting as NDistr's max. Only then does
 * it run the subclass's effect, so effect can read both game and the freshly drawn value.
 */
package com.soltelor.model;

public abstract class Event {
	protected Game game;

	private int type;
	private long value;
	private String say;
	private VSpace valueSpace;// 事件影响值取值空间
	private float prob;// 事件基础发生概率
	private float extraProb;// 事件额外发生概率

	public Event(int type, int value, String say, VSpace valueSpace, float prob,
			float extraProb) {
		super();
		this.type = type;
		// The int argument widens into the long field; each callEffect overwrites it.
		this.value = value;
		this.say = say;
		this.valueSpace = valueSpace;
		this.prob = prob;
		this.extraProb = extraProb;

	}

	public void callEffect() {
		game = Game.Instance();
		// 计算Value
		value = NDistr.NDCreate(this.getValueSpace(), game.param
				.getEventValueIn());
		// 作用事件
		effect();
	}

	/**
	 * When reached through callEffect, game and value are already set before this runs.
	 */
	protected abstract void effect();

	// getter setter
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getSay() {
		return say;
	}

	public void setSay(String say) {
		this.say = say;
	}

	public VSpace getValueSpace() {
		return valueSpace;
	}

	public void setValueSpace(VSpace valueSpace) {
		this.valueSpace = valueSpace;
	}

	public float getProb() {
		return prob;
	}

	public void setProb(float prob) {
		this.prob = prob;
	}

	public float getExtraProb() {
		return extraProb;
	}

	public void setExtraProb(float extraProb) {
		this.extraProb = extraProb;
	}

	@Override
	public String toString() {
		return "Event [type=" + type + ", value=" + value + ", say=" + say
				+ ", valueSpace=" + valueSpace + ", prob=" + prob
				+ ", extraProb=" + extraProb + "]";
	}

}
