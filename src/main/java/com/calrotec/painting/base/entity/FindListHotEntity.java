/*
 * Carries one record as String fields plus one nested list, with a plain getter and setter for
 * each field and no other logic. Every field starts null and changes only through its setter.
 * Nothing parses, validates or cross-checks the values, so counts, times and flags all stay text.
 * Its version id is pinned for Java serialization.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class FindListHotEntity implements Serializable {

    /**
     * Fixed at 1, so deserialization does not reject streams written before fields changed; fields
     * absent from the stream are left null.
     */
    private static final long serialVersionUID = 1L;
    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;
    private String Status;
    private String CreateTime;
    private String AuditTime;
    private String CancelTime;
    private String UpdateTime;
    private String Stick;
    /**
     * Counts here are text, so compare them only after parsing: as Strings, "10" sorts before "9".
     */
    private String ByAttentionCount;
    private String IsSubscribe;
    private String loginUserId;
    private String PageIndex;
    private String orderBy;
    private String PAGE_SIZE;
    private String PictureCount;
    /**
     * Nothing ties this value to the size of ListSubjectDetail; setting either leaves the other
     * unchanged.
     */
    private String SubjectCount;

    /**
     * The object serializes only if the list assigned here and each of its elements are
     * serializable.
     */
    private List<FindListHotListSubjectDetailsEntity> ListSubjectDetail;


    public String getId() {
        return Id;
    }

    /**
     * Field Id and parameter id differ only by case, which lets the bare assignment reach the
     * field. Bean introspection names the property id, while field-based mapping sees Id.
     */
    public void setId(String id) {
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

    public String getStick() {
        return Stick;
    }

    public void setStick(String stick) {
        Stick = stick;
    }

    public String getByAttentionCount() {
        return ByAttentionCount;
    }

    public void setByAttentionCount(String byAttentionCount) {
        ByAttentionCount = byAttentionCount;
    }

    public String getPictureCount() {
        return PictureCount;
    }

    public void setPictureCount(String pictureCount) {
        PictureCount = pictureCount;
    }

    public String getIsSubscribe() {
        return IsSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        IsSubscribe = isSubscribe;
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

    /**
     * Renaming this parameter to PAGE_SIZE would make the bare assignment write the parameter to
     * itself and leave the field unset.
     */
    public void setPAGE_SIZE(String pAGE_SIZE) {
        PAGE_SIZE = pAGE_SIZE;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSubjectCount() {
        return SubjectCount;
    }

    public void setSubjectCount(String subjectCount) {
        SubjectCount = subjectCount;
    }

    public List<FindListHotListSubjectDetailsEntity> getListSubjectDetail() {
        return ListSubjectDetail;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through the
     * getter.
     */
    public void setListSubjectDetail(List<FindListHotListSubjectDetailsEntity> listSubjectDetail) {
        ListSubjectDetail = listSubjectDetail;
    }
}
