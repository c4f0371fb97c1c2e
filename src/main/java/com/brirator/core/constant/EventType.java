/*
 * The first four constants are account request kinds; the last four are role report kinds.
 */
package com.brirator.core.constant;

/**
 * 账号请求类型(SdkAccountEvent)与角色信息上报类型(UpdateRoleInfoEvent)
 */
public enum EventType {
    LOGIN_REQ, SWITCH_REQ, LOGOUT_REQ, DESTROY_REQ,
    CREATE_ROLE, LOGIN_SERVER, ROLE_UPDATE, LOGOUT
}
