/*
 * Pairs a planting type id with its name.
 */
package com.cynovel.hechabao.bean;

public class PlantBean {
    //主键
    private Integer tablePlantingTypeId;
    //种植名
    private String PlantingTypeName;

    public Integer getTablePlantingTypeId() {
        return tablePlantingTypeId;
    }

    public void setTablePlantingTypeId(Integer tablePlantingTypeId) {
        this.tablePlantingTypeId = tablePlantingTypeId;
    }

    public String getPlantingTypeName() {
        return PlantingTypeName;
    }

    /**
     * The field is named with a capital P while the accessors give the bean property
     * plantingTypeName, so code that reads fields directly sees a different name.
     */
    public void setPlantingTypeName(String plantingTypeName) {
        PlantingTypeName = plantingTypeName;
    }
}
