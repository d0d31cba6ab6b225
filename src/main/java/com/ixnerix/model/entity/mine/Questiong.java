/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.ixnerix.model.entity.mine;

public class Questiong {

}
