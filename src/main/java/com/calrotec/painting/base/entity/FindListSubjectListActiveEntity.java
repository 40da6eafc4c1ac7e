package com.calrotec.painting.base.entity;

/**
 * Field-less, so each ListActive entry holds nothing.
 */
public class FindListSubjectListActiveEntity {

}
