/*
 * Holds an area name and a zip code, with a no-argument and a two-argument constructor.
 */
package app.model;

/**
 * 行政区域
 */
public class District {

	/**
	 * 区域名称
	 */
	private String name;

	/**
	 * 邮编
	 */
	private String zipcode;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public District() {
		super();
	}

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		// Prints DistrictModel rather than the class name; anything that reads this text must
		// expect that prefix.
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}

	public District(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

}
