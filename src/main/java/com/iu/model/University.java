package com.iu.model;

/**
 * One row of iu_univis in college.db: id, univsname and the province id pid.
 */
public class University {

    public University(int id, String name, int provinceId) {
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
    }

    public int id;
    public String name;
    public int provinceId;
}
