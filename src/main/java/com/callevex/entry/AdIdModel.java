/*
 * Holds the ids of one tag: app id, sign key and eight placement id lists, each empty at start
 * rather than null. Loaders read one list and take its head through first, so a missing id becomes
 * an empty string instead of an exception. isEffective tells whether the model names a tag and
 * holds any id at all.
 */
package com.callevex.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad ids of one tag (a channel): app id, sign key and the placement id lists.
 */
public class AdIdModel {
	private String appid = "";
	private String signkey = "";
	private String tag_name = "";
	/**
	 * Lists must not be null: isEffective and first call isEmpty on them, and the setters store
	 * whatever list they are given.
	 */
	private List<String> bid = new ArrayList<>();
	private List<String> spoid = new ArrayList<>();
	private List<String> spsid = new ArrayList<>();
	private List<String> awardid = new ArrayList<>();
	private List<String> nativeid = new ArrayList<>();
	private List<String> nat1280id = new ArrayList<>();
	private List<String> natids = new ArrayList<>();
	private List<String> spoidvideo = new ArrayList<>();

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setSignkey(String signkey) {
		this.signkey = signkey;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public List<String> getBid() {
		return bid;
	}

	public void setBid(List<String> bid) {
		this.bid = bid;
	}

	public List<String> getSpoid() {
		return spoid;
	}

	public void setSpoid(List<String> spoid) {
		this.spoid = spoid;
	}

	public List<String> getSpsid() {
		return spsid;
	}

	public void setSpsid(List<String> spsid) {
		this.spsid = spsid;
	}

	public void setAwardid(List<String> awardid) {
		this.awardid = awardid;
	}

	public List<String> getNativeid() {
		return nativeid;
	}

	public void setNativeid(List<String> nativeid) {
		this.nativeid = nativeid;
	}

	public List<String> getNat1280id() {
		return nat1280id;
	}

	public void setNat1280id(List<String> nat1280id) {
		this.nat1280id = nat1280id;
	}

	public void setNatids(List<String> natids) {
		this.natids = natids;
	}

	public void setSpoidvideo(List<String> spoidvideo) {
		this.spoidvideo = spoidvideo;
	}

	/**
	 * Effective when it names a tag and holds at least one id.
	 */
	public boolean isEffective() {
		// A model with no tag is never effective, whatever ids it holds.
		if ("".equals(tag_name)) return false;
		// One id in any of the eight lists is enough. For example, a tag with only a splash id in
		// spsid counts as effective.
		return !(bid.isEmpty() && spoid.isEmpty() && spsid.isEmpty() && awardid.isEmpty()
				&& nativeid.isEmpty() && nat1280id.isEmpty() && natids.isEmpty() && spoidvideo.isEmpty());
	}

	/**
	 * The first id of a list, or "" when it is empty.
	 */
	public static String first(List<String> ids) {
		// For example, ["a","b"] gives "a" and an empty list gives "". Later ids are not read.
		return ids.isEmpty() ? "" : ids.get(0);
	}
}
