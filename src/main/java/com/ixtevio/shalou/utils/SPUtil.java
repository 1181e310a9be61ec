package com.ixtevio.shalou.utils;

/**
 * The SharedPreferences helper handed to {@link Utils#isDuringSpecificTime(SPUtil, String)}.
 */
public class SPUtil {
}
