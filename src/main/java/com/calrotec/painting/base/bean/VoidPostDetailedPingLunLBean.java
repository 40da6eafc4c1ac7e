package com.calrotec.painting.base.bean;

/**
 * 美象-视频评论列表bean实体类（VIDEOCOMMENTLIST）
 * Same shape as VoidPostDetailedDianZBean (Id, PageIndex, PAGE_SIZE, a BackData list of
 * VoidPostDetailedDianZEntity rows with Id, Logo, ShortName, CommentContent, CommentDate, ComId).
 */
public class VoidPostDetailedPingLunLBean extends VoidPostDetailedDianZBean {
}
