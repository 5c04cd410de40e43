package com.norsalia.qiqi.users.event;

/**
 * 
 * @Description: 登录成功EVENT
 *
 */
public class LoginSuccessEvent {
}
