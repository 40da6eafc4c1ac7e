/*
 * Serializable type with a fixed serialVersionUID and no further fields.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

//精选内列表活动信息
public class HotTopicListActiveEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
