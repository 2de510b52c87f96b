/*
 * A plain bean for one order line, tied to its header only through orderid. Quantity and price are
 * doubles, so fractional amounts pass, and a line total such as 2.5 × 4.0 = 10.0 is left to
 * callers.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One line of an order.
 */
public class OrderDetailData implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks loading of stored copies.
	 */
	private static final long serialVersionUID = 1L;

	private long orderid;
	private String productno;
	private String name;
	private double orderdetailquantity;
	private double price;

	public long getOrderid() {
		return orderid;
	}

	public void setOrderid(long orderid) {
		this.orderid = orderid;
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

	public double getOrderdetailquantity() {
		return orderdetailquantity;
	}

	public void setOrderdetailquantity(double orderdetailquantity) {
		this.orderdetailquantity = orderdetailquantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
