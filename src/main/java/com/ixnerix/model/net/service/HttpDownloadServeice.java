/*
 * Empty interface with no methods, so it declares no endpoints.
 */
package com.ixnerix.model.net.service;

public interface HttpDownloadServeice {
}
