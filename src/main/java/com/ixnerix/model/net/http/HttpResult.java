package com.ixnerix.model.net.http;

import com.ixnerix.model.net.http.retrofit.BaseResult;

/** The server's answer {code, msg, data}; code 1 is success, data is left untyped. */
public class HttpResult extends BaseResult<Object> {
}
