/*
 * Represents one record through String fields and two nested typed lists, each reached by its own
 * getter and setter with nothing in between. No method derives, validates or converts a value, so
 * the object returns exactly what was last set and null for anything never set. List fields keep
 * the reference passed in, so the list is shared with the caller that supplied it. A fixed
 * serialVersionUID lets the type pass through Java serialization as its fields change.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class FindListTopEntity implements Serializable {

    /**
     * Left at 1 across field changes, so deserializing an older stream succeeds and fills only the
     * fields the stream contains.
     */
    private static final long serialVersionUID = 1L;

    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;
    /**
     * ByteFileString and ByteFile are stored side by side as text; no code here keeps them in
     * step.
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
     * Counts are kept as text and not derived from any list. As Strings, "12" sorts before "3", so
     * parse before ordering.
     */
    private String CommentCount;
    private String FavorCount;
    private String ForwardCount;

    //全部和自己的数量
    private String AllCount;
    private String SelfCount;
    /**
     * PageIndex and PAGE_SIZE share the object with record data and, like the counts, are unparsed
     * Strings.
     */
    private String PageIndex;
    private String PAGE_SIZE;

    /**
     * Serializing the object requires this list and each element in it to be serializable as well.
     */
    private List<FindListTopListSubjectDetailEntity> ListSubjectDetail;
    private List<FindListTopListActiveEntity> ListActive;

    /**
     * A single String field despite the List prefix, unlike ListActive and ListSubjectDetail.
     */
    private String ListUserLike;
    private String ListUserComment;

    /**
     * Year, Month, Day, Hour and Minute are five independent Strings; none is derived from
     * CreateTime, so they can disagree with it.
     */
    private String Year;
    private String Month;
    private String Day;
    private String Hour;
    private String Minute;

    private String ShortName;

    private String Logo;
    /**
     * A text value, so any yes or no meaning must be read by comparing Strings rather than testing
     * a boolean.
     */
    private String IsFavor;

    private String AtMe;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // Case alone separates field Id from parameter id, which is why no this. is needed;
        // introspection exposes the property as id.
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
        // With the parameter named pAGE_SIZE the field is written; naming it PAGE_SIZE would
        // shadow the field and the line would do nothing.
        PAGE_SIZE = pAGE_SIZE;
    }

    public List<FindListTopListSubjectDetailEntity> getListSubjectDetail() {
        return ListSubjectDetail;
    }

    public void setListSubjectDetail(List<FindListTopListSubjectDetailEntity> listSubjectDetail) {
        // Stores the given list as is; later changes by the caller to that list are seen by
        // getListSubjectDetail.
        ListSubjectDetail = listSubjectDetail;
    }

    public List<FindListTopListActiveEntity> getListActive() {
        return ListActive;
    }

    public void setListActive(List<FindListTopListActiveEntity> listActive) {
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
        this.loginUserId = loginUserId;
    }

    public String getAtMe() {
        return AtMe;
    }

    public void setAtMe(String atMe) {
        AtMe = atMe;
    }
}
