/*
 * Stores two flags and two int positions for one item. The three constructors let callers give
 * only the flags, the flags plus fatherPosition, or all four values; any position left out stays
 * 0.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

public class LoadEditBean implements Serializable {
    /**
     * These false initializers never show, because every constructor assigns both flags. There is
     * no no-arg constructor, so code that builds instances without arguments cannot create one.
     */
    boolean isLoadEdit = false;
    boolean isSelect = false;
    int fatherPosition;
    int dotPositon;


    public LoadEditBean(boolean isLoadEdit, boolean isSelect) {
        this.isLoadEdit = isLoadEdit;
        this.isSelect = isSelect;
    }

    public LoadEditBean(boolean isLoadEdit, boolean isSelect, int fatherPosition) {
        this.isLoadEdit = isLoadEdit;
        this.isSelect = isSelect;
        this.fatherPosition = fatherPosition;
    }
    public LoadEditBean(boolean isLoadEdit, boolean isSelect, int fatherPosition,int dotPositon) {
        this.isLoadEdit = isLoadEdit;
        this.isSelect = isSelect;
        this.fatherPosition = fatherPosition;
        this.dotPositon = dotPositon;
    }

    public int getDotPositon() {
        return dotPositon;
    }

    public void setDotPositon(int dotPositon) {
        this.dotPositon = dotPositon;
    }

    public int getFatherPosition() {
        return fatherPosition;
    }

    public void setFatherPosition(int fatherPosition) {
        this.fatherPosition = fatherPosition;
    }

    /**
     * The accessors drop the field's is prefix, so the bean properties are named select and
     * loadEdit.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLoadEdit() {
        return isLoadEdit;
    }

    public void setLoadEdit(boolean loadEdit) {
        isLoadEdit = loadEdit;
    }

}
