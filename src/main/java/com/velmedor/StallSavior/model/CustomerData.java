/*
 * A plain bean for one contact record, read and written through getter and setter pairs. Nothing
 * here validates the fields, so any string may be null and type accepts values other than 0 and 1.
 */
package com.velmedor.StallSavior.model;

import java.io.Serializable;

/**
 * One customer or supplier; type 0 is a customer, 1 a supplier.
 */
public class CustomerData implements Serializable {
	/**
	 * Fixed serialization id. Java serialization rejects a stored copy whose id differs, so keep
	 * this value unless old copies should stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private String customerid;
	private String customername;
	private String customerphone;
	private String customeraddress;
	private String memo;
	private int type;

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

	public String getCustomerphone() {
		return customerphone;
	}

	public void setCustomerphone(String customerphone) {
		this.customerphone = customerphone;
	}

	public String getCustomeraddress() {
		return customeraddress;
	}

	public void setCustomeraddress(String customeraddress) {
		this.customeraddress = customeraddress;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
