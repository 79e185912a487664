package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable area total of one business type over the parcels of a declaration record.
 */
public class ReportParcelStatisticsBean implements Serializable {
    //经营类型名
    private String proType2Name;
    //面积合计
    private Double totalArea;

    public String getProType2Name() {
        return proType2Name;
    }

    public void setProType2Name(String proType2Name) {
        this.proType2Name = proType2Name;
    }

    /**
     * The total is boxed and may be null, so unboxing it for a sum or for display needs a null
     * check first.
     */
    public Double getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(Double totalArea) {
        this.totalArea = totalArea;
    }
}
