/* Stand-in for the iFlytek speech SDK's constants, which no registry serves. */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
}
