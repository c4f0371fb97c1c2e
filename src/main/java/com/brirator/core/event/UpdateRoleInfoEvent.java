/*
 * Pairs a report kind with role data. AdsEventManager acts only on CREATE_ROLE and ROLE_UPDATE,
 * and for ROLE_UPDATE it reads the role level, so roleInfo must be non-null for that kind.
 */
package com.brirator.core.event;

import com.brirator.core.constant.EventType;
import com.brirator.core.entity.role.RoleInfo;

/**
 * 角色信息上报：CREATE_ROLE / LOGIN_SERVER / ROLE_UPDATE / LOGOUT
 */
public class UpdateRoleInfoEvent {
    private final EventType kind;
    private final RoleInfo roleInfo;

    public UpdateRoleInfoEvent(EventType kind, RoleInfo roleInfo) {
        this.kind = kind;
        this.roleInfo = roleInfo;
    }

    public EventType getKind() {
        return kind;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
