/*
 * Declares no fields, so each instance carries no state beyond its class.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class FindListHotTodayListActiveEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
