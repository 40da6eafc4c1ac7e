/*
 * Holds five editable profile strings on top of CommonBean: Logo, Sex, Address, ShortName and
 * About. Each is stored and returned unchanged and is null until set.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class EssentialInformationEditBean extends CommonBean{

	
	
	private static final long serialVersionUID = 1L;
	private String Logo;
	/**
	 * A plain String with no check on its value, so any value the caller chooses passes straight
	 * through.
	 */
	private String Sex;
	private String Address;
	private String ShortName;
	private String About;
	public String getLogo() {
		return Logo;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getShortName() {
		return ShortName;
	}
	public void setShortName(String shortName) {
		ShortName = shortName;
	}
	public String getAbout() {
		return About;
	}
	public void setAbout(String about) {
		About = about;
	}
	
	
	
	
}
