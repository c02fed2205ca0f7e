package com.callevex.entry;

/**
 * One ad adapter entry of base_cccore: its tag, adapter class, check class and flags.
 */
public class AdConfigModel {
	private String adapterClassName;
	private String checkClassName;
	private String tagName;
	private boolean init;
	private boolean open;
	private boolean destory;

	public String getAdapterClassName() {
		return adapterClassName;
	}

	public void setAdapterClassName(String adapterClassName) {
		this.adapterClassName = adapterClassName;
	}

	public String getCheckClassName() {
		return checkClassName;
	}

	public void setCheckClassName(String checkClassName) {
		this.checkClassName = checkClassName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setDestory(boolean destory) {
		this.destory = destory;
	}

	/**
	 * An entry is embedded unless its "open" flag is off; "open" defaults to true.
	 */
	public boolean isAdEmbed() {
		return open;
	}
}
