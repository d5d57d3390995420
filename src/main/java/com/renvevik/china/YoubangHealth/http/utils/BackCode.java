/*
 * Holds the status codes the server returns, as string constants that other code compares response
 * codes against; interface fields are implicitly public static final, and each name except SUCCESS
 * and SERVICE_ERROR is the same text as its value.
 */
package com.renvevik.china.YoubangHealth.http.utils;

/**
 * Description: 服务器返回状态码
 */
public interface BackCode {
    //success
    String SUCCESS = "A0000";
    //service error
    String SERVICE_ERROR = "E0001";
    /**
     * The value of each constant from here on is its own name, so BackCode.A0001 and the literal
     * "A0001" are the same text; compare them with equals() rather than ==, since a code parsed
     * from a response is a separate String object.
     */
    String A0001 = "A0001";
    String A0002 = "A0002";
    String A0003 = "A0003";
    String A0004 = "A0004";
    String A0005 = "A0005";
    String A0006 = "A0006";
    String A0007 = "A0007";
    String A0008 = "A0008";
    String A0009 = "A0009";
    String A0010 = "A0010";
    String A0011 = "A0011";
    String A0012 = "A0012";
    String A0013 = "A0013";
    String A0014 = "A0014";
    String A0015 = "A0015";
    String A1001 = "A1001";
    String A1002 = "A1002";
    String A1003 = "A1003";
    String A1004 = "A1004";
    String A1005 = "A1005";
    String A1006 = "A1006";
    String A1007 = "A1007";
    String A1008 = "A1008";
    String A1009 = "A1009";
    String A1010 = "A1010";
    String A1011 = "A1011";
    String A1012 = "A1012";
    String A1013 = "A1013";
    String A1014 = "A1014";
    String A1015 = "A1015";
    String A1016 = "A1016";
    String A1017 = "A1017";
    String A1018 = "A1018";
    String A1019 = "A1019";
    String A1020 = "A1020";
    String A1021 = "A1021";
    String A1022 = "A1022";
    String A1023 = "A1023";
    String A1024 = "A1024";
    String A1025 = "A1025";
    String A1026 = "A1026";
    String A1027 = "A1027";
    String A1028 = "A1028";
    String A1029 = "A1029";
    String A1030 = "A1030";
    String A1031 = "A1031";
    String A1032 = "A1032";
    String A1033 = "A1033";
    String A1034 = "A1034";
    String A9001 = "A9001";
    String A9002 = "A9002";
    String A9003 = "A9003";

    /**
     * Stands apart from the A1xxx group and is not part of its numbering.
     */
    String A1423 = "A1423";

}
