/*
 * Mutable row object for the local notification list. It is filled field by field through setters
 * rather than by Gson, since no field carries a JSON annotation. One class covers several kinds of
 * row: general notices with order, payment and status fields, pending-order details, due-date
 * reminders and a blog id. For any one row many fields can stay at their defaults, null for
 * strings and 0 for ints.
 */
package com.zalvevo.e_startup.data.notification;

/**
 * One row of the local notification list (table _notification), built by DBHandler; not bound from JSON.
 */
public class Notification {

    /**
     * Row id from the local table. It is 0 when never set, since int fields default to 0.
     */
    private int notiId;
    private String notiTitle;
    private String notiText;
    private String notiClick;
    private String notiORDId;
    private String notiORDAMOUNT;
    private String notipaylink;
    private String notiCurrStatus;
    private String notiMessageText;
    private String notircvtime;
    /**
     * An int, not a boolean, so it carries whatever number the table stores. Left unset it reads
     * as 0, which cannot be told apart from a stored value of 0.
     */
    private int readStatus;
    /**
     * The pndngOrd fields form a group separate from the notiORD fields above. Setting one group
     * leaves the other untouched.
     */
    private String pndngOrdId;
    private String pndngOrdTitle;
    private String pndngOrdCategory;
    private String pndngOrdDate;
    private String pndngOrdAmount;
    /**
     * The dueDTRMNDR fields group a reminder's date, title, message and link, all kept as strings.
     */
    private String dueDTRMNDRdate;
    private String dueDTRMNDRtitle;
    private String dueDTRMNDRmsg;
    private String dueDTRMNDRurl;
    /**
     * An int id that is 0 when unset, the same value as an unset notiId.
     */
    private int blogID;

    public int getNotiId() {
        return notiId;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getNotiText() {
        return notiText;
    }

    public String getNotiORDId() {
        return notiORDId;
    }

    public String getNotiORDAMOUNT() {
        return notiORDAMOUNT;
    }

    public String getNotipaylink() {
        return notipaylink;
    }

    public String getNotiCurrStatus() {
        return notiCurrStatus;
    }

    public String getNotiMessageText() {
        return notiMessageText;
    }

    /**
     * Returns the receive time exactly as stored, as text. Sorting by it only orders rows
     * correctly if the stored format sorts lexically.
     */
    public String getNotircvtime() {
        return notircvtime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getPndngOrdId() {
        return pndngOrdId;
    }

    public String getPndngOrdTitle() {
        return pndngOrdTitle;
    }

    public String getPndngOrdCategory() {
        return pndngOrdCategory;
    }

    public String getPndngOrdDate() {
        return pndngOrdDate;
    }

    public String getPndngOrdAmount() {
        return pndngOrdAmount;
    }

    public String getDueDTRMNDRdate() {
        return dueDTRMNDRdate;
    }

    public int getBlogID() {
        return blogID;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public void setNotiText(String notiText) {
        this.notiText = notiText;
    }

    public void setNotiClick(String notiClick) {
        this.notiClick = notiClick;
    }

    public void setNotiORDId(String notiORDId) {
        this.notiORDId = notiORDId;
    }

    public void setNotiORDAMOUNT(String notiORDAMOUNT) {
        this.notiORDAMOUNT = notiORDAMOUNT;
    }

    public void setNotipaylink(String notipaylink) {
        this.notipaylink = notipaylink;
    }

    public void setNotiCurrStatus(String notiCurrStatus) {
        this.notiCurrStatus = notiCurrStatus;
    }

    public void setNotiMessageText(String notiMessageText) {
        this.notiMessageText = notiMessageText;
    }

    public void setNotircvtime(String notircvtime) {
        this.notircvtime = notircvtime;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setPndngOrdId(String pndngOrdId) {
        this.pndngOrdId = pndngOrdId;
    }

    public void setPndngOrdTitle(String pndngOrdTitle) {
        this.pndngOrdTitle = pndngOrdTitle;
    }

    public void setPndngOrdCategory(String pndngOrdCategory) {
        this.pndngOrdCategory = pndngOrdCategory;
    }

    public void setPndngOrdDate(String pndngOrdDate) {
        this.pndngOrdDate = pndngOrdDate;
    }

    public void setPndngOrdAmount(String pndngOrdAmount) {
        this.pndngOrdAmount = pndngOrdAmount;
    }

    public void setDueDTRMNDRdate(String dueDTRMNDRdate) {
        this.dueDTRMNDRdate = dueDTRMNDRdate;
    }

    public void setDueDTRMNDRtitle(String dueDTRMNDRtitle) {
        this.dueDTRMNDRtitle = dueDTRMNDRtitle;
    }

    public void setDueDTRMNDRmsg(String dueDTRMNDRmsg) {
        this.dueDTRMNDRmsg = dueDTRMNDRmsg;
    }

    public void setDueDTRMNDRurl(String dueDTRMNDRurl) {
        this.dueDTRMNDRurl = dueDTRMNDRurl;
    }

    public void setBlogID(int blogID) {
        this.blogID = blogID;
    }
}
