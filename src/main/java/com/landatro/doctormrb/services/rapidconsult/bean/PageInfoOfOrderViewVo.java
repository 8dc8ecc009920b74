/*
 * Models one page of consult order rows together with the paging metadata that describes where the
 * page sits. Most counters and page numbers are held as Strings, while the four position flags are
 * booleans and navigatepageNums is a list of Integers. Row data lives in list, and isDataNull is
 * the one method that looks at it. The names firstPage and lastPage are each overloaded: the
 * String versions set the page-number fields, and the boolean versions set the isFirstPage and
 * isLastPage flags.
 */
package com.landatro.doctormrb.services.rapidconsult.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PageInfoOfOrderViewVo implements Serializable {
    /**
     * endRow, firstPage, lastPage, pageNum, pageSize, pages, total and the other counters are
     * Strings, so a caller must parse them before doing arithmetic. An unset counter is null, not
     * zero.
     */
    private String endRow;
    private String firstPage;
    /**
     * These four booleans default to false, so a page whose flags were never filled looks like a
     * middle page with no neighbours.
     */
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private String lastPage;
    private ArrayList<OrderViewVo> list;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    /**
     * Unlike the other navigation fields, this is a list of Integers. It is the only numeric-typed
     * collection here.
     */
    private ArrayList<Integer> navigatepageNums;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    private String total;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public ArrayList<OrderViewVo> getList() {
        return list;
    }

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public ArrayList<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Returns the isFirstPage flag, not the firstPage String. The two fields are independent, so
     * they can disagree.
     */
    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    /**
     * Writes the String page number. The boolean overload further down writes the isFirstPage flag
     * instead, so the argument type decides which field changes.
     */
    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * The boolean overload writes isLastPage. setLastPage(String) below writes the lastPage page
     * number instead.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(ArrayList<OrderViewVo> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(ArrayList<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The boolean counterpart of setFirstPage(String): it sets only the isFirstPage flag.
     */
    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    /** True when the page holds no rows. */
    public boolean isDataNull() {
        // Both a list that was never assigned and an empty list give true, so callers can use this
        // before getList without a separate null check.
        return list == null || list.isEmpty();
    }
}
