/*
 * No fields are declared, so instances hold nothing beyond their type.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class FindListTopListActiveEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
