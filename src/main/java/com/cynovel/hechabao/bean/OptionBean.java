/*
 * Describes one selectable option group: its id, display name, field name and the list of choices
 * it offers as OptionTypeBean entries.
 */
package com.cynovel.hechabao.bean;

import java.util.List;

public class OptionBean {
    //主键
    private Integer tableOptionId;
    //选项名
    private String optionName;
    //字段名
    private String fieldName;
    //选项
    private List<OptionTypeBean> optionTypeBeans;

    public Integer getTableOptionId() {
        return tableOptionId;
    }

    public void setTableOptionId(Integer tableOptionId) {
        this.tableOptionId = tableOptionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<OptionTypeBean> getOptionTypeBeans() {
        return optionTypeBeans;
    }

    /**
     * Stores the list as given; each entry's tableOptionId is neither checked against nor set to
     * this bean's tableOptionId.
     */
    public void setOptionTypeBeans(List<OptionTypeBean> optionTypeBeans) {
        this.optionTypeBeans = optionTypeBeans;
    }
}
