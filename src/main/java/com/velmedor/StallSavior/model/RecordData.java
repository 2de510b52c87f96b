/*
 * A plain bean for one stock-movement log entry. Type is a bare int code and quantity a double,
 * and nothing here checks that type is one of the four codes.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One stock movement: type 0 scanned in, 1 scanned out, 2 purchase, 3 shipment; date is yyyyMMddHHmm.
 */
public class RecordData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private int type;
	private String productNo;
	private String name;
	private double quantity;
	/**
	 * This is a long because yyyyMMddHHmm has twelve digits, which exceeds the int maximum of
	 * about 2.1 billion.
	 */
	private long date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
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

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
