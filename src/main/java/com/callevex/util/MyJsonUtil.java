/*
 * Reads values out of org.json objects leniently and turns missing keys, wrong types and
 * unparseable strings into fixed fallbacks (-1, false, an empty string, array or list) instead of
 * exceptions. It then uses those readers to build ad configuration, ad id and market models. Every
 * lookup goes through get, which turns a missing key into null, so each typed reader only needs
 * instanceof checks. Booleans accept either a JSON boolean or an integer, where any nonzero value
 * counts as true.
 */
package com.callevex.util;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdIdModel;
import com.callevex.entry.MarketModel;
import com.util.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {
	public static int toInt(JSONObject json,String key){
		return toInt(json,key,-1);
	}
	/**
	 * Only Integer and String values are converted, and a value of any other type falls to
	 * defaultValue. For example, "42" gives 42, while "abc" or "12.5" make parseInt throw and give
	 * defaultValue.
	 */
	public static int toInt(JSONObject json,String key,int defaultValue){
		Object value= get(json,key);
		if(value instanceof Integer){
			return  (Integer)value;
		}
		try {
			if(value instanceof String){
				return Integer.parseInt((String)value);
			}
		} catch (Exception e) {
		}
		return  defaultValue;
	}
	/**
	 * Returns -1 for a missing or unconvertible value, so a stored -1 looks the same as a failure.
	 */
	public static long toLong(JSONObject json,String key){
		Object value= get(json,key);
		if(value instanceof Integer){
			return  (Integer)value;
		}
		if(value instanceof Long){
			return  (Long)value;
		}
		try {
			if(value instanceof String){
				return Long.parseLong((String)value);
			}
		} catch (Exception e) {
		}
		return  -1;
	}
	/**
	 * Reads json[key][key2] and accepts only an Integer there. A numeric string is not parsed,
	 * unlike in the two-argument toInt.
	 */
	public static int toInt(JSONObject json,String key,String key2){
		if(get(json,key) instanceof JSONObject
				&& get((JSONObject)get(json,key),key2) instanceof Integer){
			return (Integer)get((JSONObject)get(json,key),key2);
		}
		return -1;
	}

	/**
	 * Integer 0 is false and any other integer is true. A string such as "true" is not parsed and
	 * yields false, as does a missing key. Each call is logged.
	 */
	public static boolean toBoolean(JSONObject json,String key){
		Object value= get(json,key);
		boolean isvalue=false;
		if(value instanceof Integer){
			isvalue= (((Integer)value)==0)?false:true;
		}else if(value instanceof Boolean){
			isvalue=  (Boolean)value;
		}
		MyLog.d("ADMODEL",">>>>>>>a>>>>>toBoolean get(json,key):"+get(json,key)+"  value:"+isvalue+"   key:"+key);
		return  isvalue;
	}
	/**
	 * Follows the same rules, but a missing or unmatched value yields def rather than false.
	 */
	public static boolean toBoolean(JSONObject json,String key,boolean def){
		boolean value= def;
		if(get(json, key) instanceof Integer) {
			value = ((Integer) get(json, key) == 0) ? false : true;
		} else if(get(json, key) instanceof Boolean) {
			value=  (Boolean)get(json, key);
		}

		MyLog.d("ADMODEL",">>>>>>>a>>>>>toBoolean get(json,key):"+get(json,key)+"  value:"+value+"   key:"+key);
		return  value;
	}
	/**
	 * org.json's get throws JSONException for an absent key. Here that is logged and turned into
	 * null, which lets every caller treat "missing" as "wrong type".
	 */
	public static Object get(JSONObject json,String key){
		try {
			return json.get(key);
		} catch (JSONException e) {
			MyLog.d("ADMODEL", e.getMessage(),e);
			return null;
		}
	}
	/**
	 * Nested form of toBoolean, reading json[key][key2]. A missing outer object or an inner value
	 * that is neither Integer nor Boolean gives false.
	 */
	public static boolean toBoolean(JSONObject json,String key,String key2){
		boolean value=false;
		if(get(json,key) instanceof JSONObject
				&& get((JSONObject)get(json,key),key2) instanceof Integer){
			value= (( (Integer)get((JSONObject)get(json,key),key2) )==0)?false:true;
		}else if(get(json,key) instanceof JSONObject
				&& get((JSONObject)get(json,key),key2) instanceof Boolean){
			value=  (Boolean)get ( (JSONObject)get(json,key),key2);
		}
		MyLog.d("ADMODEL",">>>>>>>b>>>>>toBoolean get(json,key):"+get(json,key)+"  value:"+value+"   key:"+key);
		return  value;
	}
	/**
	 * A non-string value such as a number gives "" rather than its text.
	 */
	public static String toVString(JSONObject json,String key){
		if(get(json,key) instanceof String){
			return (String)get(json,key);
		}
		return  "";
	}
	public static String[] toStrings(JSONObject json,String key){
		if(get(json,key) instanceof JSONArray){
			JSONArray array= (JSONArray)get(json,key);
			String[] strings= new String[array.length()];
			for(int i=0;i<array.length();i++){
				try {
					// If an element fails to read, its slot stays null rather than shrinking the
					// array.
					strings[i]=array.getString(i);
				} catch (JSONException e) {
					MyLog.d("",">>>>>>>>>>>>>>>>>>>toStrings",e);
				}
			}
			return  strings;
		}
		return  new String[0];
	}
	/**
	 * An absent key gives false, since get throws for it.
	 */
	public static boolean containsKey(JSONObject json,String key){
		Object value = null;
		try {
			value = json.get(key);
		} catch (JSONException e) {
			MyLog.d("ADMODEL", e.getMessage(),e);
			return  false;
		}
		return  value!=null;
	}
	public static AdConfigModel toAdConfigModel(JSONObject json) {

		AdConfigModel adModel=new AdConfigModel();
		adModel.setAdapterClassName(toVString(json,"adpater_class"));
		adModel.setCheckClassName(toVString(json,"check_class"));
		adModel.setTagName(toVString(json, "tag_name"));
		adModel.setInit(toBoolean(json,"init"));
		// "open" defaults to true when absent, while "init" and "destory" default to false.
		adModel.setOpen(toBoolean(json,"open",true));
		adModel.setDestory(toBoolean(json,"destory"));
		return adModel;
	}
	/**
	 * Each id list is read as a JSON array, or else as a comma-separated string.
	 */
	public static AdIdModel toAdIdModel(JSONObject json) {

		AdIdModel adIdModel=new AdIdModel();
		adIdModel.setAppid(toVString(json,"appid"));
		adIdModel.setSignkey(toVString(json,"signkey"));
		adIdModel.setTag_name(toVString(json,"tag_name"));

		// strList returns a new mutable list, so the fallback can add to it. If the key holds an
		// empty array, the fallback still runs, but toVString gives "" for an array, leaving the
		// list empty.
		List<String> bids=strList(json, "bid");
		if(bids.size()<1)bids.addAll(strSplit(toVString(json,"bid")));
		adIdModel.setBid(bids);

		List<String> spoids=strList(json, "spoid");
		if(spoids.size()<1)spoids.addAll(strSplit(toVString(json,"spoid")));
		adIdModel.setSpoid(spoids);

		List<String> spsids=strList(json, "spsid");
		if(spsids.size()<1)spsids.addAll(strSplit(toVString(json,"spsid")));
		adIdModel.setSpsid(spsids);

		List<String> awardids=strList(json, "awardid");
		if(awardids.size()<1)awardids.addAll(strSplit(toVString(json,"awardid")));
		adIdModel.setAwardid(awardids);

		List<String> nativeids=strList(json, "nativeid");
		if(nativeids.size()<1)nativeids.addAll(strSplit(toVString(json,"nativeid")));
		adIdModel.setNativeid(nativeids);

		List<String> nat1280ids=strList(json, "nat1280id");
		if(nat1280ids.size()<1)nat1280ids.addAll(strSplit(toVString(json,"nat1280id")));
		adIdModel.setNat1280id(nat1280ids);

		List<String> natids=strList(json, "natids");
		if(natids.size()<1)natids.addAll(strSplit(toVString(json,"natids")));
		adIdModel.setNatids(natids);


		List<String> spoidvideos=strList(json, "spoidvideo");
		if(spoidvideos.size()<1)spoidvideos.addAll(strSplit(toVString(json,"spoidvideo")));
		adIdModel.setSpoidvideo(spoidvideos);


		return  adIdModel;
	}

	/**
	 * String.split keeps inner empty parts and whitespace but drops trailing empties. For example,
	 * "a,,b " gives [a, "", "b "], and "a," gives [a].
	 */
	private static List<String> strSplit(String str){
		List<String> list = new ArrayList<>();
		if(str==null||"".equals(str)){
			return list;
		}
		if(str.contains(",")){
			String [] parts=str.split(",");
			for (String substr: parts) {
				list.add(substr);
			}
		}else{
			list.add(str);
		}

		return list;
	}

	public static List<String>  strList(JSONObject object, String modelName) {
		List<String> list = new ArrayList<String> ();
		if(get(object,modelName) instanceof JSONArray){
			JSONArray array= (JSONArray)get(object,modelName);
			for(int i=0;i<array.length();i++){
				try {
					// Concatenating with "" turns each element into text, so [123, "x"] becomes
					// ["123", "x"].
					list.add(""+array.get(i));
				} catch (JSONException e) {
					MyLog.d("",">>>>>>>>>>>>>>>>>>>toStrings",e);
				}
			}

		}
		return list;
	}

	/**
	 * Any missing or non-string field is stored as "".
	 */
	public static MarketModel toMarketModel(JSONObject json) {
		MarketModel marketModel=new MarketModel();
		marketModel.setMarketName(MyJsonUtil.toVString(json,"market"));
		marketModel.setDetailClass(MyJsonUtil.toVString(json,"detail"));
		marketModel.setPkgName(MyJsonUtil.toVString(json,"pkgName"));
		return marketModel;
	}
}
