/*
 * Holds one record of text fields together with two typed nested lists, each exposed by a matching
 * getter and setter and nothing more. Values go in and come out unchanged: no field is parsed,
 * defaulted or checked against another. A caller reading a count or a time part gets exactly the
 * String last set, or null. The list setters store the given list reference, so the list is shared
 * between whoever set it and every later reader.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class FindListHotTodayEntity implements Serializable {

    /**
     * 获取今日热点数据 接口实体类
     */
    private static final long serialVersionUID = 1L;

    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;
    /**
     * ByteFileString and ByteFile are two separate Strings; neither setter converts or fills the
     * other.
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
     * CommentCount, FavorCount and ForwardCount are text and are not updated from ListActive or
     * any other field. Parse them before doing arithmetic, since "9" + "1" gives "91".
     */
    private String CommentCount;
    private String FavorCount;
    private String ForwardCount;

    //全部和自己的数量
    private String AllCount;
    private String SelfCount;
    /**
     * PageIndex and PAGE_SIZE sit on the same object as the per-record fields and are carried as
     * text like the rest.
     */
    private String PageIndex;
    private String PAGE_SIZE;

    /**
     * For the object to serialize, this list's implementation and its elements must be
     * serializable, as with ListActive.
     */
    private List<FindListHotTodayListSubjectDeailEntity> ListSubjectDetail;
    private List<FindListHotTodayListActiveEntity> ListActive;

    /**
     * Unlike ListActive and ListSubjectDetail, this and ListUserComment are single Strings, not
     * lists.
     */
    private String ListUserLike;
    private String ListUserComment;

    /**
     * Year through Minute are stored separately from CreateTime and from each other; changing one
     * time part leaves the others and CreateTime as they were.
     */
    private String Year;
    private String Month;
    private String Day;
    private String Hour;
    private String Minute;


    private String ShortName;//用户名称

    private String Logo;//用户头像
    private String IsFavor;//是否是喜欢的或者赞
    private String AtMe;//艾特我的引述

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // Works without this. only because field Id and parameter id differ in case. Property
        // introspection reports the name id; field-based mapping reports Id.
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
        // The lowercase first letter of pAGE_SIZE is what keeps this assignment aimed at the
        // field; a parameter named PAGE_SIZE would shadow it.
        PAGE_SIZE = pAGE_SIZE;
    }

    public List<FindListHotTodayListSubjectDeailEntity> getListSubjectDetail() {
        return ListSubjectDetail;
    }

    public void setListSubjectDetail(List<FindListHotTodayListSubjectDeailEntity> listSubjectDetail) {
        ListSubjectDetail = listSubjectDetail;
    }

    public List<FindListHotTodayListActiveEntity> getListActive() {
        // Returns the stored list itself, so adding or removing entries through the result changes
        // this object's list.
        return ListActive;
    }

    public void setListActive(List<FindListHotTodayListActiveEntity> listActive) {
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
        // Field and parameter share the name loginUserId here, so the this. qualifier is what
        // writes the field.
        this.loginUserId = loginUserId;
    }

    public String getAtMe() {
        return AtMe;
    }

    public void setAtMe(String atMe) {
        AtMe = atMe;
    }
}
