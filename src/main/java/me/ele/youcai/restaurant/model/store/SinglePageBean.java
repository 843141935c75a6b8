/*
 * Holds one record of thirteen public fields describing a single page: its name, type, city,
 * header image and link, and who created or last updated it and when. Each field has a setter and
 * a getter, and toString prints every field. No method checks or converts a value, so whatever is
 * stored is returned unchanged.
 */
package me.ele.youcai.restaurant.model.store;

/**
 * Fields are public as well as reachable through accessors, so code may write them directly and
 * skip the setters; an int left unset reads as 0 and a String as null.
 */
public class SinglePageBean {
	public String updatedName;
	public int updatedBy;
	public String linkedUrl;
	public int cityId;
	public String singlePageHeaderImgUrl;
	/**
	 * Timestamps are kept as raw strings with no parsing or format check here, so comparing two of
	 * them compares text, not time.
	 */
	public String createdAt;
	public int createdBy;
	/**
	 * The type name and the numeric singlePageType are stored separately, and nothing here keeps
	 * the two consistent with each other.
	 */
	public String singlePageTypeName;
	public String name;
	public int singlePageType;
	public String createdName;
	public int id;
	public String updatedAt;

	public void setUpdatedName(String updatedName){
		this.updatedName = updatedName;
	}

	public String getUpdatedName(){
		return updatedName;
	}

	public void setUpdatedBy(int updatedBy){
		this.updatedBy = updatedBy;
	}

	public int getUpdatedBy(){
		return updatedBy;
	}

	public void setLinkedUrl(String linkedUrl){
		this.linkedUrl = linkedUrl;
	}

	public String getLinkedUrl(){
		return linkedUrl;
	}

	public void setCityId(int cityId){
		this.cityId = cityId;
	}

	public int getCityId(){
		return cityId;
	}

	public void setSinglePageHeaderImgUrl(String singlePageHeaderImgUrl){
		this.singlePageHeaderImgUrl = singlePageHeaderImgUrl;
	}

	public String getSinglePageHeaderImgUrl(){
		return singlePageHeaderImgUrl;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCreatedBy(int createdBy){
		this.createdBy = createdBy;
	}

	public int getCreatedBy(){
		return createdBy;
	}

	public void setSinglePageTypeName(String singlePageTypeName){
		this.singlePageTypeName = singlePageTypeName;
	}

	public String getSinglePageTypeName(){
		return singlePageTypeName;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setSinglePageType(int singlePageType){
		this.singlePageType = singlePageType;
	}

	public int getSinglePageType(){
		return singlePageType;
	}

	public void setCreatedName(String createdName){
		this.createdName = createdName;
	}

	public String getCreatedName(){
		return createdName;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	@Override
 	public String toString(){
		return 
			"SinglePageBean{" + 
			"updatedName = '" + updatedName + '\'' + 
			",updatedBy = '" + updatedBy + '\'' + 
			",linkedUrl = '" + linkedUrl + '\'' + 
			",cityId = '" + cityId + '\'' + 
			",singlePageHeaderImgUrl = '" + singlePageHeaderImgUrl + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",createdBy = '" + createdBy + '\'' + 
			",singlePageTypeName = '" + singlePageTypeName + '\'' + 
			",name = '" + name + '\'' + 
			",singlePageType = '" + singlePageType + '\'' + 
			",createdName = '" + createdName + '\'' + 
			",id = '" + id + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
