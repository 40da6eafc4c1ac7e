/*
 * Holds no fields; an instance is serializable but carries no data.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class FindListSubjectListActiveEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
