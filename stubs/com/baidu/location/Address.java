// Stands in for Baidu location's Address.
package com.baidu.location;

public class Address {
	public String adcode, province, city, cityCode, district, street;
}
