/*
 * One choice within an option group, identified by its own id and pointing back to its group
 * through tableOptionId.
 */
package com.cynovel.hechabao.bean;

public class OptionTypeBean {
    //主键
    private Integer tableOptionTypeId;
    //所属选项
    private Integer tableOptionId;
    //类型名
    private String optionTypeName;

    public Integer getTableOptionTypeId() {
        return tableOptionTypeId;
    }

    public void setTableOptionTypeId(Integer tableOptionTypeId) {
        this.tableOptionTypeId = tableOptionTypeId;
    }

    public Integer getTableOptionId() {
        return tableOptionId;
    }

    /**
     * Only an id link; the group object itself is not referenced, so matching choices to an
     * OptionBean has to compare ids.
     */
    public void setTableOptionId(Integer tableOptionId) {
        this.tableOptionId = tableOptionId;
    }

    public String getOptionTypeName() {
        return optionTypeName;
    }

    public void setOptionTypeName(String optionTypeName) {
        this.optionTypeName = optionTypeName;
    }
}
