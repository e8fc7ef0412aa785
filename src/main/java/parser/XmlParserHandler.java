/*
 * SAX callbacks that build the province list while a parser streams the file. startElement creates
 * a province or city, or adds a district to the current city. endElement attaches the finished
 * city to the current province and the finished province to the list. The current province and
 * city are held between callbacks, so elements must nest as province, city, district. getDataList
 * returns the live list, which is complete only after parsing ends.
 */
package parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import app.model.CityModel;
import app.model.District;
import app.model.ProvinceModel;

/**
 * Reads the province file (assets/province_data.xml): province elements holding city elements
 * holding district elements, each with a name attribute (districts also a zipcode).
 */
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Elements are matched on qName only, so prefixed names would not be recognised.
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            province.setCityList(new ArrayList<>());
        } else if ("city".equals(qName)) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            city.setDistrictList(new ArrayList<>());
        } else if ("district".equals(qName)) {
            // Goes into the most recently started city; an absent attribute is stored as null.
            city.getDistrictList().add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("city".equals(qName)) {
            // A city is attached only at its end tag, after all its districts are in.
            province.getCityList().add(city);
        } else if ("province".equals(qName)) {
            provinceList.add(province);
        }
    }
}
