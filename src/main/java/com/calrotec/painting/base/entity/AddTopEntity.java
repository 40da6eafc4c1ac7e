/*
 * A topic row that adds nothing to FindListAttEntity but its serialVersionUID.
 */
package com.calrotec.painting.base.entity;

/**
 * 话题选择-话题（Id, Title）：a topic, same fields as FindListAttEntity.
 */
public class AddTopEntity extends FindListAttEntity {
	private static final long serialVersionUID = 1L;
}
