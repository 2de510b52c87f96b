/*
 * A plain bean for one planned purchase: which product, how much, at what cost, by when, plus a
 * linked customer id and name. Nothing here checks the deadline format or the completion flag, so
 * callers must keep both valid.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One purchase plan; deadline is yyyyMMdd, complete 1 once the goods came in.
 */
public class PurchaseData implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks loading of stored copies.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int priority;
	private String productno;
	private String name;
	private double quantity;
	private double cost;
	/**
	 * Because the value is a yyyyMMdd int, numeric order equals calendar order, so deadlines can
	 * be sorted and compared as plain integers.
	 */
	private int deadline;
	/**
	 * Left at 0 until the goods arrive. It is an int rather than a boolean, so other values are
	 * not rejected.
	 */
	private int complete;
	private String memo;
	private String customerid;
	private String customername;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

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

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}
}
