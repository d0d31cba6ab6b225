/*
 * Empty class with no fields or methods of its own.
 */
package com.ixnerix.model.net.http.retrofit;

public class BaseModel {
}
