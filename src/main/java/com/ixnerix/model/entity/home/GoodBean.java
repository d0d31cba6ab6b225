/*
 * Adds nothing to GoodBean2; it differs only in its type name.
 */
package com.ixnerix.model.entity.home;

public class GoodBean extends GoodBean2 {
}
