/*
 * Holds a link between a single page and one supplier, with the supplier's name and logo, the page
 * type and a weight. These are exposed as public fields with plain setters and getters, and a
 * toString lists every field.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

public class SinglePageSupplierBean {
	public String supplierName;
	public int singlePageId;
	public int supplierId;
	/**
	 * Gson reads and writes this field under the JSON key logo_img_url instead of the field name;
	 * the other fields carry no annotation and use whatever naming the Gson instance applies.
	 */
	@SerializedName("logo_img_url")
	public String logoImgUrl;
	public int singlePageType;
	/**
	 * Weight is a plain int with no range check, and no method here sorts or compares by it.
	 */
	public int weight;

	public void setSupplierName(String supplierName){
		this.supplierName = supplierName;
	}

	public String getSupplierName(){
		return supplierName;
	}

	public void setSinglePageId(int singlePageId){
		this.singlePageId = singlePageId;
	}

	public int getSinglePageId(){
		return singlePageId;
	}

	public void setSupplierId(int supplierId){
		this.supplierId = supplierId;
	}

	public int getSupplierId(){
		return supplierId;
	}

	public void setLogoImgUrl(String logoImgUrl){
		this.logoImgUrl = logoImgUrl;
	}

	public String getLogoImgUrl(){
		return logoImgUrl;
	}

	public void setSinglePageType(int singlePageType){
		this.singlePageType = singlePageType;
	}

	public int getSinglePageType(){
		return singlePageType;
	}

	public void setWeight(int weight){
		this.weight = weight;
	}

	public int getWeight(){
		return weight;
	}

	@Override
 	public String toString(){
		return 
			"SinglePageSupplierBean{" + 
			"supplierName = '" + supplierName + '\'' + 
			",singlePageId = '" + singlePageId + '\'' + 
			",supplierId = '" + supplierId + '\'' + 
			",logo_img_url = '" + logoImgUrl + '\'' + 
			",singlePageType = '" + singlePageType + '\'' + 
			",weight = '" + weight + '\'' + 
			"}";
		}
}
