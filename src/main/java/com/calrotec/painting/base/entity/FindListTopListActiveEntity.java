package com.calrotec.painting.base.entity;

/**
 * Has no fields, so ListActive elements here hold nothing.
 */
public class FindListTopListActiveEntity {

}
