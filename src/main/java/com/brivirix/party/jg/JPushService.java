/*
 * Subclasses JPush's JCommonService without adding or overriding any members.
 */
package com.brivirix.party.jg;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
