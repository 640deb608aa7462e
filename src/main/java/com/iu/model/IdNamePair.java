/*
 * Mutable pair of an int id and a name, both set through the constructor.
 */
package com.iu.model;

public class IdNamePair {

    public IdNamePair(int i, String n) {
        id = i;
        name = n;
    }

    public int id;
    public String name;
}
