/*
 * Serializable holder for the parameters of one order request, all kept as strings: partner id,
 * business type, external order id, amount, business name, partner account, service id and the
 * request URL. Accessors store and return the fields directly, with no helper or null handling, so
 * an unset field reads as null. Per their field notes, businessName and serviceId mean different
 * things depending on the transaction kind.
 */
package com.tencent.reading.minsheng.model;

import java.io.Serializable;

public class OrderInfoModel implements Serializable {
	private static final long serialVersionUID = 6731304972092477419L;
	private String partnerid; // 商店ID
	private String businessType; // 1-物业、2-高速、3-车主+
	private String outOrderId; // 报修ID repairId
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * The amount is a string, so nothing here checks its numeric format or rounds it; callers
	 * parse or format it themselves.
	 */
	private String money; // 费用
	private String businessName;// 加油站交易时 车牌号， 洗车交易时 缴费对象名称
	private String partnerAccount; // 账户
	private String serviceId; // 加油站交易时 加油站ID 洗车交易时 缴费类型
	private String requestUrl;//下单url
	
	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getOutOrderId() {
		return outOrderId;
	}

	public void setOutOrderId(String outOrderId) {
		this.outOrderId = outOrderId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getPartnerAccount() {
		return partnerAccount;
	}

	public void setPartnerAccount(String partnerAccount) {
		this.partnerAccount = partnerAccount;
	}

}
