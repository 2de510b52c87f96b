/*
 * A plain bean for an order header holding both a customer id and a customer name. Nothing here
 * keeps the id and the name in agreement, and orderdate has no format check.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One order header; orderdate 0 means not yet shipped.
 */
public class OrderData implements Serializable {
	/**
	 * Fixed serialization id; a stored copy written with a different id fails to load.
	 */
	private static final long serialVersionUID = 1L;

	private long orderid;
	private String customerid;
	private String customername;
	private long orderdate;
	private String memo;

	public long getOrderid() {
		return orderid;
	}

	public void setOrderid(long orderid) {
		this.orderid = orderid;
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

	public long getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(long orderdate) {
		this.orderdate = orderdate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
