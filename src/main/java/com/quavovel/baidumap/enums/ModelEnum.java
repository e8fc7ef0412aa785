/*
 * Maps each supported device model to the label string getModel returns; a label need not match
 * its constant's name, as GT03DS shows.
 */
package com.quavovel.baidumap.enums;

public enum ModelEnum {
    GT370("GT370"),

    GT03D13600("GT03D+13600"),

    GT03Pet("GT03宠物款"),

    XiaoLingDang("小铃铛S01"),
    
    GT03DS("6800"),
    
    ET02DTongYong("ET02D通用");
    
    private String model;

    ModelEnum(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
