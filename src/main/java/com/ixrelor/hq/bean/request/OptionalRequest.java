/*
 * Request body for listing optionals; groupId defaults to 0 (all groups) when it is never set,
 * because int fields start at zero.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 自选列表（POST /api/v1/optional/list）：groupId 为分组，0 全部、-2 内盘、-1 外盘
 */
public class OptionalRequest extends UserRequest {

    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
