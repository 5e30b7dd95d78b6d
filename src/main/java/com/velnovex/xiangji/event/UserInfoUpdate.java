package com.velnovex.xiangji.event;

/**
 * Posted after the user profile has been fetched again (and stored, or cleared on a refusal).
 */
public class UserInfoUpdate {
}
