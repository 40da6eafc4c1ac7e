/*
 * Models one record as text fields and two typed nested lists, with a getter and setter per field
 * and no behaviour beyond storing and returning values. Fields start null, and setters overwrite
 * them without checks. Getters hand back the same String or List reference that was stored.
 * Counts, paging values and date parts are all Strings, so any numeric use is left to callers. The
 * class can be written with Java serialization, provided its lists and their elements can be too.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class FindListSubjectEntity implements Serializable {

    /**
     * A constant version id means Java serialization does not reject streams of this type on
     * version grounds; stream fields unknown to the class are skipped.
     */
    private static final long serialVersionUID = 1L;

    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;
    /**
     * Two independent text fields; setting ByteFile leaves ByteFileString as it was, and the
     * reverse.
     */
    private String ByteFileString;
    private String ByteFile;
    private String Status;
    private String CreateTime;
    private String AuditTime;
    private String CancelTime;
    private String UpdateTime;
    private String loginUserId;


    private String ActiveId;
    /**
     * These counts are plain Strings set from outside; nothing recomputes them from ListActive or
     * ListUserComment.
     */
    private String CommentCount;
    private String FavorCount;
    private String ForwardCount;

    //全部和自己的数量
    private String AllCount;
    private String SelfCount;
    /**
     * Paging values are text too: a PageIndex of "2" must be parsed before any arithmetic.
     */
    private String PageIndex;
    private String PAGE_SIZE;

    /**
     * Setting this list shares the caller's instance. Serializing the object also needs the list
     * and every element to be serializable.
     */
    private List<FindListSubjectListSubjectEntity> ListSubjectDetail;
    private List<FindListSubjectListActiveEntity> ListActive;

    /**
     * Held as a String, not a List, so it carries whatever single text value was set.
     */
    private String ListUserLike;
    private String ListUserComment;

    /**
     * Date parts are separate Strings with no link to CreateTime or UpdateTime; a change to one
     * does not adjust the rest.
     */
    private String Year;
    private String Month;
    private String Day;
    private String Hour;
    private String Minute;


    private String ShortName;
    private String Logo;
    /**
     * IsFavor is a String, so whatever flag values are used must be compared as text, not as a
     * boolean.
     */
    private String IsFavor;
    private String AtMe;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The field is spelled Id and the parameter id, so the unqualified assignment targets the
        // field; bean tools see a property named id.
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public String getByteFileString() {
        return ByteFileString;
    }

    public void setByteFileString(String byteFileString) {
        ByteFileString = byteFileString;
    }

    public String getByteFile() {
        return ByteFile;
    }

    public void setByteFile(String byteFile) {
        ByteFile = byteFile;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getActiveId() {
        return ActiveId;
    }

    public void setActiveId(String activeId) {
        ActiveId = activeId;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getFavorCount() {
        return FavorCount;
    }

    public void setFavorCount(String favorCount) {
        FavorCount = favorCount;
    }

    public String getForwardCount() {
        return ForwardCount;
    }

    public void setForwardCount(String forwardCount) {
        ForwardCount = forwardCount;
    }

    public String getAllCount() {
        return AllCount;
    }

    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getSelfCount() {
        return SelfCount;
    }

    public void setSelfCount(String selfCount) {
        SelfCount = selfCount;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(String pAGE_SIZE) {
        // Assignment reaches the field only because pAGE_SIZE differs from PAGE_SIZE in case;
        // matching the names would need this.
        PAGE_SIZE = pAGE_SIZE;
    }

    public List<FindListSubjectListSubjectEntity> getListSubjectDetail() {
        return ListSubjectDetail;
    }

    public void setListSubjectDetail(List<FindListSubjectListSubjectEntity> listSubjectDetail) {
        ListSubjectDetail = listSubjectDetail;
    }

    public List<FindListSubjectListActiveEntity> getListActive() {
        // Hands out the live list, not a copy; callers that modify it change this object.
        return ListActive;
    }

    public void setListActive(List<FindListSubjectListActiveEntity> listActive) {
        ListActive = listActive;
    }

    public String getListUserLike() {
        return ListUserLike;
    }

    public void setListUserLike(String listUserLike) {
        ListUserLike = listUserLike;
    }

    public String getListUserComment() {
        return ListUserComment;
    }

    public void setListUserComment(String listUserComment) {
        ListUserComment = listUserComment;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public String getMinute() {
        return Minute;
    }

    public void setMinute(String minute) {
        Minute = minute;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getIsFavor() {
        return IsFavor;
    }

    public void setIsFavor(String isFavor) {
        IsFavor = isFavor;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        // Because the parameter shadows the field loginUserId, the this. prefix is required for
        // the write to land.
        this.loginUserId = loginUserId;
    }

    public String getAtMe() {
        return AtMe;
    }

    public void setAtMe(String atMe) {
        AtMe = atMe;
    }
}
