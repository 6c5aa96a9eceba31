/*
 * Wraps a status code, a message and one PolicyInfoObjModel record; msg and obj start non-null and
 * their setters reject null, so their getters never return null.
 */
package com.zenreto.camera.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoModel {

    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final PolicyInfoObjModel getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        Intrinsics.checkNotNullParameter(policyInfoObjModel, "<set-?>");
        this.obj = policyInfoObjModel;
    }

    /**
     * The nested obj appears through its own toString, which shows only its pageUrl.
     */
    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
