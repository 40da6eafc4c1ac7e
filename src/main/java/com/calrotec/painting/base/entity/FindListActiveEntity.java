/*
 * A serializable type with no fields or methods except its serialVersionUID.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class FindListActiveEntity implements Serializable {
	private static final long serialVersionUID = 1L;

}
