/*
 * Static lookup tables for the calendar screens, filled once by a static initializer when the
 * class loads. They hold a name-to-flag map, a country list with an all entry first, and four
 * filter items. The two lookup methods read only countryFlagIds. For null, empty or unknown names
 * they fall back to the generic country_others image. Every collection is public and mutable, so a
 * caller that adds, removes or reorders entries changes what all later readers see.
 */
package com.ixrelor.news.calendar;

import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CountryInfoModel;
import com.ixrelor.news.bean.FilterImportModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家信息管理
 */
public class CountryInfoRegistry {
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order of the puts below.
     */
    public static Map<String,Integer> countryFlagIds = new LinkedHashMap<>();
    /**
     * The static block does not fill this map, so it starts empty.
     */
    public static Map<String, CountryInfoModel> countryInfoByName = new LinkedHashMap<>();
    /**
     * Index 0 is the all entry, built with country_others and true. The 22 entries after it follow
     * the same order and flag images as countryFlagIds, and each is built with false.
     */
    public static List<CountryInfoModel> countryInfos = new ArrayList<>();
    /**
     * Four entries; only the first is built with true.
     */
    public static List<FilterImportModel> filterItems = new ArrayList<>();

    static {
        // Lookups match these keys exactly. A name spelled any other way gets country_others.
        countryFlagIds.put("中国",AppResources.mipmap.country_zhongguo);
        countryFlagIds.put("美国",AppResources.mipmap.country_meiguo);
        countryFlagIds.put("欧元区",AppResources.mipmap.country_oumeng);
        countryFlagIds.put("日本",AppResources.mipmap.country_riben);
        countryFlagIds.put("英国",AppResources.mipmap.country_yingguo);
        countryFlagIds.put("加拿大",AppResources.mipmap.country_jianda);
        countryFlagIds.put("澳大利亚",AppResources.mipmap.country_aodaliya);
        countryFlagIds.put("瑞士",AppResources.mipmap.country_ruishi);
        countryFlagIds.put("德国",AppResources.mipmap.country_deguo);
        countryFlagIds.put("法国",AppResources.mipmap.country_faguo);
        countryFlagIds.put("韩国",AppResources.mipmap.country_hanguo);
        countryFlagIds.put("西班牙",AppResources.mipmap.country_xibanya);
        countryFlagIds.put("香港",AppResources.mipmap.country_xianggang);
        countryFlagIds.put("新西兰",AppResources.mipmap.country_xinxilan);
        countryFlagIds.put("意大利",AppResources.mipmap.country_yidali);
        countryFlagIds.put("印度",AppResources.mipmap.country_yindu);
        countryFlagIds.put("中国台北",AppResources.mipmap.country_taibei);
        countryFlagIds.put("俄罗斯",AppResources.mipmap.country_eluosi);
        countryFlagIds.put("比利时",AppResources.mipmap.country_belgium);
        countryFlagIds.put("新加坡",AppResources.mipmap.country_singapore);
        countryFlagIds.put("奥地利",AppResources.mipmap.country_austria);
        countryFlagIds.put("爱尔兰",AppResources.mipmap.country_ireland);

        // Besides the Chinese name, each entry carries an English label and a three-letter code.
        // The all entry uses "ALL" and repeats its Chinese text as the code.
        countryInfos.add(new CountryInfoModel("全部","ALL","全部",AppResources.mipmap.country_others,true));
        countryInfos.add(new CountryInfoModel("中国","China","CNY",AppResources.mipmap.country_zhongguo,false));
        countryInfos.add(new CountryInfoModel("美国","America","USD",AppResources.mipmap.country_meiguo,false));
        countryInfos.add(new CountryInfoModel("欧元区","Eurozone","EUR",AppResources.mipmap.country_oumeng,false));
        countryInfos.add(new CountryInfoModel("日本","Japan","JPY",AppResources.mipmap.country_riben,false));
        countryInfos.add(new CountryInfoModel("英国","England","GBP",AppResources.mipmap.country_yingguo,false));
        countryInfos.add(new CountryInfoModel("加拿大","Canada","CAD",AppResources.mipmap.country_jianda,false));
        countryInfos.add(new CountryInfoModel("澳大利亚","Australia","AUD",AppResources.mipmap.country_aodaliya,false));
        countryInfos.add(new CountryInfoModel("瑞士","Switzerland","CHF",AppResources.mipmap.country_ruishi,false));
        countryInfos.add(new CountryInfoModel("德国","Germany","DEM",AppResources.mipmap.country_deguo,false));
        countryInfos.add(new CountryInfoModel("法国","France","FRF",AppResources.mipmap.country_faguo,false));
        countryInfos.add(new CountryInfoModel("韩国","Korea","KRW",AppResources.mipmap.country_hanguo,false));
        countryInfos.add(new CountryInfoModel("西班牙","Spain","ESP",AppResources.mipmap.country_xibanya,false));
        countryInfos.add(new CountryInfoModel("香港","Hongkong","HKD",AppResources.mipmap.country_xianggang,false));
        countryInfos.add(new CountryInfoModel("新西兰","NewZealand","NZD",AppResources.mipmap.country_xinxilan,false));
        countryInfos.add(new CountryInfoModel("意大利","Italy","ITL",AppResources.mipmap.country_yidali,false));
        countryInfos.add(new CountryInfoModel("印度","India","INR",AppResources.mipmap.country_yindu,false));
        countryInfos.add(new CountryInfoModel("中国台北","taibei","TWD",AppResources.mipmap.country_taibei,false));
        countryInfos.add(new CountryInfoModel("俄罗斯","Russia","RUB",AppResources.mipmap.country_eluosi,false));
        countryInfos.add(new CountryInfoModel("比利时","Belgium","BEF",AppResources.mipmap.country_belgium,false));
        countryInfos.add(new CountryInfoModel("新加坡","Singapore","SGD",AppResources.mipmap.country_singapore,false));
        countryInfos.add(new CountryInfoModel("奥地利","Austria","ATS",AppResources.mipmap.country_austria,false));
        countryInfos.add(new CountryInfoModel("爱尔兰","Ireland","IEP",AppResources.mipmap.country_ireland,false));


        filterItems.add(new FilterImportModel("全部",true));
        filterItems.add(new FilterImportModel("高",false));
        filterItems.add(new FilterImportModel("中",false));
        filterItems.add(new FilterImportModel("低",false));
    }

    // 获取国家国旗信息
    public static int getCountryFlagRes(String name){
        // Null and empty names skip the map and return the generic image.
        if (name == null || "".equals(name)){
            return AppResources.mipmap.country_others;
        }
        // containsKey is checked before get because unboxing a null Integer into the int return
        // would throw NullPointerException. For example, "美国" returns country_meiguo, while a name
        // outside the 22 keys returns country_others.
        if (countryFlagIds.containsKey(name)){
            return countryFlagIds.get(name);
        }
        return AppResources.mipmap.country_others;
    }


    /**
     * Same body as getCountryFlagRes, so both return the same resource for every name.
     */
    public static int getCountryFlagResAlt(String name){
        if (name == null || "".equals(name)){
            return AppResources.mipmap.country_others;
        }
        if (countryFlagIds.containsKey(name)){
            return countryFlagIds.get(name);
        }
        return AppResources.mipmap.country_others;
    }
}
