/*
 * Adds no fields, so it reads the same profile keys as its parent.
 */
package com.calrotec.painting.base.entity;

/**
 * 基本信息（EssentialInformationBean, twin of PersonalInformationBean）：the same user profile.
 */
public class EssentialInformationEntity extends PersonalInformationEntity {
	private static final long serialVersionUID = 1L;
}
