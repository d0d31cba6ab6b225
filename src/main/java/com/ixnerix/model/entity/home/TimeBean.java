/*
 * Empty model class, with no fields, accessors or behaviour.
 */
package com.ixnerix.model.entity.home;

public class TimeBean {
}
