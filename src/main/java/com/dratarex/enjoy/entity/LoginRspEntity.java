/*
 * Login reply carrying the token, session id and user id as strings.
 */
package com.dratarex.enjoy.entity;

public class LoginRspEntity {
    public String token;
    public String session_id;
    public String user_id;
}
