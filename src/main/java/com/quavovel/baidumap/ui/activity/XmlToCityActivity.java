/*
 * Base activity that reads province, city and district names from the asset province_data.xml with
 * a SAX handler and exposes them to subclasses through protected fields. provinces keeps province
 * names in file order, cityMap maps each province name to its city names, and districtMap maps
 * each city name to its district names. The selected fields start at the first province, its first
 * city and that city's first district. loadCityDataExcludingFirst builds the same maps but drops
 * the first city of each province and the first district of each city. createContentView returns
 * null, so subclasses provide the view.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.res.AssetManager;
import android.view.View;

import app.base.BaseActivity;
import app.model.CityModel;
import app.model.District;
import app.model.ProvinceModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import parser.XmlParserHandler;

public class XmlToCityActivity extends BaseActivity {

    protected String[] provinces;

    protected Map<String, String[]> cityMap = new HashMap<>();

    /**
     * Keyed by city name alone, so cities with the same name in different provinces share one
     * entry, and the last one loaded wins.
     */
    protected Map<String, String[]> districtMap = new HashMap<>();

    protected String selectedProvince;

    protected String selectedCity;

    /**
     * Starts as an empty string, while selectedProvince and selectedCity stay null until a load
     * runs.
     */
    protected String selectedDistrict = "";

    protected void loadCityData() {
        AssetManager localAssetManager = getAssets();
        try {

            InputStream inputStream = localAssetManager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            saxParser.parse(inputStream, handler);

            inputStream.close();

            List<ProvinceModel> list = handler.getDataList();

            // This check guards only the initial selections; the loop below calls list.size()
            // unconditionally.
            if (null != list && !list.isEmpty()) {
                // 省
                ProvinceModel provinceModel = list.get(0);

                selectedProvince = provinceModel.getName();
                // 市
                List<CityModel> cityList = provinceModel.getCityList();

                if (null != cityList && !cityList.isEmpty()) {
                    CityModel cityModel = cityList.get(0);
                    selectedCity = cityModel.getName();
                    // 区县
                    List<District> districtList = cityModel.getDistrictList();
                    // Reads index 0 without a size check, so a first city with no districts throws
                    // into the catch block before the maps are built.
                    selectedDistrict = districtList.get(0).getName();
                }
            }

            // 初始数据到对应的List里
            provinces = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                provinces[i] = list.get(i).getName();
                List<CityModel> cityList = list.get(i).getCityList();

                String cityNames[] = new String[cityList.size()];

                for (int i1 = 0; i1 < cityList.size(); i1++) {
                    cityNames[i1] = cityList.get(i1).getName();
                    List<District> districtList = cityList.get(i1).getDistrictList();
                    String distrinctNameArray[] = new String[districtList.size()];
                    District[] distrinctArray = new District[districtList.size()];
                    for (int i2 = 0; i2 < districtList.size(); i2++) {

                        // Copies name and zipcode into a new District, but only the names end up
                        // in districtMap.
                        District districtModel = new District(districtList.get(i2).getName(),
                                districtList.get(i2).getZipcode());

                        distrinctArray[i2] = districtModel;
                        distrinctNameArray[i2] = distrinctArray[i2].getName();
                    }
                    districtMap.put(cityNames[i1], distrinctNameArray);
                }
                cityMap.put(list.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createContentView() {
        return null;
    }

    /**
     * Same as loadCityData, except each province's first city and each city's first district are
     * left out of the maps, while the selected fields are still taken from those first entries.
     */
    protected void loadCityDataExcludingFirst() {
        AssetManager localAssetManager = getAssets();
        try {

            InputStream inputStream = localAssetManager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            saxParser.parse(inputStream, handler);

            inputStream.close();

            List<ProvinceModel> list = handler.getDataList();

            if (null != list && !list.isEmpty()) {
                // 省
                ProvinceModel provinceModel = list.get(0);

                selectedProvince = provinceModel.getName();
                // 市
                List<CityModel> cityList = provinceModel.getCityList();

                if (null != cityList && !cityList.isEmpty()) {
                    CityModel cityModel = cityList.get(0);
                    selectedCity = cityModel.getName();
                    // 区县
                    List<District> districtList = cityModel.getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                }
            }

            // 初始数据到对应的List里
            provinces = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                provinces[i] = list.get(i).getName();
                List<CityModel> cityList = list.get(i).getCityList();

                // Arrays are one shorter than the source lists; for example, cities [A, B, C] give
                // cityNames [B, C], and a province with one city gives an empty array.
                String cityNames[] = new String[cityList.size() - 1];
                int cursor = 0;
                // Starts at index 1 to skip the first city, and cursor tracks the next slot to
                // write.
                for (int i1 = 1; i1 < cityList.size(); i1++) {
                    cityNames[cursor++] = cityList.get(i1).getName();
                    List<District> districtList = cityList.get(i1).getDistrictList();
                    String distrinctNameArray[] = new String[districtList.size() - 1];
                    District[] distrinctArray = new District[districtList.size() - 1];
                    int cursor2 = 0;
                    for (int i2 = 1; i2 < districtList.size(); i2++) {

                        District districtModel = new District(districtList.get(i2).getName(),
                                districtList.get(i2).getZipcode());

                        distrinctArray[cursor2++] = districtModel;
                        // cursor2 was already advanced above, so cursor2 - 1 is the slot just
                        // written.
                        distrinctNameArray[cursor2 - 1] = distrinctArray[cursor2 - 1].getName();
                    }
                    // cursor - 1 points at the city name written in this iteration.
                    districtMap.put(cityNames[cursor - 1], distrinctNameArray);
                }
                cityMap.put(list.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
