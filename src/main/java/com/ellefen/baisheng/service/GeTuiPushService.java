/*
 * Empty subclass of the GeTui PushService that inherits all of its behaviour.
 */
package com.ellefen.baisheng.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
