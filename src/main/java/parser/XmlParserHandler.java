package parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import app.model.CityModel;
import app.model.District;
import app.model.ProvinceModel;

/** Reads assets/province_data.xml (province > city > district, each with a name) into province models. */
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> dataList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"), new ArrayList<>());
            dataList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel(attributes.getValue("name"), new ArrayList<>());
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            city.getDistrictList().add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
