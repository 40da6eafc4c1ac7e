/*
 * Adds no fields or methods to CommonBean, so it carries only inherited members.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class VoidBean extends CommonBean {
}
