package com.ixnerix.model.net.service;

/** Retrofit service for uploadApi calls. */
public interface HttpUploadService {
}
