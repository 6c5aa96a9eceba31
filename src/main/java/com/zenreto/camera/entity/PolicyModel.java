/*
 * Public-field response envelope whose nested Obj carries only privContent; its status constants
 * match AdConfigModel's.
 */
package com.zenreto.camera.entity;

public class PolicyModel {
    public final static int ERRORCODE = 0, SUCCESSCODE = 200, USEREXISTCODE = 1;
    public int code; //编码
    public String msg;//错误信息提示
    public Obj obj;//响应数据

    public static class Obj {
        public String privContent;//隐私政策内容

    }
}
