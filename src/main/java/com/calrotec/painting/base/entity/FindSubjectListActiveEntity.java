/*
 * Declares no fields, so a serialized instance carries nothing beyond its class identity.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class FindSubjectListActiveEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
