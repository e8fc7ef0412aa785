/*
 * City node in a province, city, district hierarchy: a name and its District list. toString prints
 * the whole list, so its output includes each District's own toString.
 */
package app.model;

import java.util.List;

/**
 * 城市实体类
 */
public class CityModel {

	private String name;
	private List districtList;

	public CityModel() {
	}

	public CityModel(String name, List<District> districtList) {
		super();
		this.name = name;
		this.districtList = districtList;
	}

	public List<District> getDistrictList() {
		return districtList;
	}

	public String getName() {
		return name;
	}

	public void setDistrictList(List<District> districtList) {
		this.districtList = districtList;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}

}
