package com.calrotec.painting.base.entity;

/**
 * Has no fields, so every ListActive element carries no data.
 */
public class FindListHotTodayListActiveEntity {

}
