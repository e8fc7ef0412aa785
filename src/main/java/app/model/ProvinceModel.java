/*
 * Top node of the province, city, district hierarchy: a name and its CityModel list. toString
 * nests each city's toString, which prints that city's districts in turn, so the output grows with
 * the whole subtree.
 */
package app.model;

import java.util.List;

/**
 * 省份实体类
 */
public class ProvinceModel {

	private String name;
	private List cityList;

	public ProvinceModel() {
	}

	public ProvinceModel(String name, List<CityModel> cityList) {
		super();
		this.name = name;
		this.cityList = cityList;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public String getName() {
		return name;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}

}
