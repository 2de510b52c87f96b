/*
 * A plain bean for one product row holding its number, name, on-hand count, cost and price as
 * doubles, a storage place, a memo and an int photo field; no field is validated.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One product of the stock table.
 */
public class StockData implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks loading of stored copies.
	 */
	private static final long serialVersionUID = 1L;

	private String productno;
	private String name;
	/**
	 * A double, so fractional stock is possible; how many decimals are shown comes from the
	 * display setting, not from this value.
	 */
	private double count;
	private double cost;
	private String space;
	private String memo;
	private double price;
	private int photo;

	public String getProductno() {
		return productno;
	}

	public void setProductno(String productno) {
		this.productno = productno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public String getSpace() {
		return space;
	}

	public void setSpace(String space) {
		this.space = space;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}
}
