/*
 * Holds one policy record: an int id and seven strings, among them a page address, policy text and
 * channel details. Every string starts as "" and each string setter rejects null through the
 * Kotlin runtime check, so no getter returns null. A fresh instance is therefore usable as-is,
 * which is how PolicyInfoModel fills its default obj.
 */
package com.zenreto.camera.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoObjModel {

    /**
     * Defaults to 0 when never set, so an id of 0 can't be told apart from an unset one.
     */
    private int id;
    private String pageUrl = "", privUid = "", privContent = "", channelId = "", channelName = "", channelType = "", createDate = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public final String getPrivContent() {
        return this.privContent;
    }

    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(String channelId) {
        // A null argument throws before the assignment, leaving the previous value in place; every
        // string setter here follows the same pattern.
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        Intrinsics.checkNotNullParameter(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        Intrinsics.checkNotNullParameter(privUid, "<set-?>");
        this.privUid = privUid;
    }

    /**
     * Prints only pageUrl, so logging a PolicyInfoModel shows just that field of the record; the
     * others need their getters.
     */
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
