/*
 * An immutable pair of int bounds, set once by the constructor.
 */
package com.soltelor.model;

/**
 * 取值区间 (a, b)
 */
public class VSpace {
	private int a;
	private int b;

	public VSpace(int a, int b) {
		this.a = a;
		this.b = b;
	}

	public int getA() {
		return a;
	}

	public int getB() {
		return b;
	}
}
