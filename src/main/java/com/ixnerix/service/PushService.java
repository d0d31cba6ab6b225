/*
 * Empty JCommonService subclass that inherits all JPush service behaviour.
 */
package com.ixnerix.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
