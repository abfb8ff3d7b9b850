package com.ixrelor.account.mvp.view;

import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.base.ui.mvp.ListView;

/**
 * 用于系统消息获得
 */

public interface SysMsgView extends ListView<SysMsgInfo> {

}
